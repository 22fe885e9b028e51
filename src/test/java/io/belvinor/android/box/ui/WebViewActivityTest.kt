package io.belvinor.android.box.ui

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.dialog.WebRecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.time.Duration

/**
 * Web pages: the webview deep link opens the web page screen on the URL it names, and the page's hybrid bridge
 * answers what the page asks for.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun webviewDeepLinkLoadsThePageAndTheBridgeAnswers() {
        val page = "https://alpha-host.example/activity?id=7"
        val link = "ifbirth://page.box/webview?url=" + Uri.encode(page)
        val clock = shadowOf(Looper.getMainLooper())
        clock.idleFor(Duration.ofSeconds(2))
        // The link router (the page a push or another app opens links with).
        Robolectric.buildActivity(TranslucentActivity::class.java, Intent(app, TranslucentActivity::class.java).putExtra("url", link)).setup()
        clock.idleFor(Duration.ofSeconds(1))
        // Started pages, oldest first (once a day the app's lifetime VIP offer also opens over a screen that starts).
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val opened = started.firstOrNull { it.component?.className == WebViewActivity::class.java.name }
            ?: throw AssertionError("no web page among " + started)
        assertEquals(page, opened.getStringExtra("url"))

        val screen = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        clock.idle()
        val web = screen.supportFragmentManager.fragments.filterIsInstance<WebRecordFragment>().single().binding.webView
        assertEquals(page, shadowOf(web).lastLoadedUrl)

        // The page (an allowed host) calls the bridge the way its script does: window.JikeHybrid.nativeDispatch(json).
        val bridge = shadowOf(web).getJavascriptInterface("JikeHybrid")
        bridge.javaClass.getMethod("nativeDispatch", String::class.java)
            .invoke(bridge, """{"type":"rg_show_reward_ad","payload":{},"callback":{"actionType":"reward_done"}}""")
        clock.idle()
        val answer = shadowOf(web).lastEvaluatedJavascript
        assertTrue(answer, answer.startsWith("window.JikeHybrid.webDispatch && window.JikeHybrid.webDispatch("))
        assertTrue(answer, answer.contains("\"type\":\"reward_done\"") && answer.contains("\"error\":true"))
    }

    @Test
    fun savePhotoIsNotReportedDoneBeforeThePhotoIsSaved() {
        val page = "https://alpha-host.example/activity?id=7"
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", page)).setup().get()
        val clock = shadowOf(Looper.getMainLooper())
        clock.idle()
        val web = screen.supportFragmentManager.fragments.filterIsInstance<WebRecordFragment>().single().binding.webView
        // The page asks to save a photo; the photo permission is not granted yet, so the app first asks for it.
        val bridge = shadowOf(web).getJavascriptInterface("JikeHybrid")
        bridge.javaClass.getMethod("nativeDispatch", String::class.java)
            .invoke(bridge, """{"type":"rg_save_photo_data","payload":{"photo":"https://alpha-host.example/photo.png"},"callback":{"actionType":"saved"}}""")
        clock.idle()
        val answer = shadowOf(web).lastEvaluatedJavascript.orEmpty()
        assertTrue(answer, !answer.contains("\"isSuccess\":true"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun savePhotoSavesTheDataUrlImageAndSaysSo() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val page = "https://alpha-host.example/activity?id=7"
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", page)).setup().get()
        val clock = shadowOf(Looper.getMainLooper())
        clock.idle()
        val web = screen.supportFragmentManager.fragments.filterIsInstance<WebRecordFragment>().single().binding.webView
        // The page hands the photo as a data URL, as a canvas gives it.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
        val bridge = shadowOf(web).getJavascriptInterface("JikeHybrid")
        bridge.javaClass.getMethod("nativeDispatch", String::class.java)
            .invoke(bridge, """{"type":"rg_save_photo_data","payload":{"photo":"$photo"},"callback":{"actionType":"saved"}}""")
        var answer = ""
        for (i in 0 until 50) {
            clock.idle()
            answer = shadowOf(web).lastEvaluatedJavascript.orEmpty()
            if (answer.contains("isSuccess")) break
            Thread.sleep(50)
        }
        assertTrue(answer, answer.contains("\"isSuccess\":true"))
    }
}
