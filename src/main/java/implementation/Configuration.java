/*
 * Immutable holder of the algorithm, mode and key that Encryption hands to the external tool on
 * each encrypt or decrypt call.
 */
package implementation;

import implementation.enumerations.Algorithm;
import implementation.enumerations.Mode;

public class Configuration {
    private final Algorithm algorithm;
    private final Mode mode;
    /**
     * Kept exactly as given; Encryption turns it into text with String.valueOf before passing it
     * on.
     */
    private final String encryptionKey;
    public Configuration(Algorithm algorithm, Mode mode, String encryptionKey) {
        this.algorithm = algorithm;
        this.mode = mode;
        this.encryptionKey = encryptionKey;
    }
    public Algorithm getAlgorithm() {
        return algorithm;
    }
    public Mode getMode() {
        return mode;
    }
    public String getEncryptionKey() {
        return encryptionKey;
    }

}
