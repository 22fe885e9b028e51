package start

import android.app.Application
import app.client.ApiClient
import app.headers.HttpClients
import app.network.ViewMatrixTransformer
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/**
 * Starts the backend stand-in (stubs/server/server.py) once per JVM on a free port of this machine and points the
 * app at it through the JVM setting app.backend.url; it stops when the JVM exits.
 */
object BackendServer {
    /** The stand-in's store (users, SMS codes...), written after every request; tests read sent codes from it. */
    val storeFile: File by lazy { File(System.getProperty("java.io.tmpdir"), "backend-store-${ProcessHandle.current().pid()}.json") }

    val url: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString(), "--store", storeFile.path)
            .redirectOutput(ProcessBuilder.Redirect.INHERIT)
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        repeat(100) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return@lazy "http://127.0.0.1:$port"
            Thread.sleep(100)
        }
        error("the backend stand-in did not start on port $port")
    }

    /** Starts the server if needed and sets app.backend.url to it. */
    fun start(): String = url.also { System.setProperty("app.backend.url", it) }

    /**
     * Starts the server if needed and points the app's client at it: the app sets its client up once per process, so a
     * test makes it anew for the stand-in. Returns the client's former setting (null when none was made yet), for
     * @After to put back.
     */
    fun pointAppAt(app: Application): ViewMatrixTransformer? {
        start()
        val former = runCatching { ApiClient.defaultClient.clientConfig }.getOrNull()
        ApiClient.defaultClient.clientConfig = HttpClients.createClientConfig(app)
        return former
    }
}
