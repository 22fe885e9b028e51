/*
 * Turns a notification tap into a PushManager2.handleMessage call: on resume it checks the
 * launching intent, takes the payload from its extras or data URI, and then finishes.
 */
package io.belvinor.android.push.core

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import io.sentry.android.core.SentryLogcatAdapter
import core.lifecycle.PushManager2

class PushLandActivity : AppCompatActivity() {

    lateinit var notificationAction: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationAction = application.packageName + ".action.NOTIFICATION_CLICKED"
    }

    override fun onResume() {
        super.onResume()

        try {
            intent.apply {
                val pushData = this.data
                // With no data URI, the action must equal notificationAction, or require throws
                // into the catch block.
                if (pushData == null) {
                    require(notificationAction == action) {
                        "push data null or action is not valid"
                    }
                }
                val extras = intent.extras?.keySet()?.joinToString(",")
                Log.d("ifpush", "intent extras: ${extras ?: ""}")
                Log.d("ifpush", "data uri: $pushData")

                // The payload extra wins; the URI's payload query parameter is used only when the
                // extra is missing or empty.
                val payload = getStringExtra("payload").orEmpty().ifEmpty {
                    pushData?.getQueryParameter("payload").orEmpty()
                }
                PushManager2.handleMessage(0, payload, true, applicationContext)
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e("ifpush", "", e)
        } finally {
            // Runs on failure too, so the activity never stays open.
            finish()
        }

    }
}
