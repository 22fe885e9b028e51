/*
 * Handles Xiaomi push callbacks, logging each one under "ifpush" first. An arrived notification is
 * posted to PushManager2 as a PushInitTask, and a clicked one goes straight to
 * PushManager2.handleMessage. Pass-through messages are only logged. A successful register command
 * posts the registration token as a LogMessage with code 12.
 */
package io.belvinor.android.push.xiaomi

import android.content.Context
import android.util.Log
import app.bundle.LogMessage
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import core.lifecycle.PushInitTask
import core.lifecycle.PushManager2

class XmPushReceiver : PushMessageReceiver() {
    override fun onNotificationMessageArrived(
            context: Context,
            miPushMessage: MiPushMessage
    ) {
        Log.d("ifpush", "onNotificationMessageArrived $miPushMessage")

        PushManager2.post(PushManager2,
                PushInitTask(context, miPushMessage.content, miPushMessage.notifyId)
        )
    }

    override fun onNotificationMessageClicked(
            context: Context,
            miPushMessage: MiPushMessage
    ) {
        Log.d("ifpush", "onNotificationMessageClicked $miPushMessage")

        // Unlike arrival, which posts a task, a click is handed to handleMessage at once, with the
        // flag set to true.
        PushManager2.handleMessage(
                miPushMessage.notifyId, miPushMessage.content, true, context
        )
    }

    override fun onReceivePassThroughMessage(
            context: Context,
            miPushMessage: MiPushMessage
    ) {
        // Pass-through payloads stop here and are never forwarded to PushManager2.
        Log.d("ifpush", "onReceivePassThroughMessage $miPushMessage")
    }

    override fun onReceiveRegisterResult(context: Context, miPushCommandMessage: MiPushCommandMessage) {
        val command = miPushCommandMessage.command
        val cmdArgs = miPushCommandMessage.commandArguments
        // The token is the first command argument, and a null list, an empty list or a null first
        // element all give "". For example, arguments ["abc"] give "abc", while [] gives "".
        val token = if (cmdArgs == null || cmdArgs.isEmpty()) {
            null
        } else {
            cmdArgs.get(0)
        } ?: ""

        // Only a "register" command with result code 0 is reported, and other commands or failures
        // are dropped silently. The token may still be "" at this point.
        if ("register" == command && miPushCommandMessage.resultCode == 0L) {
            val message = "xiaomi push reg id: $token"
            Log.d("ifpush", message)
            PushManager2.post(PushManager2, LogMessage(token, 12))
        }
    }

}
