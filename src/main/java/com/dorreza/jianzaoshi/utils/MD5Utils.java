/*
 * Produces lowercase hexadecimal MD5 digests. getNonceStr hashes a random four-digit number joined
 * to the current time in milliseconds.
 */
package com.dorreza.jianzaoshi.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    // 32位随机字符串
    public static String getNonceStr() {
        // 获取四位随机数
        int v = (int) ((Math.random() * 9 + 1) * 1000);
        // 随机值+时间戳，然后MD5加密为32位
        return parseStrToMd5L32("" + v + System.currentTimeMillis());
    }

    public static String parseStrToMd5L32(String str) {
        String reStr = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bytes) {
                // Masking makes the signed byte unsigned. For example, -1 becomes 255, which is
                // written as "ff".
                int bt = b & 0xff;
                // Values below 16 get a leading zero, for example 10 becomes "0a", so every byte
                // gives two characters and the result has 32.
                if (bt < 16)
                    stringBuffer.append(0);
                stringBuffer.append(Integer.toHexString(bt));
            }
            reStr = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return reStr;
    }
}
