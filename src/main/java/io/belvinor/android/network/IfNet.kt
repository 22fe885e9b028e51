package io.belvinor.android.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import io.belvinor.android.network.client.ClientConfig
import io.belvinor.android.network.client.IfClient
import io.belvinor.android.network.progress.ProgressDispatcher
import io.belvinor.android.network.progress.ProgressListener
import io.belvinor.android.network.request.GetRequest
import java.util.concurrent.ConcurrentHashMap

object IfNet {

    private const val DEFAULT_CLIENT_KEY = "default"

    /**
     * Gates every Logger level.
     */
    var enableLog = false

    /**
     * One IfClient per key, e.g. "dns" for HttpDns; "default" is the one init and get use.
     */
    private val clients = ConcurrentHashMap<String, IfClient>()

    private val gson = Gson()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(clientConfig: ClientConfig) {
        client(DEFAULT_CLIENT_KEY).init(clientConfig)
    }

    @JvmStatic
    fun client(key: String): IfClient = clients.getOrPut(key) { IfClient() }

    @JvmStatic
    fun <T> get(url: String, clazz: Class<T>): GetRequest<T> = client(DEFAULT_CLIENT_KEY).get(url, clazz)

    fun gson(): Gson = gson

    fun expect(context: Context, progressKey: Any, progressListener: ProgressListener) {
        ProgressDispatcher.expect(context, progressKey, progressListener)
    }

    /**
     * Runs at once when already on the main thread with no delay; otherwise posts to the main
     * looper after delayMillis.
     */
    fun runOnUiThread(delayMillis: Long = 0L, action: () -> Unit) {
        if (delayMillis <= 0L && Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.postDelayed(action, delayMillis)
        }
    }
}
