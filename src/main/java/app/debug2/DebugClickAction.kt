/*
 * Runs one of three settings-screen click actions, chosen by index. Index 0 sets a log tag and
 * requests location permission, handing over a ViewClickAction on the same binding. Index 1 posts
 * a local notification that opens AgreementActivity with the URL typed into the binding's edit
 * text. Any other index opens that typed text as a link.
 */
package app.debug2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.WidgetUtils
import app.album.publish.LazyConstantProvider
import app.enums.AnalyticsEvents
import app.prefs2.AppUtils
import app.ui.binding.SettingsBinding2
import app.widget4.DeviceInfo
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity

class DebugClickAction(private val fragment: PathPickerFragment, private val binding: SettingsBinding2, private val index: Int) : (View) -> Any {
    override fun invoke(view: View): Any {
        when (index) {
            0 -> {
                AppUtils.setLogTag(null, LazyConstantProvider(5))
                // The ViewClickAction built with index 1 is passed to the permission request
                // together with the same binding.
                WidgetUtils.requestLocationPermission(fragment.requireActivity(), false, ViewClickAction(
                    binding,
                    1
                )
                )
            }

            1 -> {
                val context = fragment.requireContext()
                val link = binding.editText.text.toString()
                // This id must match the one given to NotificationCompat.Builder below. On Android
                // O and later, a notification posted to a channel that was never created is not
                // shown.
                val channelId = "debug-notification"
                //创建通知渠道
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    app.widget4.SystemApiHelper.noop()
                    val channelName = context.getString(R.string.text_notification_name)
                    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                    channel.enableLights(true)
                    channel.enableVibration(true)
                    channel.setShowBadge(true)
                    channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    val manager = ContextCompat.getSystemService(
                        context,
                        NotificationManager::class.java
                    )
                    // If the system service is unavailable, the manager is null and no channel is
                    // created.
                    manager?.createNotificationChannel(channel)
                }
                val intent = Intent(context, AgreementActivity::class.java)
                    .putExtra("url", link)
                // The request code comes from the link's hash, so different links get distinct
                // PendingIntents. Posting the same text twice gives the same code, and
                // FLAG_UPDATE_CURRENT refreshes that intent's extras.
                val requestCode = link.hashCode()
                DeviceInfo.defaultAddressBase
                // Recent Android versions require an explicit mutability flag when creating a
                // PendingIntent, so FLAG_IMMUTABLE is set alongside FLAG_UPDATE_CURRENT.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val contentIntent = PendingIntent.getActivity(context, requestCode, intent, flags)
                val name = "手动通知"
                val notification =
                    NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(name)
                        .setContentText("点击跳转")
                        .setContentIntent(contentIntent)
                        .setLocalOnly(true)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setOngoing(false)
                        .setShowWhen(false)
                        .build()
                AnalyticsEvents.trackNotiCreate(name)
                // The fixed id 1 means each new manual notification replaces the one shown before
                // it.
                NotificationManagerCompat.from(context).notify(1, notification)
            }

            else -> {
                // The typed text is opened directly, with no notification step in between.
                val link = binding.editText.text.toString()
                WidgetHelper.openLink(fragment.rootContext, link)
            }
        }
        // Returns Unit to satisfy the (View) -> Any function type.
        return Unit
    }
}
