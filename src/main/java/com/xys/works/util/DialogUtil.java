/*
 * Keeps one non-cancelable ProgressDialog per Activity in a static map. showDialog creates or
 * reuses it and updates its message, and hideDialog removes and dismisses it; both do their work
 * on the UI thread.
 */
package com.xys.works.util;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载中对话框，每个 Activity 一个
 */
public class DialogUtil {

    /**
     * Read and written only inside runOnUiThread, so all access is on the main thread. An entry
     * stays until hideDialog is called for that activity.
     */
    private static Map<Activity, ProgressDialog> sDialogMap = new HashMap<>();

    /**
     * 可在任意线程调用，对话框在该 Activity 的主线程上显示
     */
    public static void showDialog(final String message, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog dialog = sDialogMap.get(activity);
                if (dialog == null) {
                    dialog = new ProgressDialog(activity);
                    dialog.setCancelable(false);
                    sDialogMap.put(activity, dialog);
                }
                dialog.setMessage(message);
                // A second showDialog call on the same activity only changes the message of the
                // dialog already showing.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public static void hideDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog dialog = sDialogMap.remove(activity);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
