package app.socket

import app.renlevel.DriftStateCallback
import o0o000.OooO00o_2
import o0o0000o.OooOo0_2

class SocketImpl : SocketBase {
    private val listeners: HashMap<String, OooO00o_2>
    val type: Int
    val uri: Any

    /**
     * Both types return the same map. type only records which constructor ran.
     */
    override fun getListeners(): HashMap<String, OooO00o_2> {
        when (type) {
            0 -> return listeners
            else -> return listeners
        }
    }

    /**
     * Type 0 sends connection-state events to handlers. Here uri holds the callback, not a URI.
     */
    constructor(socket: OooOo0_2, callback: DriftStateCallback) : super(socket) {
        type = 0
        this.uri = callback
        listeners = hashMapOf(
            Pair("connecting", ConnectingHandler(this)),
            Pair("connect", ConnectedHandler(this)),
            Pair("disconnect", DisconnectedHandler(this)),
            Pair("reconnecting", ReconnectingHandler(this)),
        )
    }

    /**
     * Type 1 only logs. It also listens for the error, reconnect_error and reconnect_failed
     * events.
     */
    constructor(uri: String, socket: OooOo0_2) : super(socket) {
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
