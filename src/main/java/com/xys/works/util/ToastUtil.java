/*
 * Shows toasts from anywhere through the application context, keeping at most one on screen. Each
 * call cancels the toast held in mToast before it makes and shows a new one. Any exception along
 * the way is swallowed, so a failed toast is silently dropped.
 */
package com.xys.works.util;

import android.widget.Toast;

import com.xys.works.app.MyApplication;

public class ToastUtil {
    /**
     * The last toast shown, shared by all three overloads so that any of them replaces the others.
     */
    private static Toast mToast;

    public static void showToast(String str)
    {
        try
        {
            if(mToast != null)
            {
                mToast.cancel();
            }

            mToast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), str, Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e)
        {

        }
    }

    public static void showToast(int resId)
    {
        try
        {
            if(mToast != null)
            {
                mToast.cancel();
            }

            mToast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), resId, Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e)
        {

        }
    }

    /**
     * The duration goes straight to Toast.makeText, so pass Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(String str, int duration)
    {
        try
        {
            if(mToast != null)
            {
                mToast.cancel();
            }

            mToast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), str, duration);
            mToast.show();
        } catch (Exception e)
        {

        }
    }
}
