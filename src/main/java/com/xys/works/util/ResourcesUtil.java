package com.xys.works.util;

import com.xys.works.app.MyApplication;

/**
 * Reads a string resource through the application instance, so callers need no Context.
 */
public class ResourcesUtil {

    public static String getString(int resId) {
        return MyApplication.getInstance().getResources().getString(resId);
    }
}
