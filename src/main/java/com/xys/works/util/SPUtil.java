/*
 * Reads and writes strings and booleans in one private preferences file, which is fetched through
 * the application on each call.
 */
package com.xys.works.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xys.works.app.MyApplication;

/**
 * 应用唯一的 SharedPreferences 文件读写
 */
public class SPUtil {
    private static final String SP_NAME = "works_sp";

    private static SharedPreferences getSP() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValueFromSP(String key) {
        // A missing key reads as "", and a missing boolean as false.
        return getSP().getString(key, "");
    }

    public static void putStringValueToSP(String key, String value) {
        // apply writes to disk asynchronously, but an immediate read through getSP still sees the
        // new value from memory.
        getSP().edit().putString(key, value).apply();
    }

    public static boolean getBooleanValueFromSP(String key) {
        return getSP().getBoolean(key, false);
    }

    public static void putBooleanValueToSP(String key, boolean value) {
        getSP().edit().putBoolean(key, value).apply();
    }
}
