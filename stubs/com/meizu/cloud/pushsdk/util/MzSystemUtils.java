// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
// Device facts come from android.os.Build and the package manager; no push service is present,
// so the app itself is named as the push service package.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MzSystemUtils {
    private MzSystemUtils() {
    }

    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isWatch() {
        return false;
    }

    public static boolean isOverseas() {
        return false;
    }

    public static int getFlymeVersion() {
        String display = Build.DISPLAY;
        if (display == null || !display.toLowerCase(Locale.ROOT).contains("flyme")) {
            return 0;
        }
        Matcher m = Pattern.compile("(\\d+)").matcher(display);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMzPushServicePackageName(Context context) {
        return context.getPackageName();
    }

    /** True when version is at least minVersion, comparing dot-separated numbers. */
    public static boolean compareVersion(String version, String minVersion) {
        String[] a = version.split("\\.");
        String[] b = minVersion.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? leadingNumber(a[i]) : 0;
            int y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }
}
