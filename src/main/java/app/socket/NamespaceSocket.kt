package app.socket

import app.util4.MultiTypeWrapper
import kotlin.reflect.KFunction
import o0o000.OooO00o_2
import o0o0000o.OooOo0_2

class NamespaceSocket(
    socket: OooOo0_2,
    val deserializer: MultiTypeWrapper,
    namespace: String,
    val callback: KFunction<Unit>,
    val onEvent: (Any?) -> Unit
) :
    SocketBase(socket) {
    /**
     * Holds exactly one entry: the namespace mapped to an EventForwarder for this socket.
     */
    private val listeners: HashMap<String, OooO00o_2> = hashMapOf(Pair(namespace, EventForwarder(this)))

    override fun getListeners(): HashMap<String, OooO00o_2> = listeners
}
