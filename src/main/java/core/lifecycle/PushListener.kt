package core.lifecycle

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.push2.PushNotifier
import com.bradalor.birth.R
import com.google.gson.Gson
import io.belvinor.android.box.main.HomeActivity
import io.belvinor.android.box.ui.TranslucentActivity
import io.belvinor.android.push.notification.PushMessage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's push listener ([PushManager2.listener]): parses the vendors' push payloads with
 * [gson], shows each message as a notification and counts the notification ids in [idCounter].
 */
class PushListener {
    val gson = Gson()
    val idCounter = AtomicInteger()
    private val scope = MainScope()

    /** Shows [message] in its own channel; the image is fetched by [PushNotifier] before posting. */
    fun handleMessage(context: Context, message: PushMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(message.channelId, message.channelName, NotificationManager.IMPORTANCE_HIGH)
            ContextCompat.getSystemService(context, NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        val text = message.body.orEmpty()
        val builder = NotificationCompat.Builder(context, message.channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(message.title)
            .setContentText(text)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        message.soundUri(context)?.let { builder.setSound(it) }
        scope.launch {
            PushNotifier(message, builder, text, this@PushListener, context).send()
        }
    }

    companion object {
        /** A message with a link opens it through the link router; one without opens the app. */
        @JvmStatic
        fun buildPushClickIntent(context: Context, message: PushMessage): Intent {
            val link = message.link
            return if (link.isNullOrEmpty()) {
                Intent(context, HomeActivity::class.java)
            } else {
                Intent(context, TranslucentActivity::class.java).putExtra("url", link)
            }
        }
    }
}
