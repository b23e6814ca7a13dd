/*
 * Names the two directions of the encryption step: encrypting or decrypting.
 */
package implementation.enumerations;

public enum Operation {
    ENCRYPT,
    DECRYPT
}
