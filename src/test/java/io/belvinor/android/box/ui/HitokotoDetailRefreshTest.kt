package io.belvinor.android.box.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.headers.HttpClients
import app.network.RestClient
import app.hitokoto.HitokotoDefaults
import app.widget4.AppSettings
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.widget.hitokoto.CommonHitokotoDefaultWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import java.io.File

/**
 * The poem (hitokoto) widget's detail screen shows the widget's sentence; when the widget refreshes
 * it asks the backend (the stand-in in stubs/server) for today's poem and the open screen follows.
 */
@RunWith(RobolectricTestRunner::class)
class HitokotoDetailRefreshTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun forget() {
        AppSettings.getMmkv().removeValueForKey("key_hitokoto_sentence")
        AppSettings.getMmkv().removeValueForKey("key_hitokoto_sentence_last_update_time")
        AppSettings.getMmkv().removeValueForKey("key_hitokoto_last_request_time")
    }

    @Test
    fun detailScreenShowsTheWidgetSentenceAndTheRefreshedOne() {
        BackendServer.start()
        // HttpClients.init runs once per process (after the agreement), so the client is pointed at the
        // stand-in here and put back after (unset again when it was unset).
        val client = ApiClient.defaultClient
        val saved = runCatching { client.clientConfig }.getOrNull()
        client.clientConfig = HttpClients.createClientConfig(app)
        try {
            // The widget holds a bundled poem (what it shows while offline).
            val widget = CommonHitokotoDefaultWidget(app)
            val bundled = HitokotoDefaults.sentences.first { it.title == "春晓" }
            widget.setCachedData(bundled)

            // A tap on the widget opens the detail page (the shiciDetail link's target).
            val intent = Intent(app, FragHubActivity::class.java)
                .putExtra("fragment_hub", HitokotoDetailFragment::class.java)
                .putExtra("title", bundled.title)
                .putExtra("content", bundled.content)
            val screen = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
                .fragment as HitokotoDetailFragment
            assertEquals(bundled.quotes, screen.binding.label3.text.toString())
            assertEquals(bundled.title, screen.binding.label4.text.toString())

            // The widget's refresh fetches the day's poem from the backend.
            widget.requestData()
            val backendQuotes = JSONObject(File("stubs/server/data/content.json").readText())
                .getJSONArray("hitokoto").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("quotes") } }
            var shown = ""
            for (i in 0 until 150) {
                shadowOf(Looper.getMainLooper()).idle()
                shown = screen.binding.label3.text.toString()
                if (shown != bundled.quotes) break
                Thread.sleep(100)
            }
            assertTrue("shown: $shown", shown in backendQuotes)
        } finally {
            if (saved != null) client.clientConfig = saved
            else RestClient::class.java.getDeclaredField("clientConfig").apply { isAccessible = true }.set(client, null)
        }
    }
}
