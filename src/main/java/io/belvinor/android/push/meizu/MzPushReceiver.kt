/*
 * Handles Meizu push callbacks. The push id from registration is posted to PushManager2 as a
 * LogMessage. An arrived notification becomes a PushInitTask, and a clicked one goes straight to
 * PushManager2.handleMessage. Unregister, switch, tag, alias and delete events are only logged.
 * Both notification paths read the payload the same way, from the payload query parameter of the
 * message's self-defined content string.
 */
package io.belvinor.android.push.meizu

import android.content.Context
import android.net.Uri
import android.util.Log
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import core.lifecycle.PushInitTask
import core.lifecycle.PushManager2
import app.bundle.LogMessage

class MzPushReceiver : MzPushMessageReceiver() {

    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        // A missing push id is posted as an empty string.
        val pushId = registerStatus.pushId.orEmpty()
        Log.i("ifpush", "meizu push reg id: $pushId")
        PushManager2.post(PushManager2, LogMessage(pushId, 10))
    }

    override fun onUnRegisterStatus(context: Context, unRegisterStatus: UnRegisterStatus) {
        Log.i("ifpush", "onUnRegisterStatus $unRegisterStatus")
    }

    override fun onPushStatus(context: Context, pushSwitchStatus: PushSwitchStatus) {
        Log.i("ifpush", "onPushStatus $pushSwitchStatus")
    }

    override fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus) {
        Log.i("ifpush", "onSubTagsStatus $subTagsStatus")
    }

    override fun onSubAliasStatus(context: Context, subAliasStatus: SubAliasStatus) {
        Log.i("ifpush", "onSubAliasStatus $subAliasStatus")
    }

    override fun onNotificationArrived(context: Context, pushMessage: MzPushMessage) {
        Log.i("ifpush", "onNotificationArrived $pushMessage")
        val urlStr = pushMessage.selfDefineContentString
        // For example, content ending in ?payload=abc yields abc, while a URI without that
        // parameter yields an empty payload.
        val url = Uri.parse(urlStr)
        val extra = url.getQueryParameter("payload").orEmpty()
        val id = pushMessage.notifyId
        // Arrival is posted as a PushInitTask carrying the notification id, while a click calls
        // handleMessage directly.
        PushManager2.post(PushManager2, PushInitTask(context, extra, id))
    }

    override fun onNotificationClicked(context: Context, pushMessage: MzPushMessage) {
        Log.i("ifpush", "onNotificationClicked $pushMessage")
        val urlStr = pushMessage.selfDefineContentString
        val url = Uri.parse(urlStr)
        val extra = url.getQueryParameter("payload").orEmpty()
        // The false flag differs from PushLandActivity, which passes true with id 0.
        PushManager2.handleMessage(pushMessage.notifyId, extra, false, context)
    }

    override fun onNotificationDeleted(context: Context, pushMessage: MzPushMessage) {
        Log.i("ifpush", "onNotificationDeleted $pushMessage")
    }
}
