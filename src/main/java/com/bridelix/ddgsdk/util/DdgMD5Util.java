/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex digits, or an empty
 * string when MD5 is unavailable.
 */
package com.bridelix.ddgsdk.util;

import java.security.MessageDigest;

public class DdgMD5Util {

    public static String toMd5Value(String source) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            return "";
        }
        char[] charArray = source.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            // Each char is narrowed to its low 8 bits, so characters above 0xFF are not hashed as
            // their UTF-8 bytes.
            byteArray[i] = (byte) charArray[i];
        }

        byte[] md5Bytes = messageDigest.digest(byteArray);

        StringBuilder hexValue = new StringBuilder();

        for (byte md5Byte : md5Bytes) {
            int val = md5Byte & 0xff;

            // Pads single-digit values, so byte 0x0A becomes "0a" and every byte yields two
            // digits.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString();
    }

}
