/*
 * DES helpers wrapped in Base64, plus hex conversion. decrypt takes Base64 text and a caller's
 * key, runs DES in CBC mode with the key bytes reused as the IV, and returns null on any cipher
 * failure. encrypt runs DES in ECB mode with a key fixed in the code and returns Base64, so
 * neither method undoes the other.
 */
package com.bridelix.ddgsdk.util;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密和解密
 */
public class DdgDesUtil {

    /**
     * 解密
     *
     * @param data    待解密字符串
     * @param desKey  秘钥，同时用作 IV
     * @return 解密好的字符串
     */
    public static String decrypt(String data, String desKey) {
        // Decoding happens outside the try, so invalid Base64 throws instead of producing null.
        byte[] buf = decodeBase64(data);
        String result;
        try {
            //解密成原字符串
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec dks = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dks = new DESKeySpec(desKey.getBytes(StandardCharsets.UTF_8));
            }
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey key = factory.generateSecret(dks);
            IvParameterSpec iv = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A DES IV must be exactly 8 bytes, so the key has to encode to exactly 8 UTF-8
                // bytes; otherwise init throws and null is returned.
                iv = new IvParameterSpec(desKey.getBytes(StandardCharsets.UTF_8));
            }
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] b = cipher.doFinal(buf);
            result = new String(b);
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }

    public static String encrypt(String data) {
        try {
            String secretkey = "YOUR_DES_KEY_HERE";
            DESKeySpec dks = new DESKeySpec(secretkey.getBytes());
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey key = factory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            //用密匙初始化Cipher对象,
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //执行加密操作
            byte[] bt = cipher.doFinal(data.getBytes());
            // Base64.DEFAULT breaks long output into lines and ends it with a newline.
            return Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (Exception e) {
            // Failure returns this literal text instead of throwing, so callers have to compare
            // against it.
            return "encrypt error";
        }

    }

    public static String encodeBase64(byte[] input) {
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    public static byte[] decodeBase64(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    /**
     * Reads two hex digits per byte. A trailing odd digit is dropped and a non-hex pair throws
     * NumberFormatException; "0aff" gives {10, -1}.
     */
    public static byte[] convertHexString(String ss) {
        byte[] digest = new byte[ss.length() / 2];
        for (int i = 0; i < digest.length; i++) {
            String byteString = ss.substring(2 * i, 2 * i + 2);
            int byteValue = Integer.parseInt(byteString, 16);
            digest[i] = (byte) byteValue;
        }

        return digest;
    }

    public static String toHexString(byte[] b) {
        StringBuilder hexString = new StringBuilder();

        for (byte aB : b) {
            // Masking with 0xFF stops negative bytes from sign-extending: -1 becomes "ff", and 10
            // becomes "a", which is padded to "0a" below.
            String plainText1 = Integer.toHexString(0xFF & aB);
            if (plainText1.length() < 2) {
                plainText1 = "0" + plainText1;
            }
            hexString.append(plainText1);
        }
        return hexString.toString();
    }

}
