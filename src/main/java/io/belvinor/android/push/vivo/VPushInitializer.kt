/*
 * Registers a VivoPushProvider under the "VIVO2" key in PushManager2.vendors only when the vivo
 * PushClient reports that the device supports push. Otherwise nothing is registered.
 */
package io.belvinor.android.push.vivo

import android.content.Context
import androidx.annotation.Keep
import app.push.vivo.VivoPushProvider
import com.vivo.push.PushClient
import core.lifecycle.PushManager2
import core.lifecycle.ServiceInitializer

@Keep
class VPushInitializer : ServiceInitializer {

    override fun initialize(context: Context) {
        val pushClient = PushClient.getInstance(context)
        if (pushClient.isSupport) {
            PushManager2.vendors["VIVO2"] = VivoPushProvider(context, 1)
        }
    }
}
