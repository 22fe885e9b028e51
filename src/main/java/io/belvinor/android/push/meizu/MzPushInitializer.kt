/*
 * Registers a MultiVendorPushProvider under the FLYME key of PushManager2.vendors only when
 * MzSystemUtils reports a Meizu device; on other devices the map is left unchanged.
 */
package io.belvinor.android.push.meizu

import android.content.Context
import androidx.annotation.Keep
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import app.push.vendors.MultiVendorPushProvider
import core.lifecycle.PushManager2
import core.lifecycle.ServiceInitializer

@Keep
class MzPushInitializer: ServiceInitializer {
    override fun initialize(context: Context) {
        if (MzSystemUtils.isBrandMeizu(context)) {
            PushManager2.vendors["FLYME"] = MultiVendorPushProvider(context, 0)
        }
    }
}
