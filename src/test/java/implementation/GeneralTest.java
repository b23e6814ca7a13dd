/*
 * Checks that checkFileExtension ignores case and maps yaml or yml to 1, properties to 2 and any
 * other extension to 0.
 */
package implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GeneralTest {

    @Test
    void checkFileExtensionTellsYamlPropertiesAndOtherFilesApart() {
        assertEquals(1, General.checkFileExtension("yaml"));
        assertEquals(1, General.checkFileExtension("YML"));
        assertEquals(2, General.checkFileExtension("properties"));
        assertEquals(0, General.checkFileExtension("txt"));
    }
}
