package request

import app.client.ApiClient
import file.FileTransferException
import httpexception.RequestException
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import net.sydalor.CallResult
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The source of [BaseRequest2.asFlow] (kind 0): each subscription builds a fresh call on the
 * computation scheduler and enqueues it. The result reaches the subscriber on the main thread,
 * a success as one CallResult, a failure as a RequestException carrying it; the config's result
 * hook sees it afterwards. Disposing cancels the call.
 */
class RequestSource(private val request: BaseRequest2<*>, private val kind: Int) : ObservableOnSubscribe<CallResult> {

    override fun subscribe(e: ObservableEmitter<CallResult>) {
        if (e.isDisposed) {
            return
        }
        Schedulers.computation().scheduleDirect {
            val call = try {
                request.client.newCall(request.createRequest(request.createBody()))
            } catch (t: Throwable) {
                ApiClient.postOnMain { e.onError(t) }
                return@scheduleDirect
            }
            request.call = call
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, ioe: IOException) {
                    deliver(e, BaseRequest2.buildErrorResponse(call, null, null, FileTransferException(ioe))!!)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read on OkHttp's thread, never on the main thread.
                    val bytes = try {
                        response.body?.bytes()
                    } catch (ioe: IOException) {
                        deliver(e, BaseRequest2.buildErrorResponse(call, response, null, FileTransferException(ioe))!!)
                        return
                    }
                    deliver(e, request.parseResponse(call, response, bytes)!!)
                }
            })
            e.setCancellable { request.cancel() }
        }
    }

    private fun deliver(e: ObservableEmitter<CallResult>, result: CallResult) {
        ApiClient.postOnMain {
            if (result.exception == null) {
                e.onNext(result)
                e.onComplete()
            } else {
                e.onError(RequestException(result))
            }
            (request.requestConfig.pointBuffer as ((CallResult) -> Any?)?)?.invoke(result)
        }
    }
}
