package io.belvinor.android.box.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.ApiClient
import app.network.ViewMatrixTransformer
import app.widget4.AppUtils
import io.belvinor.android.box.base.AdjustPanAndStatealwaysvisibleKeyboardActivity
import io.belvinor.android.box.widget.shortcut.CommonShortcutWidget
import com.bradalor.birth.R
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.await
import start.awaitWidgetDraws

/**
 * The shortcut setting page draws the shortcut widget's preview into its 4x2 preview frame, and its weather city row
 * searches the city list for a typed city and keeps the picked one, whose weather the widget then shows.
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutSettingActivityTest {

    private var savedConfig: ViewMatrixTransformer? = null

    /** The page draws its preview on the IO dispatcher; the app's client is put back if a test pointed it elsewhere. */
    @After
    fun drawn() {
        awaitWidgetDraws()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
    }

    @Test
    fun settingPageShowsTheShortcutWidgetPreview() {
        val activity = Robolectric.buildActivity(ShortcutSettingActivity::class.java).setup().get()
        val preview = activity.findViewById<FrameLayout>(R.id.layWidgetPreview4x2)
        // The preview is built in a coroutine; wait for it to land in the frame.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (preview.childCount > 0) break
            Thread.sleep(100)
        }
        assertEquals(1, preview.childCount)
    }

    @Test
    fun weatherCityRowFindsATypedCityAndKeepsThePick() {
        val settings = Robolectric.buildActivity(ShortcutSettingActivity::class.java).setup().get()
        // The app's rows ignore taps within 0.5 s of the last; the test's clock starts near 0, and the last tap's time
        // (AppUtils') may be an earlier test's, on its clock: it goes back to none.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.findViewById<View>(R.id.layWeatherCity).performClick()
        val search = Robolectric.buildActivity(AdjustPanAndStatealwaysvisibleKeyboardActivity::class.java,
            shadowOf(settings).nextStartedActivity).setup().get()
        await("the search field") { search.findViewById<EditText>(R.id.inputText) }.setText("杭州")
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 is the results header, row 1 the city found.
        await("the found city") { list.findViewHolderForAdapterPosition(1)!!.itemView }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("杭州", settings.findViewById<TextView>(R.id.tvWeatherCity).text.toString())
        // The placed widget asks the weather service, by the run's setting the stand-in, for the picked city.
        savedConfig = BackendServer.pointAppAt(settings.application)
        val widget = CommonShortcutWidget(settings.application)
        // Off the main thread, whose looper the request's answer comes back through.
        thread { runBlocking { widget.onRequest(null) } }
        val weather = await("the widget's weather") { widget.cachedData!!.ifEmpty { null } }
        assertTrue(weather, weather.matches(Regex("\\S+ -?\\d+°")))
    }
}
