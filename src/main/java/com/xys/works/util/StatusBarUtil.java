/*
 * Switches the status bar icon color. It first tries MIUI's window flag by reflection, then falls
 * back to the standard light-status-bar flag.
 */
package com.xys.works.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏
 */
public class StatusBarUtil {

    /**
     * 设置状态栏图标为深色（dark 为 true）或浅色。MIUI 上用其窗口的 extraFlags，
     * 其他系统在 6.0 及以上用 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     *
     * @return 是否设置成功
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark-mode bit changes: dark sets it,
            // otherwise it is cleared.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            // 不是 MIUI
        }
        // Below 6.0 on a non-MIUI system there is no flag to set, so it returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                // The light-status-bar flag gives dark icons, so it is set when dark is true.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
            return true;
        }
        return false;
    }
}
