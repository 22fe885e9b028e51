/*
 * Runs a foreground service that listens for screen-off and unlock broadcasts while a client is
 * bound to it. onCreate sets up a notification channel on Android O and later, builds a
 * notification whose tap opens WallpaperSettingActivity, and moves the service to the foreground.
 * The broadcast receiver is registered in onBind and unregistered in onUnbind, so both calls must
 * pair on the same context.
 */
package com.bradalor.birth.lockscreen

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.bradalor.birth.R

class LockScreenService : Service() {
    /**
     * One receiver instance is kept so that onUnbind unregisters exactly the object that onBind
     * registered.
     */
    private val receiver = LockScreenMsgReceiver()

    override fun onCreate() {
        super.onCreate()
        // Channels exist only from Android O. Below that, the id is passed to the builder
        // unchanged and NotificationCompat ignores it.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("belvinor", "birth")
        } else {
            "belvinor"
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, Intent(this, WallpaperSettingActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)

        // 通过builder 设置各种参数
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.app_circle)  // 设置图标
            .setContentTitle("锁屏壁纸")  // 设置标题
            .setContentText("已启用")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        // 通过启动服务来运行通知 值不能为0 否则不起作用
        startForeground(17, notification)
    }


    override fun onBind(intent: Intent): IBinder? {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)
        baseContext.registerReceiver(receiver, intentFilter)
        return null
    }

    override fun onUnbind(intent: Intent): Boolean {
        baseContext.unregisterReceiver(receiver)
        return super.onUnbind(intent)
    }

    /**
     * Returns the id it was given, so both branches in onCreate give the builder the same id.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }
}
