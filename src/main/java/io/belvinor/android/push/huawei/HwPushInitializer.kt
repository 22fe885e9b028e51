/*
 * Registers a HuaweiPushService for the given context under the HMS key of PushManager2.vendors,
 * replacing any earlier entry.
 */
package io.belvinor.android.push.huawei

import android.content.Context
import androidx.annotation.Keep
import push.HuaweiPushService
import core.lifecycle.PushManager2
import core.lifecycle.ServiceInitializer

@Keep
class HwPushInitializer: ServiceInitializer {

    override fun initialize(context: Context) {
        PushManager2.vendors["HMS"] = HuaweiPushService(context)
    }
}
