/*
 * Shared constants: the list page size, keys for stored settings and user data, a prefix that
 * keeps web-page keys apart from app keys, and a local folder path.
 */
package com.xys.works.global;

import android.os.Environment;

public interface Constant {
    int pageSize = 15;//列表每页查询条数

    String UMENG_CHANNEL = "UMENG_CHANNEL";

    String WX_APPID = "YOUR_WX_APPID";

    /**
     * Computed once, when the interface is first initialized, from the external storage root at
     * that moment.
     */
    String localFileFolderPath = Environment.getExternalStorageDirectory().getPath() + "/stcp/file/"; //本地文件夹

    long AnimatorDuration = 2000;

    String SPKEY_IsShowRequestPermissionDialog = "SPKEY_IsShowRequestPermissionDialog";
    String SPKEY_isShowAgreePrivacyDialog = "SPKEY_isShowAgreePrivacyDialog";
    String SPKEY_isAllowUseAgreePrivacy = "SPKEY_isAllowUseAgreePrivacy";

    String USER = "USER";
    String SPKEY_TOKEN = "SPKEY_TOKEN";
    String SPKEY_USERID = "SPKEY_USERID";
    String SPKEY_OAID = "SPKEY_OAID";
    String SPKEY_H5_PREFIX = "H5_";//网页存取的键加此前缀，与应用自己的键分开

}
