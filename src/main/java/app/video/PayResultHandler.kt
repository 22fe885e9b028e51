/*
 * Handler whose behaviour is fixed by the constructor used. With an explicit Looper, it runs each
 * message's callback Runnable and then decrements the CallbackToken carried in obj under the
 * TokenRegistry lock. With the no-argument constructor, it reads messages as payment results and
 * resumes the continuation stored in AliPayChannel.callback.
 */
package app.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util8.AppUtils
import app.util8.payError
import pay.alipay.AliPayChannel
import app.purchase.PurchaseCancelledException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import pay.alipay.PayResultMessages

class PayResultHandler : Handler {
    val mode: Int

    constructor(looper: Looper) : super(looper) {
        mode = 0
    }

    /**
     * The no-argument Handler constructor binds to the current thread's Looper and throws if that
     * thread has none.
     */
    constructor() : super() {
        mode = 1
    }

    public override fun handleMessage(message: Message) {
        when (mode) {
            0 -> {
                val runnable = message.getCallback()
                if (runnable != null) {
                    runnable.run()
                    val any = message.obj
                    // A message with a callback must carry a CallbackToken in obj, or this cast
                    // throws.
                    val dimens = any as CallbackToken
                    val cacheDimens = TokenRegistry.`object`
                    synchronized( cacheDimens) {
                        if ( --dimens.reference== 0) {
                            throw NullPointerException()
                        }
                    }
                }
                else
                    super.handleMessage(message);
            }
            else -> {
                val s = "未知错误"
                if (message.what == 5000) {
                    // If obj is not a map, all three fields stay null, and the error branch
                    // reports code:null.
                    val map = message.obj as? Map<String, Any?>
                    var resultStatus: String? = null
                    var result: String? = null
                    var memo: String? = null
                    if (map != null) {
                        for (key in map.keys) {
                            when (key.hashCode()) {
                                -934426595 -> if (key == "result") result = map.get(key) as String?

                                3347770 -> if (key == "memo") memo = map.get(key) as String?

                                186595951 -> if (key == "resultStatus") resultStatus = map.get(key) as String?
                            }
                        }
                    }
                    // Status 9000 resumes normally and 6001 resumes with a cancellation. Any other
                    // status resumes with an error whose message comes from PayResultMessages, or
                    // falls back to s.
                    if (resultStatus == "9000") {
                        AliPayChannel.callback?.resume(Unit)
                    } else if (resultStatus == "6001") {
                        AliPayChannel.callback?.resumeWithException(PurchaseCancelledException())
                    } else {
                        AliPayChannel.callback?.resumeWithException(AppUtils.payError(AliPayChannel, "code:$resultStatus,message:${PayResultMessages.messages[resultStatus] ?: s}"))
                    }
                } else {
                    AliPayChannel.callback?.resumeWithException(AppUtils.payError(AliPayChannel, "未知错误"))
                }
                // Clearing the callback after each message means a continuation is resumed at most
                // once; a later message finds null and resumes nothing.
                AliPayChannel.callback = null
            }

        }
    }
}
