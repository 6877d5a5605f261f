package com.iflytek.common.util.security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) with an 8-byte key: the stored format of PrivacyCacheImpl's cache and
 * the body of the JSON requests of operation 58.
 */
public final class DesUtils {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private DesUtils() {
    }

    /**
     * The encrypted bytes, or null when data or key is missing or the key is shorter than 8
     * bytes (only its first 8 bytes count).
     */
    public static byte[] desEncrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    /**
     * The decrypted bytes, or null when the data was not encrypted with this key.
     */
    public static byte[] desDecrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        if (data == null || key == null || key.length < DESKeySpec.DES_KEY_LEN) {
            return null;
        }
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, secretKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
