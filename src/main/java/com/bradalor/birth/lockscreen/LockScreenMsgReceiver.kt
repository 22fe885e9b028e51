package com.bradalor.birth.lockscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by LockScreenService while the lock-screen wallpaper is on: the screen going off
 * shows the dynamic wallpaper; the user unlocking closes it.
 */
class LockScreenMsgReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> context.startActivity(
                Intent(context, DynamicWallpaperActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            Intent.ACTION_USER_PRESENT -> context.sendBroadcast(
                Intent(DynamicWallpaperActivity.ACTION_CLOSE_WALLPAPER).setPackage(context.packageName)
            )
        }
    }
}
