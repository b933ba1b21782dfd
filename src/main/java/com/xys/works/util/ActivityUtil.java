/*
 * Process-wide registry, reached through the lazily created getInstance, that maps string keys to
 * web page activities and fragments. Pages are registered through the two putWebViewActivity
 * overloads. refreshWebView and closeWebViewActivity look a key up, skip pages that were never
 * registered, were collected, or are no longer running, and act on the rest.
 */
package com.xys.works.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.xys.works.common.H5BaseActivity;
import com.xys.works.common.H5BaseFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于判断activity的生命周期
 */
public class ActivityUtil {
    private static ActivityUtil mInstance ;

    // 弱引用：已关闭的页面不因登记而留在内存里
    private Map<String,WeakReference<H5BaseActivity>> mCurRunWebActivity = new HashMap<>();
    private Map<String,WeakReference<H5BaseFragment>> mCurRunWebFragment = new HashMap<>();

    public static ActivityUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityUtil();
        }
        return mInstance;
    }

    /**
     * 判断Activity是否可以正常运行
     * @return true可以运行,false不能运行
     */
    public boolean isActivityRunning(Activity activity) {
        // Null, finishing and destroyed activities all count as not running, so lookups that
        // return null need no separate check.
        return !(activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    public boolean isActivityRunning(Fragment fragment) {
        return !(fragment == null || fragment.isDetached());
    }

    /**
     * 关闭WebView
     */
    public void closeWebViewActivity(List<String> where){
        H5BaseActivity activity ;
        // Only activities are closed here; fragments registered under the same keys are left
        // alone.
        for (String key : where) {
            activity = get(mCurRunWebActivity, key);
            if (isActivityRunning(activity)) {
                activity.finish();
            }
        }

    }

    /**
     * 刷新WebView
     */
    public void refreshWebView(String where){
        H5BaseActivity activity = get(mCurRunWebActivity, where);
        if (isActivityRunning(activity)) {
            activity.refreshUrl();
        }

        H5BaseFragment fragment = get(mCurRunWebFragment, where);
        if (isActivityRunning(fragment)) {
            fragment.refreshUrl();
        }
    }

    public void putWebViewActivity(String where,H5BaseActivity curactivity){
        // A later registration under the same key replaces the earlier one.
        mCurRunWebActivity.put(where,new WeakReference<>(curactivity));
    }

    public void putWebViewActivity(String where,H5BaseFragment curfragment){
        mCurRunWebFragment.put(where,new WeakReference<>(curfragment));
    }

    private static <T> T get(Map<String,WeakReference<T>> map, String where){
        WeakReference<T> ref = map.get(where);
        // Returns null both for unknown keys and for pages that were already collected, and the
        // running checks then reject that null.
        return ref == null ? null : ref.get();
    }


}
