/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, turning the key string
 * into key bytes through UTF-8 and carrying ciphertext as single-line Base64. encrypt pads,
 * encrypts and then Base64-encodes. decrypt reverses this with the same key string: it
 * Base64-decodes, decrypts and unpads. Any failure is logged through handleException and turns
 * into a null return. Failures include a null argument, a key whose UTF-8 length is not 16, 24 or
 * 32 bytes, and malformed Base64.
 */
package com.dorreza.jianzaoshi.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    // 密钥长度需为16、24或32字节
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    private static final String TAG = "AESUtils";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final String KEY_ALGORITHM = "AES";

    /**
     * AES加密
     * @param aesKey 密钥（16、24或32字节）
     * @param plainText 待加密的明文
     * @return Base64编码的密文
     */
    public static String encrypt(String aesKey, String plainText) {
        try {
            // Key length counts UTF-8 bytes, so 16 ASCII characters give a 128-bit key. A key
            // containing non-ASCII characters may reach another length and fail at init.
            SecretKeySpec secretKey = new SecretKeySpec(
                    aesKey.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            byte[] plainBytes = plainText.getBytes(CHARSET_UTF8);
            // PKCS5 padding always adds 1 to 16 bytes. A 5-byte plaintext becomes one 16-byte
            // block, which is 24 Base64 characters. A 16-byte plaintext becomes 32 bytes, which is
            // 44 characters.
            byte[] encryptedBytes = cipher.doFinal(plainBytes);

            return base64Encode(encryptedBytes);
        } catch (Exception e) {
            handleException("encrypt", e);
            return null;
        }
    }

    /**
     * AES解密
     * @param aesKey 密钥（16、24或32字节）
     * @param cipherText Base64编码的密文
     * @return 解密后的明文
     */
    public static String decrypt(String aesKey, String cipherText) {
        try {
            // 先进行Base64解码
            byte[] encryptedBytes = base64Decode(cipherText);

            SecretKeySpec secretKey = new SecretKeySpec(
                    aesKey.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // A wrong key or truncated input normally fails the padding check here and yields null
            // instead of garbled text.
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, CHARSET_UTF8);
        } catch (Exception e) {
            handleException("decrypt", e);
            return null;
        }
    }

    /**
     * Base64编码
     */
    public static String base64Encode(byte[] data) {
        // NO_WRAP keeps the output on one line, which matches the flag used when decoding.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Base64解码
     */
    public static byte[] base64Decode(String base64Text) {
        return Base64.decode(base64Text, Base64.NO_WRAP);
    }

    /**
     * 异常处理
     */
    private static void handleException(String methodName, Exception e) {
        e.printStackTrace();
        Log.e(TAG, methodName + "---->" + e);
    }
}
