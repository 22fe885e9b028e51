package com.oasisfeng.condom

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Outlined NotificationChannel setter (API 26) of the app's silent foreground-notification channel
 * (AppInitializer.migrateAndInitPush): no badge on the launcher icon, as the app's other silent
 * channel (WidgetUpdater's alarm channel) sets it.
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelBadgeSetters {
    /** No launcher badge for the channel's notifications. */
    @JvmStatic
    fun hideBadge(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }

    /**
     * Badge setter of the push channels (WidgetUtil.createNotificationChannel, after sound and
     * importance). INFERENCE: which NotificationChannel setter the outline held is not readable
     * from the caller; written as the badge counterpart of hideBadge with the platform default
     * (shown), so the channel keeps the system's behaviour.
     */
    @JvmStatic
    fun showBadge(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }
}
