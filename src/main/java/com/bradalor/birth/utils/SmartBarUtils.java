package com.bradalor.birth.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * Hides the Meizu SmartBar (the bottom action bar of Flyme phones). Other phones have none, so
 * nothing changes there.
 */
public class SmartBarUtils {

    /**
     * Hides the navigation area and pushes the decor view down by smartBarHeight pixels, so the
     * SmartBar falls outside the window. Portrait only.
     */
    public static void hide(Context context, Window window, int smartBarHeight) {
        if (!hasSmartBar()) {
            return;
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        int statusBarHeight = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        window.getDecorView().setPadding(0, statusBarHeight, 0, -smartBarHeight);
    }

    private static boolean hasSmartBar() {
        try {
            // Flyme builds answer through android.os.Build.hasSmartBar().
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            return (Boolean) method.invoke(null);
        } catch (Exception e) {
            // Older Meizu phones without the method: only the MX2 has a SmartBar.
            return "mx2".equals(Build.DEVICE);
        }
    }
}
