/*
 * Fills rows built by StringPanel.addField and runs StringPanel.generate over all of them at once.
 * It checks that each row uses its own operation, algorithm, mode, key and wrap settings, and that
 * a failed conversion leaves that row's result empty. Missing input raises a message dialog, which
 * throws when run headless.
 */
package gui.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.HeadlessException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class StringPanelTest {

    private static final String KEY = "0123456789abcdef0123456789ABCDEF";

    /**
     * The test relies on these positions: 1 value, 2 operation, 3 algorithm, 4 mode, 6 key, 7 wrap
     * box, 10 result. Rows must be added in index order, because the row is read back by its
     * position in rows.
     */
    private static Component[] row(JPanel rows, int index, String field, String key) {
        StringPanel.addField(rows);
        Component[] row = ((JPanel) rows.getComponent(index)).getComponents();
        ((JTextField) row[1]).setText(field);
        ((JTextField) row[6]).setText(key);
        return row;
    }

    private static String result(Component[] row) {
        return ((JTextField) row[10]).getText();
    }

    @Test
    void generateConvertsEachRowWithItsOwnSettings() throws Exception {
        JPanel rows = new JPanel();
        Component[] wrapped = row(rows, 0, "db-password", KEY);
        ((JCheckBox) wrapped[7]).setSelected(true);
        Component[] blowfish = row(rows, 1, "hello", "ZYXWVUTSRQPONMLKJIHGFEDCBA987654");
        ((JComboBox) blowfish[3]).setSelectedItem("Blowfish");
        ((JComboBox) blowfish[4]).setSelectedItem("ECB");
        StringPanel.generate(rows);

        // The wrapped result is Base64 cipher text inside ![ and ], for example ![abc=].
        assertTrue(result(wrapped).matches("!\\[[A-Za-z0-9+/=]+]"), result(wrapped));
        assertNotEquals("", result(blowfish));
        // The Blowfish result is cipher text, so it is only checked to be neither empty nor the
        // input.
        assertNotEquals("hello", result(blowfish));

        // A run of the tool that fails leaves the result empty.
        Component[] failing = row(rows, 2, "secret", KEY);
        ((JComboBox) failing[3]).setSelectedItem("RSA");
        ((JCheckBox) failing[7]).setSelected(true);
        StringPanel.generate(rows);
        // Rows 0 and 1 are converted again in this run, while the RSA row stays empty.
        assertEquals("", result(failing));

        Component[] decrypt = row(rows, 3, result(wrapped), KEY);
        ((JComboBox) decrypt[2]).setSelectedItem("DECRYPT");
        // Choosing DECRYPT disables the wrap box, and the next two runs show that decryption takes
        // the value with or without the ![ ] wrapper.
        assertFalse(decrypt[7].isEnabled());
        StringPanel.generate(rows);
        assertEquals("db-password", result(decrypt));

        ((JTextField) decrypt[1]).setText(result(wrapped).substring(2, result(wrapped).length() - 1));
        StringPanel.generate(rows);
        assertEquals("db-password", result(decrypt));
    }

    @Test
    void blankFieldOrShortKeyShowsAMessageInsteadOfAResult() throws Exception {
        JPanel rows = new JPanel();
        Component[] blank = row(rows, 0, "", KEY);
        // Headless, the message dialog throws instead of waiting for a click.
        assertThrows(HeadlessException.class, () -> StringPanel.generate(rows));
        // The blank value yields no result in row 0.
        assertEquals("", result(blank));

        ((JTextField) blank[1]).setText("value");
        Component[] shortKey = row(rows, 1, "value", "short");
        assertThrows(HeadlessException.class, () -> StringPanel.generate(rows));
        // Rows run in order: row 0, now filled, gets a result before row 1's short key raises the
        // dialog, and row 1 gets none.
        assertNotEquals("", result(blank));
        assertEquals("", result(shortKey));
    }
}
