/*
 * Runs one of two jobs picked by an integer task id. Id 19 stores an HTTP capture in the shared
 * debug notifier and rebuilds its single inbox notification. Id 23 runs a FutureTask on the
 * calling thread, and any other id does nothing. For id 19, the notifier's monitor covers the
 * one-time channel setup, the count and list updates, and the rebuild, so runs on different
 * threads post consistent snapshots.
 */
package push.task

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.widget4.SystemApiHelper
import app.debug3.DebugNotifier
import app.debug3.NotificationConfig as Notifiable
import cache.settings.CacheSettings
import app.http.ui.HttpListFragment
import io.belvinor.android.sdk.watcher.core.R
import io.belvinor.android.sdk.watcher.core.notification.DebugQueryActivity
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import java.util.concurrent.FutureTask
import progression.StepIterator
import app.analytics.WidgetUtils

/**
 * Runs the task selected by [taskId] against [target].
 */
class TaskRunnable(
  @JvmField val target: Any,
  @JvmField val taskId: Int,
) : Runnable {

  override fun run() {
    when (taskId) {
      19 -> {
        // Reading value runs the lazy's initializer on first access, and later reads return that
        // same instance.
        val notificationHelper = DebugNotifierHolder.notifier.value as DebugNotifier
        val httpCall = target as HttpCapture
        synchronized(notificationHelper) {
          // Once isShown is true, later runs skip channel creation, so the channel is created once
          // per notifier.
          if (!notificationHelper.isShown) {
            // Notification channels exist only from API 26, so older versions post without one.
            if (Build.VERSION.SDK_INT >= 26) {
              val manager = notificationHelper.notificationManager
              val dVar = notificationHelper.channel
              val channel = SystemApiHelper.createChannel(
                dVar.first as String,
                dVar.second as CharSequence
              )
              manager.createNotificationChannel(channel)
            }
            notificationHelper.isShown = true
          }

          // This block takes the monitor the thread already holds, and JVM monitors are reentrant,
          // so it never waits here.
          synchronized(notificationHelper) {
            if (httpCall.canCountPlus()) {
              notificationHelper.pendingCount++
            }
            notificationHelper.notifications.put(httpCall.notificationId(), httpCall)
            // The stored captures are capped at 10. A put that makes the size 11 removes the entry
            // at index 0, which leaves 10.
            if (notificationHelper.notifications.size() > 10) {
              notificationHelper.notifications.removeAt(0)
            }
          }

          val index = DebugQueryActivity.DEFAULT_INDEX
          val context = notificationHelper.appContext
          val intent = Intent(
            context,
            DebugQueryActivity::class.java
          )
            .putExtra("frg", HttpListFragment::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
          // extras. Recent Android versions require a mutability flag such as FLAG_IMMUTABLE.
          val pi = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
          )
          val builder = NotificationCompat.Builder(context, notificationHelper.channel.first as String)
            .setContentIntent(pi)
            .setLocalOnly(true)
            .setSmallIcon(R.drawable.debug_ic_notification)
            .setContentTitle(notificationHelper.channel.second as CharSequence)

          val style = NotificationCompat.InboxStyle()
          var j = 0

          // newest entries first, at most 10 lines
          val lastIndex = notificationHelper.notifications.size() - 1
          val progression = WidgetUtils.alignToStep(lastIndex, 0, -1)
          val iterator = StepIterator(lastIndex, progression, -1)
          while (iterator.hasMore) {
            val i = iterator.nextInt()
            // j counts every visited index, but only the first 10 become lines. The first index
            // visited also sets the collapsed content text.
            if (j < 10) {
              if (j == 0) {
                builder.setContentText(
                  (notificationHelper.notifications.valueAt(i) as Notifiable)
                    .notificationStr()
                )
              }
              style.addLine(
                (notificationHelper.notifications.valueAt(i) as Notifiable)
                  .notificationStr()
              )
            }

            j++
          }
          val shown = builder
            .setAutoCancel(true)
            .setStyle(style)
            .setSubText(notificationHelper.pendingCount.toString())
          // Each run posts under the same notificationId, so it replaces the earlier notification
          // instead of adding another.
          notificationHelper.notificationManager.notify(notificationHelper.notificationId, shown.build())
        }
      }

      // Runs the future on this thread, and the FutureTask keeps its result or exception for
      // get().
      23 -> (target as FutureTask<*>).run()
    }
  }
}

/**
 * The one debug notifier task 19 works on: CacheSettings' lazy over HttpComponentFactory kind 3
 * (the notifier with the "http" channel). It is built on first use, and every caller gets the same
 * instance, so its shown flag, pending count and capture list are shared.
 */
object DebugNotifierHolder {
  @JvmField
  val notifier: Lazy<*> = CacheSettings.cachePolicyExtra
}
