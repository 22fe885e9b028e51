/*
 * Builds a Socket.IO client socket for one URI: it fixes reconnection and timeout options,
 * rewrites the URI into a normalised form, then creates the socket, hooks header handling onto
 * every transport event and attaches logging listeners. Normalising goes from URI to URL and back,
 * so malformed input surfaces as a RuntimeException from the constructor. The socket is not
 * connected here; connecting is left to the caller.
 */
package app.socket

import app.util4.MultiTypeWrapper
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.util.Objects
import java.util.logging.Level
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import java.util.logging.Logger
import java.util.regex.Pattern
import okhttp3.OkHttpClient

class SocketClient(
    uri: String,
    options: SocketOptions,
    headerHandler: Any,
    deserializer: MultiTypeWrapper
) {
    val deserializer: MultiTypeWrapper
    val socket: Socket

    init {
        this.deserializer = deserializer
        // Shared OkHttp client, WebSocket transport only.
        val socketOptions = IO.Options().also {
            // Overridden below: the later assignment of 10000 ms is the timeout that takes effect.
            it.timeout = 20000L
            it.reconnectionAttempts = Int.MAX_VALUE
            it.reconnectionDelay = 1000L
            it.reconnectionDelayMax = 5000L
            it.randomizationFactor = 0.5
            it.timeout = 10000L
            // Both the HTTP call factory and the WebSocket factory use the same shared value,
            // which must be an OkHttpClient or the cast throws ClassCastException.
            it.callFactory = SocketConfig.DEFAULT_EMITTER.value as OkHttpClient
            it.webSocketFactory = SocketConfig.DEFAULT_EMITTER.value as OkHttpClient
            it.transports = arrayOf("websocket")
        }
        val parsedUri = URI(uri)
        val logger = Logger.getLogger(IO::class.java.name)
        // Normalise the URI: default scheme, explicit port and root path.
        var scheme = parsedUri.scheme
        // matches() needs the whole scheme to fit, so only http, https, ws or wss pass; a missing
        // or other scheme, such as ftp, becomes https.
        if (scheme == null || !scheme.matches(Regex("^https?|wss?$"))) {
            scheme = "https"
        }
        var port = parsedUri.port
        // -1 means the URI gave no port; since the scheme is now one of the four above, it always
        // gets 80 or 443, e.g. https with no port becomes :443.
        if (port == -1) {
            if (Pattern.compile("^http|ws$").matcher(scheme).matches()) {
                port = 80
            } else if (Pattern.compile("^(http|ws)s$").matcher(scheme).matches()) port = 443
        }
        var rawPath: String? = parsedUri.rawPath
        if (rawPath == null || rawPath.length == 0) rawPath = "/"
        val rawUserInfo: String? = parsedUri.rawUserInfo
        val rawQuery: String? = parsedUri.rawQuery
        val rawFragment: String? = parsedUri.rawFragment
        val url: URL
        try {
            url = URL(
                scheme + "://" + (if (rawUserInfo != null) "$rawUserInfo@" else "") + parsedUri.host +
                    (if (port != -1) ":$port" else "") + rawPath +
                    (if (rawQuery != null) "?$rawQuery" else "") +
                    (if (rawFragment != null) "#$rawFragment" else "")
            )
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }
        val uri2: URI
        try {
            uri2 = url.toURI()
        } catch (e: URISyntaxException) {
            throw RuntimeException(e)
        }
        val protocol = url.protocol
        var port2 = url.port
        if (port2 == -1) {
            if (Pattern.compile("^http|ws$").matcher(protocol).matches()) {
                port2 = 80
            } else if (Pattern.compile("^(http|ws)s$").matcher(protocol).matches()) port2 = 443
        }
        val managerCacheKey = protocol + "://" + url.host + ":" + port2
        val path = url.path
        val query = url.query
        // A query in the URI is copied into the options only when the options carry none.
        if (query != null && socketOptions.query.isNullOrEmpty()) {
            socketOptions.query = query
        }
        // IO.socket resolves the cached Manager for this host (a fresh one when the namespace is
        // already taken) and the namespace Socket on it.
        socket = IO.socket(uri2, socketOptions)
        socket.io().on(Manager.EVENT_TRANSPORT, HeadersRegistrar(headerHandler))
        SocketImpl(uri, socket).registerAll()
    }
}
