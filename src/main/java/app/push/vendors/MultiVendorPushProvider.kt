/*
 * Wraps one of three push SDKs behind PushVendor, picking the SDK by the channel number fixed at
 * construction. The constructor reads that SDK's id and key from the app's manifest meta-data.
 * start registers with them and sets started. stop unregisters only while started is set, so
 * calling stop before start does nothing. getRegistrationId asks the SDK for its current id,
 * stores any non-empty value in PushManager2 preferences under a per-vendor key, and falls back to
 * the stored value when the SDK returns nothing.
 */
package app.push.vendors

import airpods.scanner.AppHelper
import android.content.Context
import android.content.pm.PackageManager
import app.push.oppo.OppoRegisterCallback
import app.widget.util.WidgetUtil
import com.heytap.msp.push.HeytapPushManager
import com.meizu.cloud.pushsdk.PushManager
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import core.lifecycle.PushManager2
import core.lifecycle.PushVendor

// Channel 0 is Meizu, 1 is OPPO, 2 is Xiaomi.
class MultiVendorPushProvider(context: Context, val channel: Int) : PushVendor(context) {
  var started: Boolean = false

  val appId: String
  val appKey: String

  init {
    val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    // A missing meta-data entry becomes an empty string through orEmpty, and any channel other
    // than 1 or 2 reads the Meizu entries.
    when (channel) {
      1 -> {
        // For OPPO the key goes into appId and the secret into appKey, and start passes both to
        // HeytapPushManager.register in that order.
        appId = metaData.getString("OPPO_PUSH_APP_KEY").orEmpty().trim()
        appKey = metaData.getString("OPPO_PUSH_APP_SECRET").orEmpty().trim()
      }
      2 -> {
        appId = metaData.getString("MI_PUSH_APP_ID").orEmpty().trim()
        appKey = metaData.getString("MI_PUSH_APP_KEY").orEmpty().trim()

        // Non-debuggable builds turn off the Xiaomi SDK's file log, while debuggable builds route
        // its log through AppHelper(7).
        if (!WidgetUtil.isDebuggable(context)) {
          Logger.disablePushFileLog(context)
        } else {
          Logger.setLogger(context, AppHelper(7))
        }
      }
      else -> {
        appId = metaData.getString("MZ_PUSH_APP_ID").orEmpty().trim()
        appKey = metaData.getString("MZ_PUSH_APP_KEY").orEmpty().trim()
      }
    }
  }

  override fun onStart() {
    when (channel) {
      // Every channel above 1 goes to the Xiaomi branch here.
      0 -> PushManager.clearNotification(context)
      1 -> HeytapPushManager.clearNotifications()
      else -> MiPushClient.clearNotification(context)
    }
  }

  override fun onBadgeChanged(badge: Int) {
    // Only channels 0 and 2 clear the notification whose id equals badge; channel 1 and any value
    // above 2 do nothing, unlike onStart, where every value above 1 reaches Xiaomi.
    when (channel) {
      0 -> PushManager.clearNotification(context, badge)
      2 -> MiPushClient.clearNotification(context, badge)
      else -> {
      }
    }
  }

  override fun getRegistrationId(): String {
    return when (channel) {
      // A null id becomes "" and the stored "reg_id_meizu" value is returned; a fresh id such as
      // "abc" overwrites the stored one and is returned.
      0 -> PushManager.getPushId(context).orEmpty().let {
        if (it.isEmpty()) PushManager2.getPref("reg_id_meizu")
        else {
          PushManager2.putPref("reg_id_meizu", it)
          it
        }
      }
      1 -> HeytapPushManager.getRegisterID().orEmpty().let {
        if (it.isEmpty()) PushManager2.getPref("reg_id_oppo")
        else {
          PushManager2.putPref("reg_id_oppo", it)
          it
        }
      }
      else -> MiPushClient.getRegId(context).orEmpty().let {
        if (it.isEmpty()) PushManager2.getPref("reg_id_xiaomi")
        else {
          PushManager2.putPref("reg_id_xiaomi", it)
          it
        }
      }
    }
  }

  override fun start() {
    when (channel) {
      0 -> {
        PushManager.register(context, appId, appKey)
        started = true
      }
      // OPPO first asks for notification permission; its registration result arrives at
      // OppoRegisterCallback, and started is set without waiting for it.
      1 -> {
        HeytapPushManager.requestNotificationPermission()
        HeytapPushManager.register(context, appId, appKey, OppoRegisterCallback())

        started = true
      }
      else -> {
        MiPushClient.registerPush(context, appId, appKey)
        started = true
      }
    }
  }

  override fun stop() {
    when (channel) {
      0 -> {
        // Clearing started makes a second stop a no-op until start runs again.
        if (started) {
          PushManager.unRegister(context, appId, appKey)
          started = false
        }
      }
      1 -> {
        if (started) {
          HeytapPushManager.unRegister()
          started = false
        }
      }
      else -> {
        // Xiaomi also drops its stored id, so getRegistrationId cannot fall back to it.
        if (started) {
          MiPushClient.unregisterPush(context)
          PushManager2.removePref("reg_id_xiaomi")
          started = false
        }
      }
    }
  }
}
