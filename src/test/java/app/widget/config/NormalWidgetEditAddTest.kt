package app.widget.config

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.lanvino.PreferenceKeys
import app.widget.data.FilmMusicWidgetData
import app.widget.data.IpodMusicWidgetData
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import app.widget5.WidgetRegistry
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.acceptAgreement
import start.await
import start.awaitWidgetDraws
import start.semanticsNodes

/**
 * The generic widget editor (the incense widget's page): with the user boot's reward-ad limit of 0, "Add" inserts the
 * widget's row and pins it; the launcher places it and the app records it for the new id.
 */
@RunWith(RobolectricTestRunner::class)
class NormalWidgetEditAddTest {

    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    @After
    fun reset() {
        awaitWidgetDraws()
        val desktop = WidgetRepository.getInstance().db.desktopWidgetDao()
        desktop.getByTypeAndFamily("invocation-burn-joss-sticks", "small").forEach { desktop.deleteByAppWidgetId(it.layoutColumn) }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun addPinsTheIncenseWidget() {
        jvmHandler = acceptAgreement(ctx)
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        await("the incense widget") { WidgetRegistry.findWidget("invocation-burn-joss-sticks", "small")?.takeIf { it.context === ctx } }
        // The user boot's reward-ad limit (the stand-in's is 0), as the splash stores it.
        AppSettings.put("key_daily_widget_add_reward_ads_shown_count", 0)
        // The launcher grants pin requests.
        shadowOf(AppWidgetManager.getInstance(ctx)).setRequestPinAppWidgetSupported(true)

        val item = ExploreItemData<android.os.Bundle>(name = "Incense", widgetType = "invocation-burn-joss-sticks", widgetFamily = "small",
            config = ExploreItemConfig(description = "Burn a stick of incense for good luck"))
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WidgetHelper.openWidgetSettingActivity(from, item, null)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val add = await("the Add button") {
            semanticsNodes(page.window.decorView, true).single {
                it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Add"
            }
        }
        add.config[SemanticsActions.OnClick].action!!.invoke()

        // The launcher placed it in a 2x2 slot (the page's widget manager bound it) and the app recorded it for that id.
        val placed = await("the placed widget") {
            WidgetRepository.getInstance().db.desktopWidgetDao().getByTypeAndFamily("invocation-burn-joss-sticks", "small").single().layoutColumn
        }
        assertEquals(listOf(placed), AppWidgetManager.getInstance(page).getAppWidgetIds(ComponentName(ctx, Common2x2WidgetProvider::class.java)).toList())
    }

    /** Saving the edited settings of a stored film-music or iPod widget keeps the widget's name. */
    @Test
    fun updateKeepsTheMusicWidgetsName() {
        val db = await("the widget repository") { runCatching { WidgetRepository.getInstance().db }.getOrNull() }
        val film = FilmMusicWidgetData().apply { family = "small"; type = "film-music"; name = "My film" }
        film.id = db.filmMusicWidgetDao().insert(film).toInt()
        val ipod = IpodMusicWidgetData(family = "small", type = "ipod-music", name = "My iPod")
        ipod.id = db.ipodMusicWidgetDao().insert(ipod).toInt()
        try {
            for ((type, id) in listOf("film-music" to film.id, "ipod-music" to ipod.id)) {
                val item = ExploreItemData<android.os.Bundle>(name = type, widgetType = type, widgetFamily = "small")
                val intent = Intent(ctx, FragHubActivity::class.java)
                    .putExtras(bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java, "widget_data" to item, "id" to id))
                val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get().fragment as NormalWidgetEditFragment
                // What the page's Update runs.
                WidgetUpdateJob(page, page.binding, item).run()
            }
            assertEquals("My film", db.filmMusicWidgetDao().findById(film.id).name)
            assertEquals("My iPod", db.ipodMusicWidgetDao().findIpodMusicWidgetById(ipod.id).name)
        } finally {
            db.filmMusicWidgetDao().delete(film)
            db.ipodMusicWidgetDao().delete(ipod)
        }
    }
}
