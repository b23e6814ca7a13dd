package implementation;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;

public class General {
    /**
     * The constants' names in their order, as the combo boxes show them and valueOf reads them back.
     */
    public static String[] getEnumValues(Class<? extends Enum<?>> enumeration) {
        return Arrays.stream(enumeration.getEnumConstants()).map(Enum::name).toArray(String[]::new);
    }

    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns 1 for a YAML file, 2 for a properties file and 0 for any other extension.
     */
    public static int checkFileExtension(String fileType) {
        if (fileType.equalsIgnoreCase("yaml") || fileType.equalsIgnoreCase("yml")) {
            return 1;
        }
        if (fileType.equalsIgnoreCase("properties")) {
            return 2;
        }
        return 0;
    }

    /**
     * Rewrites the uploaded text line by line: a key whose dotted path is in values gets that value,
     * in double quotes, and every other line stays as it was.
     */
    public static String addEmptyLinesAndComments(String content, Map<String, String> values) {
        StringBuilder result = new StringBuilder();
        // The parents of the current line, innermost first, each with its indentation.
        Deque<String> parents = new ArrayDeque<>();
        Deque<Integer> indents = new ArrayDeque<>();

        for (String line : content.split("\\R", -1)) {
            String trimmed = line.trim();
            int colon = line.indexOf(':');
            if (trimmed.isEmpty() || CommentIdentifier.isComment(trimmed) || colon < 0) {
                result.append(line).append("\n");
                continue;
            }
            int indent = line.length() - line.stripLeading().length();
            while (!indents.isEmpty() && indents.peek() >= indent) {
                indents.pop();
                parents.pop();
            }
            String key = line.substring(indent, colon).trim();
            StringBuilder path = new StringBuilder();
            parents.descendingIterator().forEachRemaining(parent -> path.append(parent).append("."));
            String value = values.get(path.append(key).toString());

            if (value == null) {
                result.append(line).append("\n");
                indents.push(indent);
                parents.push(key);
            } else {
                result.append(line, 0, colon).append(": \"")
                        .append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"\n");
            }
        }
        // split keeps the text after the last line break as a last, empty line.
        return result.substring(0, result.length() - 1);
    }

    public static void write(String path, String content) throws IOException {
        Files.write(Paths.get(path), content.getBytes(StandardCharsets.UTF_8));
    }
}
