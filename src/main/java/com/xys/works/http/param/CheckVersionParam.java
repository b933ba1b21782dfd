/*
 * Request parameters for the version check, sending the installed versionCode under its own
 * transaction code.
 */
package com.xys.works.http.param;

/**
 * 版本更新检查，带上本机的版本号
 */
public class CheckVersionParam implements IAPIParams {
    public int versionCode;

    @Override
    public String getTranCode() {
        return "CODE0003";
    }
}
