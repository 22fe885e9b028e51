/*
 * Logs each new Huawei push token and posts it to PushManager2 inside a LogMessage; a null token
 * is ignored.
 */
package io.belvinor.android.push.huawei

import android.util.Log
import com.huawei.hms.push.HmsMessageService
import core.lifecycle.PushManager2
import app.bundle.LogMessage

class HwMessageService : HmsMessageService() {

    override fun onNewToken(s: String?) {
        if (s != null) {
            Log.d("ifpush", "huawei push reg id: $s")
            PushManager2.post(PushManager2, LogMessage(s, 7))
        }
    }
}
