/*
 * Drives the file view end to end without its file chooser. A YAML file is read into FilePanel's
 * shared key map, a settings row and one checkbox per key are built by hand, and getCheckedBoxes
 * converts only the checked values. The result is written back through
 * General.addEmptyLinesAndComments and that file is reloaded. The reloaded value is then
 * decrypted, and a failing decryption is checked to clear isFilled.
 */
package gui.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import implementation.Configuration;
import implementation.General;
import implementation.encryption.Encryption;
import implementation.enumerations.Algorithm;
import implementation.enumerations.Mode;
import implementation.enumerations.Operation;
import implementation.yaml.YamlParser;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilePanelTest {

    /**
     * The same 32-character key goes into the settings row and into the Configuration below, so
     * the test can decrypt what getCheckedBoxes produced.
     */
    private static final String KEY = "0123456789abcdef0123456789ABCDEF";

    /**
     * What the upload handler builds for a YAML file, without the file chooser that a headless
     * test cannot open: the shared map, the settings row and one checkbox per key.
     */
    private static JPanel upload(FilePanel panel, String file) throws Exception {
        // yamlMapDots is static, since it is set with a null target, so each upload replaces the
        // map that every FilePanel reads.
        Field map = FilePanel.class.getDeclaredField("yamlMapDots");
        map.setAccessible(true);
        map.set(null, new YamlParser().readYamlFile(file, true));
        JPanel settings = settings(panel);
        // The test relies on this order: component 0 is the operation box, which the reload later
        // switches to DECRYPT.
        settings.add(new JComboBox(General.getEnumValues(Operation.class)));
        settings.add(new JComboBox(General.getEnumValues(Algorithm.class)));
        settings.add(new JComboBox(General.getEnumValues(Mode.class)));
        settings.add(new JLabel("Key: "));
        settings.add(new JTextField(KEY));
        settings.add(new JCheckBox("Wrapped", true));
        JPanel boxes = new JPanel();
        // Rows follow the map's key order, and box() takes the checkbox as the first component of
        // each row, so index 1 is db.password.
        FilePanel.getYamlMapDots().keySet().forEach(key -> FilePanel.addNewField(boxes, key));
        return boxes;
    }

    private static JPanel settings(FilePanel panel) throws Exception {
        Field layer = FilePanel.class.getDeclaredField("secondLayer");
        layer.setAccessible(true);
        return (JPanel) layer.get(panel);
    }

    private static JCheckBox box(JPanel boxes, int index) {
        return (JCheckBox) ((JPanel) boxes.getComponent(index)).getComponent(0);
    }

    @Test
    void generateConvertsOnlyTheCheckedValuesOfTheFileEachTime(@TempDir Path folder) throws Exception {
        String in = folder.resolve("in.yaml").toString();
        // The comment, the blank line and the trailing comment on port let the test check that the
        // rewrite keeps every unconverted line exactly as it was.
        String text = "# settings\ndb:\n  user: admin\n  password: secret\n\nport: 8080 # web\n";
        General.write(in, text);
        FilePanel panel = new FilePanel();
        JPanel boxes = upload(panel, in);
        assertEquals(List.of("db.user", "db.password", "port"), List.copyOf(FilePanel.getYamlMapDots().keySet()));
        box(boxes, 1).setSelected(true);

        Configuration configuration = new Configuration(Algorithm.AES, Mode.CBC, KEY);
        // The first call's result is dropped and the assertions use the second, so a repeated run
        // must still give a value that decrypts to the original.
        panel.getCheckedBoxes(boxes);
        Map<String, String> converted = panel.getCheckedBoxes(boxes);
        assertTrue(panel.isFilled());
        assertEquals("secret", Encryption.decrypt(configuration, converted.get("db.password")));
        String out = folder.resolve("out.yaml").toString();
        General.write(out, General.addEmptyLinesAndComments(text, converted));
        // Only the password line changes, from "  password: secret" to the quoted cipher text. The
        // input ends with a line break, so split leaves an empty last piece, and the dropped final
        // character leaves exactly one trailing newline, as in the input.
        assertEquals(text.replace("secret", "\"" + converted.get("db.password") + "\""), General.readFile(out));

        FilePanel reloaded = new FilePanel();
        JPanel savedBoxes = upload(reloaded, out);
        ((JComboBox) settings(reloaded).getComponent(0)).setSelectedItem("DECRYPT");
        box(savedBoxes, 1).setSelected(true);
        assertEquals(Map.of("db.password", "secret"), reloaded.getCheckedBoxes(savedBoxes));
        assertTrue(reloaded.isFilled());

        // Decrypting a value that was never encrypted fails, and then nothing is saved.
        box(savedBoxes, 0).setSelected(true);
        reloaded.getCheckedBoxes(savedBoxes);
        // One failing key is enough: the same call that decrypts db.password also tries db.user,
        // and isFilled reports false for the whole run.
        assertFalse(reloaded.isFilled());
    }
}
