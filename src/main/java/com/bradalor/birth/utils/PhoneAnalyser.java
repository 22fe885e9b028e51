package com.bradalor.birth.utils;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

/**
 * Reads the app version, device model and Android version that go into the User-Agent header.
 */
public class PhoneAnalyser {

    public static String readAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            return "";
        }
    }

    public static String readDeviceVersion() {
        return Build.MODEL;
    }

    public static String readAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
