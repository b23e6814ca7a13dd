/*
 * Any property line that starts with a hash sign counts as a comment.
 */
package implementation;

public class CommentIdentifier {
    public static boolean isComment(String propertyStr) {
        return propertyStr.startsWith("#");
    }
}
