/*
 * Wraps a Socket with a fixed set of connection-lifecycle listeners in one of two modes: the
 * DriftStateCallback constructor maps four events to state handlers, and the URI constructor maps
 * eight events to loggers.
 */
package app.socket

import app.renlevel.DriftStateCallback
import io.socket.client.Socket
import io.socket.emitter.Emitter

class SocketImpl : SocketBase {
    private val listeners: HashMap<String, Emitter.Listener>
    /**
     * 0 when built with a DriftStateCallback, 1 when built with a URI string.
     */
    val type: Int
    /**
     * Holds the DriftStateCallback or the URI string, matching type.
     */
    @JvmField val uri: Any

    override fun getListeners(): HashMap<String, Emitter.Listener> {
        // Both branches return the same map, so type does not change the result.
        when (type) {
            0 -> return listeners
            else -> return listeners
        }
    }

    constructor(socket: Socket, callback: DriftStateCallback) : super(socket) {
        type = 0
        this.uri = callback
        listeners = hashMapOf(
            Pair("connecting", ConnectingHandler(this)),
            Pair("connect", ConnectedHandler(this)),
            Pair("disconnect", DisconnectedHandler(this)),
            Pair("reconnecting", ReconnectingHandler(this)),
        )
    }

    constructor(uri: String, socket: Socket) : super(socket) {
        type = 1
        this.uri = uri
        listeners = hashMapOf(
            Pair("connecting", ConnectingLogger(this)),
            Pair("connect", ConnectLogger(this)),
            Pair("disconnect", DisconnectLogger(this)),
            Pair("connect_error", ConnectErrorLogger(this)),
            Pair("reconnecting", ReconnectingLogger(this)),
            Pair("reconnect_error", ReconnectErrorLogger(this)),
            Pair("reconnect_failed", ReconnectFailedLogger(this)),
            Pair("error", ErrorLogger(this)),
        )
    }
}
