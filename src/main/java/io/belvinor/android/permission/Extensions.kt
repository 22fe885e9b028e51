/*
 * Context helpers that check whether any activity can handle an intent, read an app-op's mode for
 * this app's own uid and package, and open this app's details screen in system settings. The two
 * checkAppOps overloads differ only in how the op is named: the int form goes through reflection
 * and the string form uses the public method. Both return false on any thrown error.
 */
package io.belvinor.android.permission

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process
import android.provider.Settings

fun isIntentAvailable(intent: Intent, context: Context): Boolean {
    val packageManager: PackageManager = context.packageManager
    // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the ones
    // an implicit startActivity could launch.
    val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.size > 0
}

fun Context.isAvailable(intent: Intent): Boolean {
    val list = packageManager
        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return !list.isEmpty()
}

fun Context.checkAppOps(op: Int): Boolean {
    val mgr = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    return try {
        // The int-op overload of checkOpNoThrow is not public API, so it is called by reflection
        val m = AppOpsManager::class.java
            .getDeclaredMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
        val invoke = m.invoke(mgr, op, Process.myUid(), packageName)
        // Only MODE_ALLOWED passes; any other mode, or a non-Int result, gives false.
        invoke is Int && invoke == AppOpsManager.MODE_ALLOWED
    } catch (e: Throwable) {
        // A false result does not tell a denied op apart from a failed lookup or call.
        false
    }
}

fun Context.checkAppOps(op: String): Boolean {
    val mgr = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    return try {
        mgr.checkOpNoThrow(op, Process.myUid(), packageName) == AppOpsManager.MODE_ALLOWED
    } catch (e: Throwable) {
        false
    }
}

fun Context.startAppSetting() {
    // FLAG_ACTIVITY_NEW_TASK is needed when the receiver is not an Activity context.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
