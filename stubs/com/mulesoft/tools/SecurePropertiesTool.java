/*
 * Stand-in for the external command-line tool lib/secure-properties-tool.jar, which
 * implementation.encryption.Encryption runs; written from that caller alone. BouncyCastle does the
 * ciphers. Usage: string encrypt|decrypt ALGORITHM MODE KEY VALUE; the answer is printed on
 * standard output, and a failure on standard error with exit code 1.
 */
package com.mulesoft.tools;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SecurePropertiesTool {

    public static void main(String[] args) {
        try {
            if (args.length != 6 || !args[0].equals("string")
                    || !(args[1].equals("encrypt") || args[1].equals("decrypt"))) {
                throw new IllegalArgumentException("usage: string encrypt|decrypt ALGORITHM MODE KEY VALUE");
            }
            boolean encrypt = args[1].equals("encrypt");
            Cipher cipher = Cipher.getInstance(args[2] + "/" + args[3] + "/PKCS5Padding", new BouncyCastleProvider());
            init(cipher, encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, args[2], args[3],
                    args[4].getBytes(StandardCharsets.UTF_8));
            if (encrypt) {
                byte[] cipherText = cipher.doFinal(args[5].getBytes(StandardCharsets.UTF_8));
                System.out.println(Base64.getEncoder().encodeToString(cipherText));
            } else {
                byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(args[5]));
                System.out.println(new String(plainText, StandardCharsets.UTF_8));
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            System.err.println(e);
            System.exit(1);
        }
    }

    /**
     * Keys the cipher with the longest start of the key that it takes; the IV, where the mode has
     * one, is the start of the key too.
     */
    private static void init(Cipher cipher, int operation, String algorithm, String mode, byte[] key)
            throws GeneralSecurityException {
        for (int length : new int[]{32, 24, 16, 10, 8}) {
            if (length > key.length) {
                continue;
            }
            SecretKeySpec secretKey = new SecretKeySpec(key, 0, length, algorithm);
            try {
                if (mode.equals("ECB")) {
                    cipher.init(operation, secretKey);
                } else {
                    cipher.init(operation, secretKey, new IvParameterSpec(key, 0, cipher.getBlockSize()));
                }
                return;
            } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                // too long for this cipher: try a shorter key
            }
        }
        throw new InvalidKeyException(algorithm + " takes no key of 32, 24, 16, 10 or 8 bytes of this key");
    }
}
