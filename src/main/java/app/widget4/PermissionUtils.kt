/*
 * Decides whether the app holds device-specific background-start and lock-screen permissions,
 * builds storage permission sets by SDK level, and limits how often the notification permission is
 * requested. The run helpers and the is...Granted checks share one dispatch order.
 * FeatureFlags.isDeltaEnabled() grants outright, for background start only. DeviceUtils.isMiui()
 * checks hidden app ops through reflection, FeatureFlags.isEpsilonEnabled() queries a
 * permission-manager content provider, and anything else counts as granted. The probes catch
 * failures of their query or reflective call and report false. requestNotificationPermission
 * stores its last attempt time in AppSettings.
 */
package app.widget4

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import app.bootstrap.SentryLogger
import app.flags.FeatureFlags
import app.locale.PermissionTipsAction
import com.blankj.utilcode.util.TimeUtils
import app.push.core.ToastUtils
import app.vip.ui2.CallbackAdapter
import com.bradalor.birth.R
import core.locator.PermissionRequester
import io.belvinor.android.permission.IfPer

object PermissionUtils {

    /** Whether the app is exempt from battery optimizations (ThunkAction's charging-guide check). */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean = WidgetHelper.isIgnoringBatteryOptimizations2(context)

    /** Whether the app may post notifications (ThunkAction's charging-guide check). */
    fun hasNotificationPermission(context: Context): Boolean = AppUtils.areNotificationsEnabled2(context)
    
    /**
     * Read permissions followed by write permissions for the running SDK. For example, SDK 30
     * gives READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE, while SDK 33 gives only the three
     * READ_MEDIA entries because the write part is empty from 31 on.
     */
    val STORAGE_PERMISSIONS = arrayOf(*getReadStoragePermissions(), *getWriteStoragePermissions())

    init {
        // These permission sets are built but not kept
        val storageWithCameraPermissions = arrayOf(
            Manifest.permission.CAMERA,
            *getReadStoragePermissions(),
            *getWriteStoragePermissions()
        )
        val storageWithCameraAudioPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            *getWriteStoragePermissions()
        )
    }
    
    // Reads the background start state from vivo's permission manager; 0 means allowed
    fun hasVivoBgActivityPermission(context: Context): Boolean {
        val uri = "content://com.vivo.permissionmanager.provider.permission/start_bg_activity".toUri()
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(context.packageName)
        // Starts at 1, so a null cursor, an empty result or any exception leaves the method
        // returning false.
        var vivoBackgroundStartSettings = 1
        try {
            context.contentResolver.query(uri, null, selection, selectionArgs, null)?.use {
                if (it.moveToFirst()) {
                    val currentStateIndex = it.getColumnIndex("currentstate")
                    vivoBackgroundStartSettings = it.getInt(currentStateIndex)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return vivoBackgroundStartSettings == 0
    }
    
    // Checks a hidden app op through reflection
    fun hasLockScreenShowPermission(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            // The int-op overload of checkOpNoThrow is not public API, so it is looked up by its
            // (op, uid, package) signature and the op value is passed as given.
            val op = 10020
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow", 
                Int::class.javaPrimitiveType, 
                Int::class.javaPrimitiveType, 
                String::class.java
            )
            val result = method.invoke(ops, op, android.os.Process.myUid(), context.packageName) as Int
            // Only MODE_ALLOWED counts; ignored, errored or default modes all return false.
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    
    /**
     * Queries the same provider as hasVivoBgActivityPermission, but for the lock-screen action
     * row, where a state of 0 means allowed. A null cursor, no row or any Throwable yields false.
     */
    fun hasLockScreenControlPermission(context: Context): Boolean {
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(context.packageName)
        return try {
            val cursor = context.contentResolver.query(uri, null, selection, selectionArgs, null)
            if (cursor == null) return false
            return if (cursor.moveToFirst()) {
                val currentStateIndex = cursor.getColumnIndex("currentstate")
                val currentState = cursor.getInt(currentStateIndex)
                cursor.close()
                currentState == 0
            } else {
                cursor.close()
                false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * Runs action only where isBgActivityPermissionGranted would be true and shows the settings
     * toast otherwise. For example, when DeviceUtils.isMiui() is true and the app op is not
     * allowed, only the toast appears. Anything thrown, including from action itself, goes to
     * SentryLogger and is replaced by a fixed toast instead of reaching the caller.
     */
    fun runWithBgActivityPermission(context: Context, action: () -> Unit) {
        try {
            when {
                FeatureFlags.isDeltaEnabled() -> action()
                DeviceUtils.isMiui() -> {
                    if (hasBgActivityAppOp(context)) {
                        action()
                    } else {
                        ToastUtils.show(context.getString(R.string.permission_setting_bg_toast_text))
                    }
                }
                FeatureFlags.isEpsilonEnabled() -> {
                    if (hasVivoBgActivityPermission(context)) {
                        action()
                    } else {
                        ToastUtils.show(context.getString(R.string.permission_setting_bg_toast_text))
                    }
                }
                else -> action()
            }
        } catch (e: Throwable) {
            SentryLogger.logException(e)
            ToastUtils.show("出了一些问题，您可以选择跳过该步骤")
        }
    }
    
    /**
     * Follows the same pattern as runWithBgActivityPermission for lock-screen display, without the
     * delta-flag shortcut. When DeviceUtils.isMiui() is true the reflected app op decides, under
     * the epsilon flag the provider decides, and otherwise action runs directly.
     */
    fun runWithLockScreenPermission(context: Context, action: () -> Unit) {
        try {
            when {
                DeviceUtils.isMiui() -> {
                    if (hasLockScreenShowPermission(context)) {
                        action()
                    } else {
                        ToastUtils.show(context.getString(R.string.permission_setting_lock_show_text))
                    }
                }
                FeatureFlags.isEpsilonEnabled() -> {
                    if (hasLockScreenControlPermission(context)) {
                        action()
                    } else {
                        ToastUtils.show(context.getString(R.string.permission_setting_lock_show_text))
                    }
                }
                else -> action()
            }
        } catch (e: Throwable) {
            SentryLogger.logException(e)
            ToastUtils.show("出了一些问题，您可以选择跳过该步骤")
        }
    }
    
    /**
     * Gives WRITE_EXTERNAL_STORAGE only below SDK 31 and an empty array from 31 on, so spreading
     * it into a permission set adds nothing there.
     */
    fun getWriteStoragePermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT < 31) {
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
        } else emptyArray()
    }
    
    /**
     * Uses three tiers. Below 33 it gives the legacy read permission and on 33 the three media
     * permissions. From 34 it adds READ_MEDIA_VISUAL_USER_SELECTED, so SDK 34 yields four entries.
     */
    fun getReadStoragePermissions(): Array<String> {
        return when {
            Build.VERSION.SDK_INT < 33 -> {
                arrayOf("android.permission.READ_EXTERNAL_STORAGE")
            }
            Build.VERSION.SDK_INT < 34 -> {
                arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_AUDIO"
                )
            }
            else -> {
                arrayOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                )
            }
        }
    }

    /**
     * Uses the same branch order as runWithBgActivityPermission but only returns the decision; a
     * device matching no branch counts as granted.
     */
    fun isBgActivityPermissionGranted(context: Context): Boolean {
        return when {
            FeatureFlags.isDeltaEnabled() -> true
            DeviceUtils.isMiui() -> hasBgActivityAppOp(context)
            FeatureFlags.isEpsilonEnabled() -> hasVivoBgActivityPermission(context)
            else -> true
        }
    }

    /**
     * Lock-screen counterpart of isBgActivityPermissionGranted, with no delta-flag branch.
     */
    fun isLockScreenPermissionGranted(context: Context): Boolean {
        return when {
            DeviceUtils.isMiui() -> hasLockScreenShowPermission(context)
            FeatureFlags.isEpsilonEnabled() -> hasLockScreenControlPermission(context)
            else -> true
        }
    }
    
    // Checks a hidden app op through reflection
    fun hasBgActivityAppOp(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            // Works like hasLockScreenShowPermission with a different op value, returning false on
            // any exception.
            val op = 10021
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            val result = method.invoke(ops, op, android.os.Process.myUid(), context.packageName) as Int
            result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * Unless forceRequest is set, it returns early when the last attempt was today. Otherwise it
     * records the current time before asking, so the attempt counts even if no dialog appears. On
     * TIRAMISU and above it requests POST_NOTIFICATIONS through IfPer only when that permission is
     * not held, and hands the result to PermissionTipsAction. Below TIRAMISU it opens notification
     * settings, and only when forced with notifications off.
     */
    fun requestNotificationPermission(activity: AppCompatActivity, forceRequest: Boolean) {
        if (!forceRequest) {
            // The default of 0 when nothing is stored is not today, so the first unforced call
            // goes ahead.
            val requestTime = (AppSettings.getSetting(
                0L,
                "key_request_post_notification_permission_time"
            ) as Number).toLong()
            if (TimeUtils.isToday(requestTime)) return
        }
        
        AppSettings.putSetting(
            "key_request_post_notification_permission_time",
            System.currentTimeMillis()
        )
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val TAG = PermissionRequester.TAG
            if (!IfPer.check(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                val disposable = IfPer.with(activity)
                    .request(Manifest.permission.POST_NOTIFICATIONS)
                    .subscribe { CallbackAdapter(PermissionTipsAction(forceRequest, activity, 3), 12).accept(it) }
                DeviceUtils.bindAutoDisposeToActivity(disposable, activity)
            }
        } else {
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled() && forceRequest) {
                WidgetHelper.openNotificationSettings(activity)
            }
        }
    }
}
