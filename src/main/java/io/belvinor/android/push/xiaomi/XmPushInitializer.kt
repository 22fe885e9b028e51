/*
 * Registers a MultiVendorPushProvider built with argument 2 under the "XIAOMI" key in
 * PushManager2.vendors, with no device-support check.
 */
package io.belvinor.android.push.xiaomi

import android.content.Context
import androidx.annotation.Keep
import app.push.vendors.MultiVendorPushProvider
import core.lifecycle.PushManager2
import core.lifecycle.ServiceInitializer

@Keep
class XmPushInitializer : ServiceInitializer {

    override fun initialize(context: Context) {
        PushManager2.vendors["XIAOMI"] = MultiVendorPushProvider(context, 2)
    }
}
