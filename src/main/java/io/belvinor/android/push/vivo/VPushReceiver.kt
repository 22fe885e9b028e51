/*
 * Receives the vivo push registration id, logs it under the "ifpush" tag, and posts it to
 * PushManager2 wrapped in a LogMessage with code 13.
 */
package io.belvinor.android.push.vivo

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import app.bundle.LogMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import core.lifecycle.PushManager2

@Keep
class VPushReceiver : OpenClientPushMessageReceiver() {
    override fun onReceiveRegId(context: Context, regId: String) {
        val message = "vivo push reg id: $regId"
        Log.d("ifpush", message)
        PushManager2.post(PushManager2, LogMessage(regId, 13))
    }
}
