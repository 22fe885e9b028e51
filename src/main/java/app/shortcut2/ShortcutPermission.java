/*
 * Decides whether the app may place home-screen shortcuts, choosing a strategy by the lowercased
 * device manufacturer. The Huawei and launcher branches yield 0 for allowed, -1 for refused and 2
 * when no check could be made. Huawei calls a system permission manager through reflection, three
 * vendors defer to PermissionHelper, and Samsung, Meizu and Realme count as allowed. Any other
 * device counts as allowed only if the launcher3 favorites provider returns a row titled with the
 * app's label.
 */
package app.shortcut2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import permissions.PermissionHelper;

public abstract class ShortcutPermission {
    /**
     * Locale.ROOT keeps the lowercasing independent of the device language, so the ASCII contains
     * checks match reliably.
     */
    public static final String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);

    public static int checkPermission(Context context) {
        StringBuilder message = new StringBuilder();
        message.append("ShortcutPermission check: MARK = ");
        message.append(manufacturer);
        Log.d("ShortcutPermission", message.toString());
        // Stays 2 when the check itself fails
        int result = 2;
        try {
            // The first matching branch wins, so this order decides which check applies when a
            // name contains more than one key.
            if (manufacturer.contains("huawei")) {
                Object[] args = {context, new Intent("com.android.launcher.action.INSTALL_SHORTCUT")};
                try {
                    Class<?> cls = Class.forName("com.huawei.hsm.permission.PermissionManager");
                    Method method = cls.getDeclaredMethod("canSendBroadcast", Context.class, Intent.class);
                    result = ((Boolean) method.invoke(cls, args)).booleanValue() ?
                            0 : -1;
                } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                    // result stays 2
                }
            } else if (manufacturer.contains("xiaomi")) {
                result = PermissionHelper.checkXiaomi(context);
            } else if (manufacturer.contains("oppo")) {
                result = PermissionHelper.checkOppo(context);
            } else if (manufacturer.contains("vivo")) {
                result = PermissionHelper.checkVivo(context);
            } else if (!manufacturer.contains("samsung") &&
                    !manufacturer.contains("meizu") &&
                    !manufacturer.contains("realme")) {
                String applicationName;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // 128 is PackageManager.GET_META_DATA. If the lookup fails, the name stays
                    // null and that is passed as the selection argument.
                    applicationName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 128)).toString();
                } catch (Exception e) {
                    applicationName = null;
                }
                Cursor query = context.getContentResolver().query(Uri.parse("content://com.android.launcher3.settings/favorites?notify=true"), null,
                        "title=?", new String[]{applicationName}, null);
                // A missing cursor is treated the same as an empty one, meaning refused.
                if (query == null || query.getCount() <= 0) {
                    result = -1;
                } else {
                    result = 0;
                }
                if (query != null) {
                    query.close();
                }
            } else {
                result = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        androidx.databinding.OooO00o_2.logWithValue(result, "ShortcutPermission check: result = ", "ShortcutPermission");
        return result;
    }
}
