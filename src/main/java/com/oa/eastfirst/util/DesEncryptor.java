/*
 * Encrypts a UTF-8 string with DES/CBC/PKCS5 and returns the ciphertext as lowercase hex.
 */
package com.oa.eastfirst.util;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {
    public static String encryptToHex(String message) {
        String result = null;
        try {
            final String key = "key";
            // Any failure in key setup or encryption is swallowed and null is returned, so callers
            // must handle null.
            return toHex(desEncrypt(message, key));
        } catch (Exception e) {
        }
        return result;
    }

    public static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes negative bytes positive: byte -1 gives "ff", and byte 10
            // gives "a", which is padded below to "0a".
            String esStr = Integer.toHexString(0xFF & bytes[i]);
            if (esStr.length() < 2) {
                esStr = "0" + esStr;
            }
            sb.append(esStr);
        }
        return sb.toString();
    }

    public static byte[] desEncrypt(String pswKey, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        // The key bytes also serve as the IV, so equal messages under the same key give equal
        // output.
        AlgorithmParameterSpec paramSpec = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
        // PKCS5 always pads, so a 5-byte message yields 8 bytes and an 8-byte message yields 16.
        return cipher.doFinal(pswKey.getBytes("UTF-8"));
    }
}
