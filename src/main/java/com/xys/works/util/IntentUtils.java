/*
 * Starts activities: a URL in H5Activity, or any activity class for a result with optional extras.
 */
package com.xys.works.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xys.works.common.H5BaseActivity;
import com.xys.works.ui.activity.H5Activity;

/**
 * 页面跳转
 */
public class IntentUtils {

    /**
     * 在 H5Activity 中打开网页
     */
    public static void showH5Activity(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(H5BaseActivity.H5URL, url);
        // A non-Activity context has no task to start into. Without FLAG_ACTIVITY_NEW_TASK,
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
