/*
 * Cipher choices; each constant's name is passed verbatim to the encryption tool.
 */
package implementation.enumerations;

public enum Algorithm {
    AES,
    Blowfish,
    Camellia,
    CAST5,
    CAST6,
    DES,
    DESede,
    Noekeon,
    RC2,
    RC5,
    RC6,
    Rijndael,
    RSA,
    SEED,
    Serpent,
    Skipjack,
    TEA,
    Twofish,
    XTEA
}
