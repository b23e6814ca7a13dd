/*
 * Entry point that opens the main window titled Secure properties tool.
 */
package gui;

import java.io.IOException;

public class Main {

    public static void main(String[] args) throws IOException {

        new Frame("Secure properties tool");

    }

}
