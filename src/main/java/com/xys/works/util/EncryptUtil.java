/*
 * For example, salt "ab" and data "xy" encrypt the single string "abxy".
 */
package com.xys.works.util;

/**
 * 请求数据加密（encryptWay gen_01）：盐加在数据前，用 AesEncodeUtil 的密钥加密
 */
public class EncryptUtil {

    public static String encrypt(String data, String salt) {
        return AesEncodeUtil.encrypt(salt + data);
    }
}
