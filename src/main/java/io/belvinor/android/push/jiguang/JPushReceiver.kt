/*
 * Handles JPush callbacks: custom message extras go to PushManager2 as an ImageTask, the
 * registration id is posted as a LogMessage, and connection changes are only logged.
 */
package io.belvinor.android.push.jiguang

import android.content.Context
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageReceiver
import app.push.image.ImageTask
import core.lifecycle.PushManager2
import app.bundle.LogMessage

class JPushReceiver : JPushMessageReceiver() {
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        val data = customMessage.extra
        Log.d("ifpush", "receive data: $data")
        Log.i("ifpush", "push message content: $data")
        PushManager2.post(PushManager2, ImageTask(3, context, data))
    }

    override fun onRegister(context: Context, registrationId: String?) {
        Log.d("ifpush", "jiguang push reg id: ${registrationId.orEmpty()}")
        // A null registration id is posted as an empty string rather than skipped.
        PushManager2.post(PushManager2, LogMessage(registrationId.orEmpty(), 9))
    }

    override fun onConnected(context: Context, b: Boolean) {
        Log.i("ifpush", "connected state change to $b")
    }
}
