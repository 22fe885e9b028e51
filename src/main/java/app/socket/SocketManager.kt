/*
 * Keeps one SocketClient per URL, created on first request from the shared settings, and opens
 * namespace sockets on a single fixed endpoint.
 */
package app.socket

import app.util4.MultiTypeWrapper
import kotlin.reflect.KClass

object SocketManager {
    val cache = mutableMapOf<String, SocketClient>()

    /**
     * Must be assigned before the first getOrCreate, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var options: SocketOptions
    lateinit var deserializer: MultiTypeWrapper
    lateinit var headerHandler: Any
    var debug = false

    fun getOrCreate(url: String): SocketClient = cache[url] ?: SocketClient(
        url,
        options,
        headerHandler,
        deserializer
    ).also {
        cache[url] = it
        // Only a newly created client is connected here; a cached one is returned as is.
        if (debug) {
            // Debug mode: hand the new socket to the event thread right away.
            it.socket.connect()
        }
    }

    fun connect(
        namespace: String,
        callback: KClass<*>,
        onEvent: (Any) -> Any?
    ): NamespaceSocket {
        val client = getOrCreate("https://socket.service.example/widgetbox")
        return NamespaceSocket(
            client.socket,
            client.deserializer,
            namespace,
            callback,
            onEvent
        ).also { it.registerAll() }
    }
}
