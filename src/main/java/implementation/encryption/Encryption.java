/*
 * Encrypts or decrypts one string at a time by starting a separate Java process that runs the
 * secure properties tool from a jar. Algorithm, mode, key and value are passed to it as arguments,
 * and the first line of its standard output is taken as the result. The jar's location is resolved
 * once, when the class loads; if that fails, only a stack trace is printed. Both methods write
 * their output to one shared static field and reset it to null at the start of each call, so a
 * failed run yields null.
 */
package implementation.encryption;

import implementation.Configuration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class Encryption {
    /**
     * Shared by both methods; holds the last output line, or null when the run failed or printed
     * nothing.
     */
    private static String line = null;
    private static File securePropertiesJar;
    static {
        try {
            securePropertiesJar = LoadJar.loadJarFromClassPath("lib/secure-properties-tool.jar", "secure-properties-tool");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String encrypt(Configuration configuration, String string, Boolean wrapped) {
        // Reset so that a failed run returns null rather than the previous call's result.
        line = null;

        try {
            Runtime rt = Runtime.getRuntime();
            // Arguments are passed separately so that no shell interprets the key or the value
            String[] commands = new String[]{"java", "-cp", String.valueOf(securePropertiesJar),
                    "com.mulesoft.tools.SecurePropertiesTool", "string", "encrypt",
                    String.valueOf(configuration.getAlgorithm()),
                    String.valueOf(configuration.getMode()),
                    String.valueOf(configuration.getEncryptionKey()),
                    String.valueOf(string)};

            Process pr = rt.exec(commands);
            BufferedReader input = new BufferedReader(new InputStreamReader(pr.getInputStream()));

            // Only the first output line is read; if the process prints nothing, readLine returns
            // null.
            line = input.readLine();
            input.close();
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        // Produces the ![...] form that decrypt strips; a failed run returns null unwrapped.
        if (wrapped && line != null){
            return "![" + line + "]";
        }
        return line;
    }

    public static String decrypt(Configuration configuration, String string) {
        line = null;

        try {
            Runtime rt = Runtime.getRuntime();
            if(string.startsWith("![") && string.endsWith("]")){
                // Strips the wrapper that encrypt adds, so "![abc]" becomes "abc" before it is
                // passed to the tool.
                string = string.substring(2, string.length()-1);
            }
            // Arguments are passed separately so that no shell interprets the key or the value
            String[] commands = new String[]{"java", "-cp", String.valueOf(securePropertiesJar),
                    "com.mulesoft.tools.SecurePropertiesTool", "string", "decrypt",
                    String.valueOf(configuration.getAlgorithm()),
                    String.valueOf(configuration.getMode()),
                    String.valueOf(configuration.getEncryptionKey()),
                    string};

            Process pr = rt.exec(commands);
            BufferedReader input = new BufferedReader(new InputStreamReader(pr.getInputStream()));

            line = input.readLine();
            input.close();
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return line;
    }

}
