package implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import implementation.encryption.Encryption;
import implementation.enumerations.Algorithm;
import implementation.enumerations.Mode;
import implementation.yaml.YamlParser;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneralTest {

    @Test
    void savedFileKeepsItsLinesAndCarriesTheConvertedValue(@TempDir Path folder) throws Exception {
        String in = folder.resolve("in.yaml").toString();
        General.write(in, "# settings\ndb:\n  user: admin\n  password: secret\n\nname: app\n");
        Map<String, String> values = new YamlParser().readYamlFile(in, true);
        assertEquals(List.of("db.user", "db.password", "name"), List.copyOf(values.keySet()));

        Configuration configuration = new Configuration(Algorithm.AES, Mode.CBC, "0123456789abcdef0123456789ABCDEF");
        String encrypted = Encryption.encrypt(configuration, "secret", true);
        values.replace("db.password", encrypted);
        String out = folder.resolve("out.yaml").toString();
        General.write(out, General.addEmptyLinesAndComments(General.readFile(in), values));

        assertEquals("# settings\ndb:\n  user: \"admin\"\n  password: \"" + encrypted + "\"\n\nname: \"app\"\n",
                General.readFile(out));
        Map<String, String> saved = new YamlParser().readYamlFile(out, true);
        assertEquals(values, saved);
        assertEquals("secret", Encryption.decrypt(configuration, saved.get("db.password")));
    }

    @Test
    void checkFileExtensionTellsYamlPropertiesAndOtherFilesApart() {
        assertEquals(1, General.checkFileExtension("yaml"));
        assertEquals(1, General.checkFileExtension("YML"));
        assertEquals(2, General.checkFileExtension("properties"));
        assertEquals(0, General.checkFileExtension("txt"));
    }
}
