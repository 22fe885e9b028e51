/*
 * Each invoke returns a new object chosen by kind: 0 and 2 give an HttpCaptureInterceptor, 1 gives
 * an HttpListTab, and any other value gives a DebugNotifier for the http channel.
 */
package cache.settings

import app.bundle.BaseHelper
import app.debug3.DebugNotifier
import app.http.ui.HttpListTab

class HttpComponentFactory(private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> HttpCaptureInterceptor()
        1 -> HttpListTab()
        2 -> HttpCaptureInterceptor()
        else -> DebugNotifier(BaseHelper.appContext!!).apply {
            channel = "http" to "网络"
            notificationId = 233000
        }
    }

    companion object {

        val KIND_0 = HttpComponentFactory(0)
        val KIND_1 = HttpComponentFactory(1)
        val KIND_2 = HttpComponentFactory(2)
        val KIND_3 = HttpComponentFactory(3)
    }
}
