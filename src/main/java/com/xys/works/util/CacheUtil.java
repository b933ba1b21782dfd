/*
 * Clears the internal and external cache directories. Through SPUtil it also stores two small
 * values: the user id as a string and a flag for the permission explanation dialog.
 */
package com.xys.works.util;

import android.content.Context;
import android.text.TextUtils;

import com.xys.works.global.Constant;

import java.io.File;

/**
 * 缓存目录清理与本地缓存的少量数据
 */
public class CacheUtil {

    /**
     * 清空应用的缓存目录和外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteDirContents(context.getCacheDir());
        deleteDirContents(context.getExternalCacheDir());
    }

    /**
     * Deletes everything inside dir but keeps dir itself. Subdirectories are emptied first because
     * File.delete fails on a non-empty directory.
     */
    private static void deleteDirContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error, so nothing is deleted then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDirContents(child);
            }
            child.delete();
        }
    }

    /**
     * 未保存时返回 null
     */
    public static Integer getUserId() {
        String userId = SPUtil.getStringValueFromSP(Constant.SPKEY_USERID);
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // Integer.valueOf throws NumberFormatException if a non-numeric string was stored under
        // the key.
        return Integer.valueOf(userId);
    }

    public static void setUserId(Integer userId) {
        // A null id is stored as "", which getUserId reads back as null.
        SPUtil.putStringValueToSP(Constant.SPKEY_USERID, userId == null ? "" : String.valueOf(userId));
    }

    /**
     * 是否已经弹过申请权限的说明对话框
     */
    public static boolean getIsShowRequestPermissionDialog() {
        return SPUtil.getBooleanValueFromSP(Constant.SPKEY_IsShowRequestPermissionDialog);
    }

    public static void putIsShowRequestPermissionDialog() {
        SPUtil.putBooleanValueToSP(Constant.SPKEY_IsShowRequestPermissionDialog, true);
    }
}
