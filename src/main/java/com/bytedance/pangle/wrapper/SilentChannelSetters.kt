package com.bytedance.pangle.wrapper

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Outlined NotificationChannel setters (API 26) of the app's silent foreground-notification
 * channel (AppInitializer.migrateAndInitPush): no sound and no vibration, as the app's other
 * silent channel (WidgetUpdater's alarm channel) sets them.
 */
@RequiresApi(Build.VERSION_CODES.O)
object SilentChannelSetters {
    /** No notification sound on the channel. */
    @JvmStatic
    fun muteSound(channel: NotificationChannel) {
        channel.setSound(null, null)
    }

    /** No vibration on the channel. */
    @JvmStatic
    fun disableVibration(channel: NotificationChannel) {
        channel.enableVibration(false)
    }
}
