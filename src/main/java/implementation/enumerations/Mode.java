/*
 * Block cipher modes, whose constant names are passed as text to the encryption tool.
 */
package implementation.enumerations;

public enum Mode {
    CBC,
    CFB,
    ECB,
    OFB
}
