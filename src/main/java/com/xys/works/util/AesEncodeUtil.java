/*
 * Converts strings to and from Base64 text, or returns raw encrypted bytes, using AES in CBC mode
 * with PKCS5 padding and one fixed key and IV held in this class. Each method builds a fresh
 * Cipher per call. On any error, the method prints the stack trace and returns an empty string or
 * null instead of throwing.
 */
package com.xys.works.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 *
 */
public class AesEncodeUtil {
    public static final String CHARSET = "UTF-8";
    /**
     * These characters are used as the IV bytes, and AES/CBC needs exactly 16 of them.
     */
    public static final String VIPARA = "AES00IVPARAMETER";
    private static final String ASE_KEY = "YOUR_AES_KEY_16B";

    public static String decrypt(String data) {
        try {
            byte[] bt = Base64.decode(data, Base64.DEFAULT);

            IvParameterSpec zeroIV = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec key = new SecretKeySpec(ASE_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIV);
            byte[] decryptedData = cipher.doFinal(bt);
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure returns an empty string, which is the same result as decrypting an empty
        // plaintext, so callers cannot tell the two apart.
        return "";
    }

    public static String encrypt(String data) {
        try {
            IvParameterSpec zeroIV = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec key = new SecretKeySpec(ASE_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIV);
            byte[] encryptedData = cipher.doFinal(data.getBytes(CHARSET));
            // Android's DEFAULT flag wraps the output with line breaks, and removing them gives a
            // single line. For example, an 11-character input like the one in main pads to one
            // 16-byte block and encodes to 24 Base64 characters.
            return Base64.encodeToString(encryptedData, Base64.DEFAULT).replaceAll("\\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte[] encryptReturnBytes(String data) {
        try {
            IvParameterSpec zeroIV = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec key = new SecretKeySpec(ASE_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIV);
            byte[] encryptedData = cipher.doFinal(data.getBytes(CHARSET));
            // Unlike encrypt, this returns the raw cipher bytes without Base64, and returns null
            // on failure.
            System.out.println("encryptedData:"+encryptedData.length);
            System.out.println(new String(encryptedData));
            return encryptedData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void main(String args[]) {
        String aseStr = "13800000000";
        System.out.println("加密前："+aseStr);
        String content = AesEncodeUtil.encrypt(aseStr);
        System.out.println("加密后：" + content);
        content = AesEncodeUtil.decrypt("l+oOkdiryNVN2NJaNq1YIw==");
        System.out.println("解密后：" + content);
    }

}
