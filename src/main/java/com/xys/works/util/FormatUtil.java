package com.xys.works.util;

import android.text.TextUtils;

/**
 * Null or "" gives false. "007" gives true, while "-1" and "1.5" give false.
 */
public class FormatUtil {

    /**
     * 是否为非负整数
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }
}
