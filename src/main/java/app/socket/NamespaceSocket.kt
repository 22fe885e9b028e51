/*
 * Registers an EventForwarder on a shared Socket, using the namespace string as the event name,
 * and keeps the deserializer, callback class and handler alongside.
 */
package app.socket

import app.util4.MultiTypeWrapper
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.reflect.KClass

class NamespaceSocket(
    socket: Socket,
    val deserializer: MultiTypeWrapper,
    namespace: String,
    val callback: KClass<*>,
    val onEvent: (Any) -> Any?
) :
    SocketBase(socket) {
    private val listeners: HashMap<String, Emitter.Listener> = hashMapOf(Pair(namespace, EventForwarder(this)))

    override fun getListeners(): HashMap<String, Emitter.Listener> = listeners
}
