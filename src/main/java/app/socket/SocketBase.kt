/*
 * Lets subclasses supply an event-name-to-listener map that registerAll attaches to the Socket and
 * unregisterAll detaches.
 */
package app.socket

import android.os.Handler
import android.os.Looper
import io.socket.client.Socket
import io.socket.emitter.Emitter

abstract class SocketBase(val socket: Socket) {
    @JvmField val handler = Handler(Looper.getMainLooper())

    abstract fun getListeners(): HashMap<String, Emitter.Listener>

    fun unregisterAll() {
        getListeners().forEach(socket::off)
        // Also clears anything still queued on the main-thread handler.
        handler.removeCallbacksAndMessages(null)
    }

    fun registerAll() {
        getListeners().forEach(socket::on)
    }
}
