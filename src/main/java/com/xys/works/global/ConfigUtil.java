/*
 * Global flags: log output as a fixed constant, and inner updates as a switch that can change at
 * runtime.
 */
package com.xys.works.global;

public class ConfigUtil {
    public static final boolean isShowLog = true;  //是否输出日志
    public static boolean isInnerUpdateAllowed = true;  //允许内部更新
}
