package io.belvinor.android.box.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.birth.action.ExploreRepository
import app.data.repository.WidgetRepository
import app.lanvino.PreferenceKeys
import app.widget.data.AliveWidgetDbData
import app.widget.data.InvocationImageDbData
import app.widget.data.InvocationTempleDbData
import app.widget.data.MBTIWidgetDbData
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.TalmevelEntryData
import io.belvinor.android.box.data.TalmevelResponse
import io.belvinor.android.box.ui.AdvanceSettingActivity
import io.belvinor.android.box.ui.AliveDetailActivity
import io.belvinor.android.box.ui.LoginActivity
import io.belvinor.android.box.ui.AudioMidaRiaDetailActivity
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity
import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import io.belvinor.android.box.widget.mao.BaseTalmevelWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws

/**
 * The small widget families on the home screen: each widget, added to a common slot and given the
 * setting the user stored, draws that setting and opens its own screen when tapped.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyWidgetsTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val manager = shadowOf(AppWidgetManager.getInstance(ctx))
    private val db get() = WidgetRepository.getInstance().db
    private val added = mutableListOf<Int>()

    @After
    fun removeRows() {
        awaitWidgetDraws()
        added.forEach { db.desktopWidgetDao().deleteByAppWidgetId(it) }
        PreferenceKeys.talmevelContent.write("")
        PreferenceKeys.jirishiciSentenceLastUpdateTime.write(0L)
        PreferenceKeys.carCustomName.write("")
    }

    /** Adds a common widget slot showing [type]/[family] with the stored setting [dataId] and asks it to draw. */
    private fun addWidget(provider: Class<out AppWidgetProvider>, layout: Int, type: String, family: String, dataId: Int): Int {
        registered(type, family)
        val id = manager.createWidget(provider, layout)
        added += id
        db.desktopWidgetDao().deleteByAppWidgetId(id)
        db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = id; this.type = type; title = family; sizeLevel = dataId
        })
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, provider))
        return id
    }

    /** The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed). */
    private fun registered(type: String, family: String) = await("the $type widget") {
        WidgetRegistry.findWidget(type, family)?.takeIf { it.context === ctx }
    }

    /** The screen the widget's tap opens, looked up as the launcher would fire it. */
    private fun clickTarget(id: Int, screen: Class<*>): Intent? = PendingIntent.getActivity(
        ctx, id, Intent(ctx, screen), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    )?.let { shadowOf(it).savedIntent }

    @Test
    fun mbtiWidgetOpensTheSettingOfItsStoredType() {
        val row = MBTIWidgetDbData(71, "INTJ", 0)
        db.mbtiWidgetDao().delete(row)
        db.mbtiWidgetDao().insert(row)
        val id = addWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2, "mbti", "small", 71)

        val tap = await("the MBTI widget's tap") { clickTarget(id, WidgetSettingActivity::class.java) }
        assertEquals(71, tap.getIntExtra("id", -1))
        assertEquals("mbti", tap.getStringExtra("widget_type"))
    }

    @Test
    fun talmevelWidgetShowsTheStoredQuote() {
        val widget = registered("mao1", "medium") as BaseTalmevelWidget
        // Today's quote was fetched already: the widget shows the stored one without asking the server.
        widget.setCachedData(TalmevelResponse(TalmevelEntryData("Practice is the test of truth")))
        PreferenceKeys.jirishiciSentenceLastUpdateTime.write(System.currentTimeMillis())
        val id = addWidget(Common4x2WidgetProvider::class.java, R.layout.app_widget_common_4x2, "mao1", "medium", 0)

        val text = awaitDrawn("the quote", Common4x2WidgetProvider::class.java) {
            manager.getViewFor(id).findViewById<TextView>(R.id.tvContent)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("Practice is the test of truth", text)
    }

    @Test
    fun blessingImageWidgetOpensItsImageSetting() {
        val row = InvocationImageDbData(72, "small", "invocation-image", "image", 1)
        db.invocationImageDao().delete(row)
        db.invocationImageDao().insert(row)
        val id = addWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2, "invocation-image", "small", 72)

        val tap = await("the image widget's tap") { clickTarget(id, InvocationImageSettingActivity::class.java) }
        assertEquals(72, tap.getIntExtra("id", -1))
    }

    @Test
    fun templeBlockAudioWidgetOpensItsDetailAndSendsThePlayTap() {
        val row = InvocationTempleDbData(73, "small", "audio-temple-block", "block", 1)
        db.invocationTempleDao().delete(row)
        db.invocationTempleDao().insert(row)
        val id = addWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2, "audio-temple-block", "small", 73)

        val tap = await("the temple block's tap") { clickTarget(id, AudioMidaRiaDetailActivity::class.java) }
        assertEquals(73, tap.getIntExtra("id", -1))
        val play = PendingIntent.getBroadcast(
            ctx, id, Intent(ctx, Common2x2WidgetProvider::class.java)
                .setAction("io.belvinor.android.box.widget.audioMidaRia.MUSIC_PLAY_CLICK"),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        assertEquals(InvocationTempleDbData.blockImageIds[1], shadowOf(play).savedIntent.getIntExtra("temple_resource", 0))
    }

    @Test
    fun incenseWidgetOpensTheAdvancedSetting() {
        val id = addWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2, "invocation-burn-joss-sticks", "small", 0)

        val tap = await("the incense widget's tap") { clickTarget(id, AdvanceSettingActivity::class.java) }
        assertEquals(id, tap.getIntExtra("widget_id", -1))
        awaitDrawn("the incense picture", Common2x2WidgetProvider::class.java) {
            (manager.getViewFor(id).findViewById<ViewGroup>(android.R.id.background)?.getChildAt(0) as? android.widget.ImageView)?.drawable
        }
    }

    @Test
    fun carInfoWidgetShowsTheCarNameTheUserGave() {
        PreferenceKeys.carCustomName.write("Blue car")
        // The stand-in's explore catalogue, which a test before may have fetched, sells the car widget: this user has
        // no catalogue yet, so the widget draws its content, and no render fetches one during the test.
        ExploreRepository.getInstance().classifies = null
        AppSettings.putSetting("key_explore_last_auto_refresh_time_mills", System.currentTimeMillis())
        val id = addWidget(Common4x2WidgetProvider::class.java, R.layout.app_widget_common_4x2, "car", "medium", 0)

        val name = awaitDrawn("the car name", Common4x2WidgetProvider::class.java) {
            manager.getViewFor(id).findViewById<TextView>(R.id.tvCarModel)?.text?.toString()?.takeIf { it == "Blue car" }
        }
        assertEquals("Blue car", name)
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aliveWidgetOpensTheRadiationMapPage() {
        val row = AliveWidgetDbData(74, 0)
        db.aliveWidgetDao().delete(row)
        db.aliveWidgetDao().insert(row)
        val id = addWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2, "alive", "small", 74)

        val tap = await("the alive widget's tap") { clickTarget(id, AliveDetailActivity::class.java) }
        assertEquals("https://data.rmtc.org.cn/gis/PubIndex.html", tap.getStringExtra("url"))
        val page = Robolectric.buildActivity(AliveDetailActivity::class.java, tap).setup().get()
        val web = await("the page") { webView(page.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("https://data.rmtc.org.cn/gis/PubIndex.html", web)
    }

    @Test
    fun subsidyWidgetAsksALoggedOutUserToLogIn() {
        AppSettings.putSetting("key_user_wechat_is_login", false)
        val id = addWidget(Common4x2WidgetProvider::class.java, R.layout.app_widget_common_4x2, "subsidy", "medium", 0)

        val tip = awaitDrawn("the login tip", Common4x2WidgetProvider::class.java) {
            manager.getViewFor(id).findViewById<TextView>(R.id.tvLoginLockTitle)?.text?.toString()
        }
        assertEquals(ctx.getString(R.string.lock_widget_for_login_tip), tip)
        val login = PendingIntent.getActivity(ctx, id, Intent(ctx, LoginActivity::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        assertEquals("subsidy", shadowOf(login).savedIntent.getStringExtra("widget_type"))
    }
}
