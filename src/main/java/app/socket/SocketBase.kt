package app.socket

import android.os.Handler
import android.os.Looper
import o0o000.OooO00o_2
import o0o0000o.OooOo0_2

abstract class SocketBase(val socket: OooOo0_2) {
    /**
     * Bound to the main looper. unregisterAll also drops every callback still queued on it.
     */
    val handler = Handler(Looper.getMainLooper())

    abstract fun getListeners(): HashMap<String, OooO00o_2>

    fun unregisterAll() {
        getListeners().forEach(socket::OooOo00)
        handler.removeCallbacksAndMessages(null)
    }

    fun registerAll() {
        getListeners().forEach(socket::OooOo0)
    }
}
