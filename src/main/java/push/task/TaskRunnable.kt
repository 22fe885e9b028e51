package push.task

import action.Action
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import cache.CacheController
import app.media3.MediaTaskCallback
import widgetedit.ItemClickAction
import client.PushClient
import com.blankj.utilcode.util.NetworkUtils.NetworkChangedReceiver
import com.contrarywind.view.WheelView
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import widgetedit.LabelContent
import common.NextStepClickHandler
import app.widget4.AppController
import app.widget4.SystemApiHelper
import convert.AppUtils
import crypto.PublicKeyProvider
import app.debug3.DebugNotifier
import debug.Notifiable
import debugstore.DebugNotifierHolder
import app.hybrid.handler.DeferredAction
import app.data.store.PermissionDialogHelper
import download.ProgressUpdate
import download.ResponseHolder
import download.ViewDimens
import files.FileUtils
import filter.ExpiredFileFilter
import flags.HeaderSupplier
import app.http.ui.HttpListFragment
import http.HttpResponse
import io.belvinor.android.sdk.watcher.core.R
import io.belvinor.android.sdk.watcher.core.notification.DebugQueryActivity
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import java.io.File
import java.util.concurrent.FutureTask
import loader.DownloadJob
import loader.DownloadTask
import loader.Listener
import loader.ProgressSink
import app.platform.ApiLogger
import message.CommandMessage
import mtopsdk.mtop.intf.Mtop
import okhttp3.Call
import pending.PendingTask
import progress.ResponseParser
import progression.StepIterator
import app.bootstrap.AppContextHolder
import pushkey.PushKeyRequest
import pushtask.BasePushTask
import app.debug3.BaseQueryFragment
import request.RequestContext
import rx.AdUnlockState
import rx.Emitter2
import selection.SelectionState
import app.listeners.ListenerHolder
import toggle.ToggleLambda
import app.bluetooth.TopBarConfigs
import app.util.Helpers
import app.analytics.WidgetUtils

/**
 * Runs the task selected by [taskId] against [target].
 */
class TaskRunnable(
  @JvmField val target: Any,
  @JvmField val taskId: Int,
) : Runnable {

  /**
   * A command message always runs as task 9. The client is not kept.
   */
  constructor(client: PushClient, message: CommandMessage) : this(message, 9)

  override fun run() {
    // Each id expects its own target type. A target of the wrong type fails with
    // ClassCastException at the cast.
    when (taskId) {
      0 -> {
        val taskRunnable = target as DefaultVipClickIntentFactory
        taskRunnable.host.container.removeView(taskRunnable.view)
        taskRunnable.showing = false
        taskRunnable.attached = false
      }

      1 -> {
        val i2 = NextStepClickHandler.getNetworkType()
        val receiver = target as NetworkChangedReceiver
        // This runs only when the network type has changed. The stored type is updated before the
        // listeners are reached.
        if (receiver.OooO00o != i2) {
          receiver.OooO00o = i2
          // any registered listener ends in a ClassCastException
          if (i2 == 8) {
            val iterator = receiver.OooO0O0.iterator()
            if (iterator.hasNext()) {
              iterator.next()
              throw ClassCastException()
            }
          } else {
            val iterator = receiver.OooO0O0.iterator()
            if (iterator.hasNext()) {
              iterator.next()
              throw ClassCastException()
            }
          }
        }
      }

      2 -> (target as LabelContent).refresh()
      3 -> (target as LabelContent).refresh()
      4 -> {
        target as SelectionState
      }

      5 -> {
        val taskRunnable: WheelView = target as WheelView
        taskRunnable.OooO.OooO0O0(taskRunnable.currentItem)
      }

      6 -> {
        // The target here is a TaskRunnable wrapping an Mtop, as posted by task 7. Errors from the
        // extra task are logged, not rethrown.
        val taskRunnable = target as TaskRunnable
        try {
          val mtop: Mtop = taskRunnable.target as Mtop
          // execute extra task
          mtop.OooO0OO.executeExtraTask(mtop.OooO0O0)
        } catch (e: Throwable) {
          ApiLogger.log(
            "mtopsdk.Mtop",
            null,
            e,
            Helpers.appendTwoStrings(
              StringBuilder(), (taskRunnable.target as Mtop).instanceId, " [init] executeExtraTask error."
            )
          )
        }
      }

      7 -> {
        val mtop = target as Mtop
        try {
          // The finally block sets the init flag and notifies waiters even when the core task
          // throws. Without it, threads waiting on this lock would block forever. The exception
          // still reaches the outer catch and is logged.
          synchronized(mtop.OooO0o) {
            val start = System.currentTimeMillis()
            try {
              mtop.OooO0oO()
              mtop.OooO0OO.executeCoreTask(mtop.OooO0O0)
              // The extra task is wrapped around this runnable so that task 6 can reach the same
              // Mtop and run off this lock.
              val runnable = TaskRunnable(
                this,
                6
              )
              WidgetUtils.submitMtopTask(runnable)
            } finally {
              ApiLogger.info(
                "mtopsdk.Mtop",
                null,
                mtop.instanceId + " [init]do executeCoreTask cost[ms]: " +
                  (System.currentTimeMillis() - start)
              )
              mtop.OooO0o0 = true
              (mtop.OooO0o as java.lang.Object).notifyAll()  // wake threads waiting on the init lock
            }
          }
        } catch (e: Exception) {
          ApiLogger.log(
            "mtopsdk.Mtop",
            null,
            e,
            Helpers.appendTwoStrings(StringBuilder(), mtop.OooO00o, " [init] executeCoreTask error.")
          )
        }
      }

      8 -> (target as TopBarConfigs).update()
      9 -> {
        val message = target as CommandMessage
        val pushService = AppContextHolder.pushService
        if (pushService == null) {
          PermissionDialogHelper.logError("pushService is null , please check param of parseCommandMessage(2)")
        } else {
          val pushCallback = pushService.pushCallback
          if (pushCallback == null) {
            PermissionDialogHelper.logError("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)")
          } else {
            // Commands not listed here are ignored.
            when (message.command) {
              12306 -> pushCallback.onGetPushStatus(
                message.responseCode,
                AppUtils.safeParseInt(message.content)
              )

              12290 -> pushCallback.onUnRegister(message.responseCode)
              12289 -> {
                val i3 = message.responseCode
                // The register id is stored only on response code 0, but onRegister is told either
                // way.
                if (i3 == 0) {
                  pushService.registerId = message.content
                }
                pushCallback.onRegister(i3, message.content)
              }

              12298 -> pushCallback.onSetPushTime(message.responseCode, message.content)
              12309 -> pushCallback.onGetNotificationStatus(
                message.responseCode,
                AppUtils.safeParseInt(message.content)
              )

              12316, 12317 -> {
                val iSetNotificationListener = pushService.setNotificationCallback
                iSetNotificationListener?.onSetAppNotificationSwitch(message.responseCode)
              }

              12318 -> {
                // Content that is not a number is reported as 0.
                var i =
                  0
                try {
                  i =
                    message.content.toInt()
                } catch (e2: java.lang.Exception) {
                }
                val iGetNotificationListener = pushService.getNotificationCallback
                iGetNotificationListener?.onGetAppNotificationSwitch(message.responseCode, i)
              }

              12287 -> pushCallback.onError(message.responseCode, message.content)
            }
          }
        }
      }

      10 -> {
        val pendingTask = target as PendingTask
        // The compareAndSet makes start run at most once, even if this task is posted several
        // times.
        if (pendingTask.started.compareAndSet(
            false, true
          )
        ) {
          pendingTask.start()
        }
      }

      11 -> {
        DebugLogger.d("AdNotification", "ad priority valid time out")
        (target as HttpResponse).onTimeout()
      }

      12 -> {
        val fileItem = target as String
        // The cutoff is now minus 24 hours in milliseconds, passed as a string. For example, a
        // time of 1000000000 gives "913600000".
        val oneDayAgo = (System.currentTimeMillis() - 86400000L)
          .toString()
        val dir = File(fileItem)
        // A path that is not a directory leaves the array empty, so nothing is deleted.
        var result = arrayOf<File>()
        if (dir.isDirectory) {
          result = dir.listFiles(ExpiredFileFilter(oneDayAgo))
        }
        for (item in result) {
          FileUtils.delete(item.path)
          DebugLogger.i(
            "AbstractPushNotification",
            "Delete file directory " + item.name + "\n"
          )
        }
      }

      13 -> {
        val context = (target as PushKeyRequest).context
        val mzPushServicePackageName = MzSystemUtils.getMzPushServicePackageName(context)
        // The first-request flag defaults to true and is cleared before the fetch. So the key is
        // requested at most once per push service package, even if the fetch fails or returns
        // nothing.
        if (context.getSharedPreferences(
            "mz_push_preference", Context.MODE_PRIVATE
          ).getBoolean(
            androidx.compose.material3.OooO00o_2.OooOOO(mzPushServicePackageName, ".first_request_publicKey"), true
          )
        ) {
          context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit()
            .putBoolean(
              androidx.compose.material3.OooO00o_2.OooOOO(mzPushServicePackageName, ".first_request_publicKey"), false
            ).apply()
          // A key is fetched only when none is stored. An empty result is not saved.
          if (TextUtils.isEmpty(
              context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE)
                .getString(
                  Helpers.appendTwoStrings(
                    StringBuilder(), mzPushServicePackageName, ".encryption_public_key"
                  ), ""
                )
            )
          ) {
            val publicKey = PublicKeyProvider.requestPublicKey()
            if (!TextUtils.isEmpty(publicKey)) {
              context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit()
                .putString(
                  androidx.compose.material3.OooO00o_2.OooOOO(mzPushServicePackageName, ".encryption_public_key"),
                  publicKey
                ).apply()
            }
          }
        }
      }

      14 -> (target as BasePushTask).execute()
      15 -> {
        val taskRunnable = target as ProgressUpdate
        val source = taskRunnable.source

        val loadingImageView: ViewDimens =
          source.handler
        val size: Long = taskRunnable.bytesRead
        val progress: Long = source.contentLength
        val loadingImageTask: AppController =
          loadingImageView.controller
        val requestContext =
          (loadingImageTask.host as MediaTaskCallback).target as RequestContext
        var isTaskCanceled: Boolean =
          (requestContext.cancelFlag as HeaderSupplier).canceled
        // A task counts as canceled if the flag is set or if its listener reports cancellation.
        if (!isTaskCanceled) {
          val l: Listener? =
            (requestContext.listenerHolder as ListenerHolder).listener as Listener?
          if (l != null) {
            isTaskCanceled = l.isCancelled()
          }
        }
        // On cancel, the flag is set and the HTTP call is canceled, and no further progress is
        // forwarded.
        if (isTaskCanceled) {
          val payload = loadingImageTask.payload as RequestContext
          (payload.cancelFlag as HeaderSupplier).canceled = true
          val okHttpCaller: ResponseHolder? =
            payload.responseHolder as ResponseHolder?
          if (okHttpCaller != null) {
            // The holder is locked so the check and cancel act on one call. A call that is already
            // canceled is not canceled again.
            synchronized(okHttpCaller) {
              val call: Call? = okHttpCaller.call
              if (call != null && !call.isCanceled()) okHttpCaller.call.cancel()
            }
          }
          return
        }
        val parser: ResponseParser? = loadingImageTask.state as ResponseParser?
        parser?.update(size, progress)
      }

      16 -> {
        val taskRunnable = target as DownloadTask
        (taskRunnable.job.request.payload as ProgressSink)
          .onProgress(1.0)
      }

      17 -> {
        val runnable1 = target as MediaTaskCallback
        val runnable2 = (runnable1.target as MediaTaskCallback).target as DownloadJob
        (runnable2.request.payload as ProgressSink)
          .onProgress(1.0)
      }

      18 -> {
        ((target as CacheController).task as Action).invoke()
      }

      19 -> {
        val notificationHelper = DebugNotifierHolder.notifier.value as DebugNotifier
        val httpCall = target as HttpCapture
        // The channel is created only on the first notification. Notification channels exist only
        // from API 26.
        synchronized(notificationHelper) {
          if (!notificationHelper.isShown) {
            if (Build.VERSION.SDK_INT >= 26) {
              val manager = notificationHelper.notificationManager
              androidx.media.OooO00o_2.OooOOO()
              val dVar = notificationHelper.channel
              val channel = SystemApiHelper.createChannel(
                dVar.first as String,
                dVar.second as CharSequence
              )
              manager.createNotificationChannel(channel)
            }
            notificationHelper.isShown = true
          }

          synchronized(notificationHelper) {
            if (httpCall.canCountPlus()) {
              // Only captures that allow it raise the pending count shown as the sub-text.
              notificationHelper.pendingCount++
            }
            notificationHelper.notifications.put(httpCall.notificationId(), httpCall)
            // At most 10 captures are kept. Past that, the entry at index 0 is dropped.
            if (notificationHelper.notifications.size() > 10) {
              notificationHelper.notifications.removeAt(0)
            }
          }

          val index = DebugQueryActivity.OooO
          val context = notificationHelper.appContext
          val intent = Intent(
            context,
            DebugQueryActivity::class.java
          )
            .putExtra("frg", HttpListFragment::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          // FLAG_IMMUTABLE is required for PendingIntents on API 31 and above. FLAG_UPDATE_CURRENT
          // refreshes the extras of an existing intent.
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
          // Indices run from lastIndex down to 0. For example, 10 entries give 9, 8, ..., 0. The
          // newest one also becomes the content text.
          val progression = WidgetUtils.alignToStep(lastIndex, 0, -1)
          val iterator = StepIterator(lastIndex, progression, -1)
          while (iterator.hasMore) {
            val i = iterator.nextInt()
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
          // The fixed notification id makes each call replace the previous notification instead of
          // stacking a new one.
          notificationHelper.notificationManager.notify(notificationHelper.notificationId, shown.build())
        }
      }

      20 -> (target as ItemClickAction).future.cancel()
      21 -> {
        val queryFragment = target as BaseQueryFragment

        val observable: AdUnlockState =
          queryFragment.upstream as AdUnlockState
        // Dispose is in the finally block, so the upstream is released even if onComplete throws.
        try {
          (queryFragment.downstream as Emitter2).onComplete()
        } finally {
          observable.dispose()
        }
      }
      22 -> (target as ToggleLambda).disposable.dispose()
      23 -> (target as FutureTask<*>).run()
      else -> (target as DeferredAction).execute()
    }
  }
}
