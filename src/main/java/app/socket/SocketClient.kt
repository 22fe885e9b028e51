package app.socket

import app.blur.PushResultConsumer
import app.util4.MultiTypeWrapper
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.util.Objects
import java.util.logging.Level
import o0o0000o.OooO0O0_2
import o0o0000o.OooO0OO_2
import o0o0000o.OooO0Oo_2
import o0o0000o.OooOOO0_2
import o0o0000o.OooOo0O_2
import o0o0000o.OooOo0_2
import okhttp3.OkHttpClient

class SocketClient(
    uri: String,
    options: SocketOptions,
    headerHandler: PushResultConsumer,
    deserializer: MultiTypeWrapper
) {
    val deserializer: MultiTypeWrapper
    val socket: OooOo0_2

    init {
        this.deserializer = deserializer
        // Shared OkHttp client, WebSocket transport only.
        val socketOptions = OooO0O0_2().also {
            it.OooOOo = 20000L
            it.OooOOO = Int.MAX_VALUE
            it.OooOOOO = 1000L
            it.OooOOOo = 5000L
            it.OooOOo0 = 0.5
            it.OooOOo = 10000L
            // Both fields get the same shared client. The cast fails if DEFAULT_EMITTER holds
            // anything else.
            it.OooO = SocketConfig.DEFAULT_EMITTER.value as OkHttpClient
            it.OooOO0 = SocketConfig.DEFAULT_EMITTER.value as OkHttpClient
            it.OooOO0O = arrayOf("websocket")
        }
        val parsedUri = URI(uri)
        val logger = OooO0OO_2.OooO00o
        // Normalise the URI: default scheme, explicit port and root path.
        var scheme = parsedUri.scheme
        // Only http, https, ws and wss are kept. Any other scheme, or none, becomes https.
        if (scheme == null || !scheme.matches(Regex("^https?|wss?$"))) {
            scheme = "https"
        }
        var port = parsedUri.port
        // -1 means the URI gave no port. A default is filled in only for schemes matching one of
        // the two patterns; otherwise it stays -1.
        if (port == -1) {
            if (OooOo0O_2.OooO00o.matcher(scheme).matches()) {
                port = 80
            } else if (OooOo0O_2.OooO0O0.matcher(scheme).matches()) port = 443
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
            // Wrapped so the constructor fails with an unchecked exception.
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
            if (OooOo0O_2.OooO00o.matcher(protocol).matches()) {
                port2 = 80
            } else if (OooOo0O_2.OooO0O0.matcher(protocol).matches()) port2 = 443
        }
        val managerCacheKey = protocol + "://" + url.host + ":" + port2
        val path = url.path
        val managers = OooO0OO_2.OooO0O0

        // Reuse the cached manager for this host unless the namespace is already taken.
        var managerCache: OooOOO0_2? = null
        if (managers.containsKey(managerCacheKey)) {
            val cachedManager = Objects.requireNonNull(managers[managerCacheKey]) as OooOOO0_2
            // This path already has a socket on the cached manager, so a fresh manager is built
            // and never stored in the cache.
            if (cachedManager.OooO0oo.containsKey(path)) {
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("ignoring socket cache for $uri2")
                }
                managerCache = OooOOO0_2(uri2, socketOptions)
            }
        }
        if (managerCache == null) {
            if (!managers.containsKey(managerCacheKey)) {
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("new io instance for $uri2")
                }
                // putIfAbsent never replaces a stored manager. The read below returns whichever
                // one is stored.
                managers.putIfAbsent(
                    managerCacheKey,
                    OooOOO0_2(uri2, socketOptions)
                )
            }
            managerCache = managers[managerCacheKey] as OooOOO0_2?
        }
        val query = url.query
        // The URL query is used only when no query was already set.
        if (query != null && socketOptions.OooOOO0.isNullOrEmpty()) {
            socketOptions.OooOOO0 = query
        }
        val manager = Objects.requireNonNull(managerCache) as OooOOO0_2
        val namespacePath = url.path
        val namespaces = manager.OooO0oo
        var engineSocket = namespaces[namespacePath] as OooOo0_2?
        if (engineSocket == null) {
            engineSocket = OooOo0_2(manager, namespacePath, socketOptions)
            // If a socket was stored for this path first, it is used and the two listeners below
            // are not added again.
            val existingSocket = namespaces.putIfAbsent(namespacePath, engineSocket) as OooOo0_2?
            if (existingSocket != null) {
                engineSocket = existingSocket
            } else {
                engineSocket.OooOo0("connecting", OooO0Oo_2(0, manager, engineSocket))
                engineSocket.OooOo0("connect", OooO0Oo_2(engineSocket, manager, namespacePath))
            }
        }
        socket = engineSocket
        // Added on every construction, even when the socket was taken from the cache.
        socket.OooOO0o.OooOo0("transport", HeadersRegistrar(headerHandler))
        // The SocketImpl is not kept, so nothing here can later unregister these logging
        // listeners.
        SocketImpl(uri, socket).registerAll()
    }
}
