package app.dispatch3

import io.socket.engineio.client.Socket
import io.socket.engineio.client.Transport
import io.socket.engineio.client.transports.WebSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The socket's probe step: once a probed transport answers, the socket reports the upgrade to it. */
@RunWith(RobolectricTestRunner::class)
class SocketUpgradeTest {

    @Test
    fun aSucceededProbeReportsOnlyTheUpgrade() {
        val socket = Socket("http://localhost")
        val events = mutableListOf<String>()
        socket.on(Socket.EVENT_UPGRADE) { events.add("upgrade") }
        socket.on(Socket.EVENT_UPGRADE_ERROR) { events.add("upgradeError") }
        DispatchRunnable(25, socket, arrayOf<Transport>(WebSocket(Transport.Options()))).run()
        assertEquals(listOf("upgrade"), events)
    }
}
