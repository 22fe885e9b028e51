package permissions;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Vendor checks of the "create desktop shortcut" permission. Each returns 0 when granted, -1 when
 * denied, 1 when the system asks the user each time, and 2 when the state cannot be read.
 */
public final class PermissionHelper {
    public static final int GRANTED = 0;
    public static final int DENIED = -1;
    public static final int ASK = 1;
    public static final int UNKNOWN = 2;

    /** MIUI keeps the permission as app op 10017 (install shortcut). */
    private static final int OP_INSTALL_SHORTCUT = 10017;

    private PermissionHelper() {
    }

    public static int checkXiaomi(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                return UNKNOWN;
            }
            String packageName = context.getApplicationContext().getPackageName();
            int uid = context.getApplicationInfo().uid;
            Method checkOp = AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Object mode = checkOp.invoke(appOps, OP_INSTALL_SHORTCUT, uid, packageName);
            if (mode == null) {
                return UNKNOWN;
            }
            switch (mode.toString()) {
                case "0":
                    return GRANTED;
                case "1":
                    return DENIED;
                case "5":
                    return ASK;
                default:
                    return UNKNOWN;
            }
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    public static int checkOppo(Context context) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return UNKNOWN;
        }
        try {
            Cursor cursor = resolver.query(Uri.parse("content://settings/secure/launcher_shortcut_permission_settings"), null, null, null, null);
            if (cursor == null) {
                return UNKNOWN;
            }
            try {
                String packageName = context.getApplicationContext().getPackageName();
                int column = cursor.getColumnIndex("value");
                while (column >= 0 && cursor.moveToNext()) {
                    String value = cursor.getString(column);
                    if (!TextUtils.isEmpty(value)) {
                        if (value.contains(packageName + ", 1")) {
                            return GRANTED;
                        }
                        if (value.contains(packageName + ", 0")) {
                            return DENIED;
                        }
                    }
                }
                return UNKNOWN;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    public static int checkVivo(Context context) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return UNKNOWN;
        }
        try {
            Cursor cursor = resolver.query(Uri.parse("content://com.bbk.launcher2.settings/favorites"), null, null, null, null);
            if (cursor == null) {
                return UNKNOWN;
            }
            try {
                String appName = appLabel(context);
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    if (!TextUtils.isEmpty(title) && title.equals(appName)) {
                        int value = cursor.getInt(cursor.getColumnIndexOrThrow("shortcutPermission"));
                        if (value == 1 || value == 17) {
                            return DENIED;
                        }
                        if (value == 16) {
                            return GRANTED;
                        }
                        if (value == 18) {
                            return ASK;
                        }
                    }
                }
                return UNKNOWN;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    private static String appLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
