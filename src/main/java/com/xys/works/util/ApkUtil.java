/*
 * Package queries and the in-app update check. getVersionCode and getVersionName both go through
 * getPackageInfo, which logs and returns null on failure, so callers get 0 or "". checkUpdate
 * POSTs the installed versionCode in a CheckVersionParam and parses the reply as an Apk. Only when
 * the server's versionCode is greater does it show a two-button dialog, whose update button opens
 * the download URL with ACTION_VIEW.
 */
package com.xys.works.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.xys.works.bean.Apk;
import com.xys.works.global.ConfigUtil;
import com.xys.works.http.HttpClient;
import com.xys.works.http.ResponseHandler;
import com.xys.works.http.param.CheckVersionParam;

/**
 * 安装包相关：已安装应用检查、版本号、版本更新
 */
public class ApkUtil {

    private static final String TAG = "ApkUtil";

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean checkApkInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra info. The lookup only matters for whether it throws
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开与该QQ号的聊天
     */
    public static void openQQChat(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // If no installed app handles the mqqwpa scheme, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(intent);
    }

    /**
     * 读取失败时返回 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /**
     * 读取失败时返回 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "读取版本失败:" + e);
            return null;
        }
    }

    /**
     * 向服务器查询最新版本，有更新的版本时提示下载，没有时不提示
     */
    public static void checkUpdate(final Activity activity) {
        // Returns before any network call when in-app updates are turned off in ConfigUtil.
        if (!ConfigUtil.isInnerUpdateAllowed) {
            return;
        }
        // If the version can't be read, 0 is sent and compared, so any server version above 0
        // offers an update.
        final int versionCode = getVersionCode(activity);
        CheckVersionParam param = new CheckVersionParam();
        param.versionCode = versionCode;
        HttpClient.getInstance().sendPost(param, new ResponseHandler<Apk>() {
            @Override
            public void processResponseOkData() {
                final Apk apk = getEntity(new TypeToken<Apk>() {
                });
                // The comparison is strictly greater-than. With installed 5, a server 5 shows
                // nothing and a server 6 shows the dialog; a null entity also shows nothing.
                if (apk != null && apk.versionCode > versionCode) {
                    ChooseAlertDialogUtil.showTipDialog(activity, "发现新版本" + apk.versionName, apk.description, "更新", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk.downloadUrl)));
                        }
                    });
                }
            }
        });
    }
}
