/*
 * Picks the backend server and H5 web base addresses for the current environment and builds page
 * URLs from them. Call init before any getter: MAIN_SERVER_ADDR and BASE_H5_URL stay null until it
 * runs, and every page getter appends to BASE_H5_URL. The environment comes from shared
 * preferences under serverType and, when that is empty, from the manifest meta-data named
 * URL_TYPE. A missing or unknown value falls back to SIT.
 */
package com.xys.works.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class UrlUtil {

  private static final String TAG = "UrlUtil";

  /**
   * Name of the manifest meta-data entry that is read when no environment is stored in
   * preferences.
   */
  public static final String URL_TYPE = "URL_TYPE";

  /**
   * Shared-preferences key; a non-empty value stored here overrides the manifest entry.
   */
  private static final String SERVER_TYPE = "serverType";

  /**
   * Set by init and null until then.
   */
  public static String MAIN_SERVER_ADDR;

  public static String BASE_H5_URL ;

    /**
     * These paths are relative to the web root, not to the hash route, so the two getters below
     * strip the route marker first.
     */
    public static final String userAgreementUrl = "static/document/userAgreement.html";
    public static final String userPrivacyPolicyUrl = "static/document/privacyPolicy.html";


    public static String getHomeUrl(){
        return BASE_H5_URL + "pages/home/home";
    }

    public static String getMineUrl(){
        return BASE_H5_URL + "pages/mine/mine";
    }

    public static String getActivityUrl(){
        return BASE_H5_URL + "pages/activity/activity";
    }

    public static String getVideoListUrl(){
        return BASE_H5_URL + "pages/video/videoList";
    }

    public static String getWorksUrl(){
        return BASE_H5_URL + "pages/works/works";
    }

    /**
     * 用户协议
     */
    public static String getUserAgreementUrl() {
        // Removing "#/" turns the hash-routed base into the web root: a base ending in
        // "/WorksShopWeb/#/" becomes one ending in "/WorksShopWeb/", and the document path is
        // appended to that.
        return BASE_H5_URL.replace("#/", "") + userAgreementUrl;
    }


    /**
     * 隐私协议
     */
    public static String getUserPrivacyPolicyUrl() {
        return BASE_H5_URL.replace("#/", "") + userPrivacyPolicyUrl;
    }


    public static String getAppStringMetaData(Context context, String name)
    {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info;
        try
        {
            String packageName = getPackageName(context);
            info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Bundle.getString returns null when no entry has this name.
            return info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return null;
    }


    public static String getPackageName(Context context)
    {
        String pkName = "";
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null)
        {
            pkName = packageInfo.packageName;
        }
        return pkName;
    }


    private static PackageInfo getPackageInfo(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try
        {
            // Looks up the app's own package; getPackageName returns this same name on success and
            // "" when the lookup fails.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return packInfo;
    }

    public static void init(Context context) {
        ServerType serverType = getServerType(context);
        LogUtil.i(TAG,"init urls, type:"+ serverType.toString());
        // Each case sets both addresses. SIT and CUSTOM use the same server address, and their web
        // addresses differ only in the path under the same host.
        switch (serverType) {
            case SIT_ENVIRONMENT:
                MAIN_SERVER_ADDR = "http://192.168.43.108:8080/";//测试服务器

                BASE_H5_URL = "http://192.168.43.108:8081/WorksShopWeb/#/";//测试web
                break;
            case UAT_ENVIRONMENT:

                MAIN_SERVER_ADDR = "http://203.0.113.21:8080/WorksShopServer/";//测试服务器
                BASE_H5_URL = "http://203.0.113.21/WorksShopWeb/#/";//测试web

                break;
            case PRODUCT_ENVIRONMENT:
                MAIN_SERVER_ADDR = "https://www.app-backend.example/WorksShopServer/";
                BASE_H5_URL = "https://www.app-backend.example/WorksShopWeb/#/";
                break;
            case CUSTOM_ENVIRONMENT:
                MAIN_SERVER_ADDR = "http://192.168.43.108:8080/";//测试服务器
                BASE_H5_URL = "http://192.168.43.108:8081/#/";//测试web
                break;

        }
        LogUtil.e(TAG, "服务器地址url: " + MAIN_SERVER_ADDR);
    }

    /**
     * value is matched against the stored or manifest string, and desc is what toString returns,
     * so logs show the readable name.
     */
    public enum ServerType {
        SIT_ENVIRONMENT("sit", "SIT测试环境"),
        UAT_ENVIRONMENT("uat", "UAT测试环境"),
        PRODUCT_ENVIRONMENT("production", "生产环境"),
        CUSTOM_ENVIRONMENT("custom", "自定义环境");

        final String desc;
        final String value;

        ServerType(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public static ServerType getServerType(String value) {
            for (ServerType item : ServerType.values()) {
                if (item.value.equals(value)) {
                    return item;
                }
            }
            // Any unmatched value, including null or empty, maps to SIT; for example, "staging"
            // gives SIT_ENVIRONMENT.
            return SIT_ENVIRONMENT;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return desc;
        }
    }

    private static ServerType getServerType(Context context) {
        String value = SPUtil.getStringValueFromSP(SERVER_TYPE);
        // An empty stored value falls through to the manifest entry.
        if (TextUtils.isEmpty(value)) {
            value = getAppStringMetaData(context, URL_TYPE);
        }
        LogUtil.e(TAG,value+ "******************");
        return ServerType.getServerType(value);
    }

    /**
     * Reads the environment again on every call instead of using the one init chose, so a
     * preference changed after init is reflected here.
     */
    public static boolean isProductRelease(Context context) {
        return getServerType(context) == (ServerType.PRODUCT_ENVIRONMENT);
    }
}
