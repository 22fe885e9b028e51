/*
 * Wraps either JPush (channel 0) or vivo push (every other channel) behind PushVendor, with a
 * started flag that gates stop. start initializes the chosen SDK and sets started. stop turns the
 * SDK off only while started is set and, for JPush, only when the app's JPush process is running;
 * otherwise started stays true. getRegistrationId stores any non-empty id in PushManager2
 * preferences and returns the stored one when the SDK gives none. The vivo turn-on and turn-off
 * calls report through PushCallbackAdapter, built with 4 and 5 respectively.
 */
package app.push.vivo

import android.content.Context
import android.os.Process
import android.util.Log
import app.push.PushCallbackAdapter
import app.widget.util.WidgetUtil
import cn.jpush.android.api.JPushInterface
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException
import core.lifecycle.PushManager2
import core.lifecycle.PushVendor
import io.belvinor.android.push.jiguang.R
import io.sentry.android.core.SentryLogcatAdapter

// Channel 0 uses JPush, every other channel uses vivo push.
class VivoPushProvider(context: Context, val channel: Int) : PushVendor(context) {
  companion object {
    @JvmStatic
    fun logPushState(new: Int, on: Boolean) {
      val logInfo = "vivo push turn ${if (on) "on" else "off"}, new state: $new"
      if (new == 0) {
        Log.d("ifpush", logInfo)
      } else {
        SentryLogcatAdapter.e("ifpush", logInfo, null)
      }
    }
  }

  var started: Boolean = false

  override fun onStart() {
    when (channel) {
      0 -> {
        JPushInterface.clearAllNotifications(context)
        JPushInterface.clearLocalNotifications(context)
      }
      else -> {
      }
    }
  }

  override fun onBadgeChanged(badge: Int) {
    // Only JPush clears the notification whose id equals badge, and vivo channels ignore the call.
    when (channel) {
      0 -> {
        JPushInterface.clearNotificationById(context, badge)
      }
    }
  }

  override fun getRegistrationId(): String {
    return when (channel) {
      // An empty JPush id falls back to the stored "reg_id_jiguang" value, and a non-empty one
      // replaces it.
      0 -> JPushInterface.getRegistrationID(context).let {
        if (it.isEmpty()) PushManager2.getPref("reg_id_jiguang")
        else {
          PushManager2.putPref("reg_id_jiguang", it)
          it
        }
      }
      else -> {
        PushClient.getInstance(context).regId.orEmpty().let {
          if (it.isEmpty()) PushManager2.getPref("reg_id_vivo")
          else {
            PushManager2.putPref("reg_id_vivo", it)
            it
          }
        }
      }
    }
  }

  override fun start() {
    when (channel) {
      0 -> {
        JPushInterface.setDebugMode(WidgetUtil.isDebuggable(context))
        JPushInterface.init(context)

        // 恢复通知
        JPushInterface.resumePush(context)
        started = true
      }
      else -> {
        try {
          val pushClient = PushClient.getInstance(context)

          // checkManifest runs only while started is false, so a repeat start after a successful
          // one skips it.
          if (!started) {
            pushClient.checkManifest()
          }

          pushClient.initialize()
          pushClient.turnOnPush(PushCallbackAdapter(this, 4))
          started = true
        } catch (e: VivoPushException) {
          SentryLogcatAdapter.e("ifpush", "", e)
        }
      }
    }
  }

  override fun stop() {
    when (channel) {
      0 -> {
        if (started) {
          // The expected process name is the package name plus this resource's suffix, so package
          // "com.example.app" with suffix ":x" must match "com.example.app:x".
          val processName = context.getString(R.string.push_jiguang_process_name)

          var pid = -1
          val am = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
          val processes = am.runningAppProcesses.orEmpty()

          for (process in processes) {
            // Requiring this app's uid as well as the name keeps the search to the app's own
            // processes.
            if (process.uid == Process.myUid() && process.processName == context.packageName + processName) {
              pid = process.pid
              break
            }
          }

          // Only stop JPush while its push process is running
          if (pid < 0) {
            // Returning here leaves started true, so a later stop tries again.
            return
          }

          JPushInterface.stopPush(context)
          started = false
        }
      }
      else -> {
        if (started) {
          // started is cleared as soon as the call is made, without waiting for the callback.
          PushClient.getInstance(context).turnOffPush(PushCallbackAdapter(this, 5))
          started = false
        }
      }
    }
  }
}
