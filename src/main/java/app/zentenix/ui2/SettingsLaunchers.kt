package app.zentenix.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import io.belvinor.android.box.service.NotificationMusicListenerService

/**
 * Opens the notification access settings at this app's listener (the same intents SettingsOpener
 * kind 0 starts); when nothing resolves the pointed intent, or starting it fails, the plain
 * listener-settings page opens.
 */
fun LaunchNotificationAccessSetting(context: Context) {
    val result = runCatching {
        val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        val componentName = context.packageName + "/" + NotificationMusicListenerService::class.java.name
        intent.putExtra(":settings:fragment_args_key", componentName)
        val bundle = Bundle()
        bundle.putString(":settings:fragment_args_key", componentName)
        intent.putExtra(":settings:show_fragment_args", bundle)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            context.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
        }
    }
    result.exceptionOrNull()?.let {
        context.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
    }
}

/** Opens the "modify system settings" permission page of this app. */
fun LaunchWriterSetting(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName))
    )
}
