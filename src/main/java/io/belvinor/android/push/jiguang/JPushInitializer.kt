/*
 * Registers a VivoPushProvider under the JPUSH key of PushManager2.vendors, built on the context
 * as wrapped by CondomContext with the tag JPUSH_main.
 */
package io.belvinor.android.push.jiguang

import android.content.Context
import androidx.annotation.Keep
import com.oasisfeng.condom.CondomContext
import app.push.vivo.VivoPushProvider
import core.lifecycle.PushManager2
import core.lifecycle.ServiceInitializer

@Keep
class JPushInitializer: ServiceInitializer {

    override fun initialize(context: Context) {
        PushManager2.vendors["JPUSH"] = VivoPushProvider(
            CondomContext.wrap(
                context,
                "JPUSH_main"
            ),
            0
        )
    }
}
