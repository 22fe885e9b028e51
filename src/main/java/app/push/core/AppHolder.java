package app.push.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** Gives the running Application to code that has no Context at hand. */
public final class AppHolder {

    private AppHolder() {
    }

    public static Application getApp() {
        return Utils.getApp();
    }
}
