package io.belvinor.android.box.pyramid

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.dialog.WebRecordFragment
import io.belvinor.android.box.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer

/**
 * Pyramid pages as the 618 web page reaches them through the hybrid bridge: a goods promotion opens the jump page with
 * the page's goods request, and the withdraw call opens the withdraw page.
 */
@RunWith(RobolectricTestRunner::class)
class PyramidPagesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun bridgeOpensTheJumpAndWithdrawPages() {
        // The jump page asks the backend for the goods' promotion: the app's client points at the stand-in.
        val savedConfig = BackendServer.pointAppAt(app)
        try {
            opensThePages()
        } finally {
            savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        }
    }

    private fun opensThePages() {
        val page = Intent(app, WebViewActivity::class.java).putExtra("url", "https://alpha-host.example/618?id=1").putExtra("web_hybrid", true)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = screen.supportFragmentManager.fragments.filterIsInstance<WebRecordFragment>().single().binding.webView
        val bridge = shadowOf(web).getJavascriptInterface("JikeHybrid")
        val dispatch = bridge.javaClass.getMethod("nativeDispatch", String::class.java)

        dispatch.invoke(bridge, """{"type":"rg_open_promotion_url","payload":{"platformType":"PDD","itemId":"42","message":"Tea"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val jump = shadowOf(app).nextStartedActivity
        assertEquals(PyramidJumpActivity::class.java.name, jump.component?.className)
        assertEquals(PyramidGoodsRequest("PDD", "42", "Tea"), jump.getParcelableExtra<PyramidGoodsRequest>("data"))
        Robolectric.buildActivity(PyramidJumpActivity::class.java, jump).setup()
        shadowOf(Looper.getMainLooper()).idle()

        dispatch.invoke(bridge, """{"type":"rg_start_618_withdraw","payload":{}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PyramidWithdrawActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
