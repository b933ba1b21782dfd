/*
 * Locale.US fixes the decimal point as ".", so no device locale can turn it into a comma. %.2f
 * also rounds to two places.
 */
package com.xys.works.util;

import java.util.Locale;

/**
 * 金额格式化
 */
public class MoneyUtils {

    /**
     * 保留两位小数，如 12.5 得到 "12.50"
     */
    public static String formatMoney(float money) {
        return String.format(Locale.US, "%.2f", money);
    }
}
