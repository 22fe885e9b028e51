package app.push.oppo

import android.util.Log
import app.bundle.LogMessage
import com.heytap.msp.push.callback.ICallBackResultService
import core.lifecycle.PushManager2

/**
 * OPPO register results. A successful register stores and reports the id like the other vendors'
 * receivers; a successful unregister drops the stored id.
 */
class OppoRegisterCallback : ICallBackResultService {
    override fun onRegister(responseCode: Int, registerID: String?) {
        Log.d("ifpush", "oppo push register code: $responseCode reg id: $registerID")
        if (responseCode == 0) {
            PushManager2.post(PushManager2, LogMessage(registerID.orEmpty(), LogMessage.OPPO_TOKEN_FETCHED))
        }
    }

    override fun onUnRegister(responseCode: Int) {
        Log.d("ifpush", "oppo push unregister code: $responseCode")
        if (responseCode == 0) {
            PushManager2.post(PushManager2, OppoClearRegIdAction.instance)
        }
    }

    override fun onSetPushTime(responseCode: Int, pushTime: String?) {
        Log.d("ifpush", "oppo push set push time code: $responseCode $pushTime")
    }

    override fun onGetPushStatus(responseCode: Int, status: Int) {
        Log.d("ifpush", "oppo push status code: $responseCode status: $status")
    }

    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        Log.d("ifpush", "oppo notification status code: $responseCode status: $status")
    }

    override fun onError(errorCode: Int, message: String?) {
        Log.w("ifpush", "oppo push error code: $errorCode $message")
    }
}
