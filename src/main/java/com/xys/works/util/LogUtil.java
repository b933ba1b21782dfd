/*
 * Forwards error and info logs to android.util.Log only while ConfigUtil.isShowLog is true. The
 * flag is read on every call.
 */
package com.xys.works.util;

import android.util.Log;

import com.xys.works.global.ConfigUtil;

/**
 * 日志输出，ConfigUtil.isShowLog 为 false 时不输出
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        if (ConfigUtil.isShowLog) {
            Log.e(tag, msg);
        }
    }

    public static void e(Class<?> tag, String msg) {
        // The Class overloads use the simple name as tag, so ApkUtil.class gives "ApkUtil".
        e(tag.getSimpleName(), msg);
    }

    public static void i(String tag, String msg) {
        if (ConfigUtil.isShowLog) {
            Log.i(tag, msg);
        }
    }

    public static void i(Class<?> tag, String msg) {
        i(tag.getSimpleName(), msg);
    }
}
