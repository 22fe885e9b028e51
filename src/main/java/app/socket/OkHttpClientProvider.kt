/*
 * Builds a new OkHttpClient on every call, with WebSocket pings sent every 15 seconds.
 */
package app.socket

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object OkHttpClientProvider : Function0<OkHttpClient> {
    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder().pingInterval(15, TimeUnit.SECONDS).build()
    }
}
