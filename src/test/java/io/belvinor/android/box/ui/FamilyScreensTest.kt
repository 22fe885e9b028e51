package io.belvinor.android.box.ui

import android.app.Application
import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.midaria.ui.MidaRiaFragment
import app.view.flow.GenshinDetailFragment
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget4.WidgetHelper.openLink
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity
import io.belvinor.android.box.ui.subsidy.SubsidySettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity
import start.semanticsNodes
import start.resetComposeMainDispatcher
import start.await
import start.awaitWidgetDraws

/**
 * The screens of the small widget families: smoking, drift bottle (renleVel link), subsidy and the
 * Genshin login page a Genshin widget opens.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyScreensTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var genshinWidget = -1

    @After
    fun reset() {
        awaitWidgetDraws()
        AppSettings.put("key_smoking_tips", true)
        AppSettings.getMmkv().remove("key_audio_temple_block_text")
        if (genshinWidget != -1) WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(genshinWidget)
    }

    @Test
    fun renleVelLinkOpensTheDriftBottleSetting() {
        openLink(app, "ifbirth://page.box/renleVel")
        val next = await("the opened screen") { shadowOf(app).nextStartedActivity }
        assertEquals(RenleVelSettingActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(RenleVelSettingActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertTrue(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ComposeView)
    }

    @Test
    fun subsidySettingShowsTheEditorOfTheChosenWidget() {
        val intent = Intent(app, SubsidySettingActivity::class.java)
            .putExtra("widget_data", ExploreItemData<ExploreItemDefaultEntry>("", "widget", "Subsidy", "subsidy", "medium"))
        val screen = Robolectric.buildActivity(SubsidySettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(screen.isFinishing)
        assertTrue(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ComposeView)
    }

    @Test
    fun genshinWidgetWithoutAccountOpensTheLoginPage() {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        await("the Genshin widget") { WidgetRegistry.findWidget("genshin-resin", "small")?.takeIf { it.context === app } }
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        genshinWidget = id
        val desktop = WidgetRepository.getInstance().db.desktopWidgetDao()
        desktop.deleteByAppWidgetId(id)
        desktop.insert(WidgetFormState().apply { layoutColumn = id; type = "genshin-resin"; title = "small" })
        app.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(app, Common2x2WidgetProvider::class.java))

        val tap = await("the login tap") {
            PendingIntent.getActivity(app, id, Intent(app, GenshinLoginActivity::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)?.let { shadowOf(it).savedIntent }
        }
        val page = Robolectric.buildActivity(GenshinLoginActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(page.fragment is GenshinDetailFragment)
        assertTrue(page.fragment!!.isAdded)
        assertEquals(id, AppSettings.get(-1, "key_widget_current_id"))
    }

    @Test
    fun templeBlockPageShowsTheUsersKnockText() {
        AppSettings.put("key_audio_temple_block_text", "Peace + 1")
        val page = Robolectric.buildActivity(AudioMidaRiaDetailActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val block = (page.fragment as MidaRiaFragment).binding
        assertEquals("Peace + 1", block.tvText1.text.toString())
        assertEquals("Peace + 1", block.tvText3.text.toString())
    }

    @Test
    fun blessingTextTypedShowsOnTheWidgetPreview() {
        resetComposeMainDispatcher()
        val page = Robolectric.buildActivity(InvocationTextSettingActivity::class.java).setup().get()
        val field = await("the text field") {
            semanticsNodes(page.window.decorView).firstOrNull { SemanticsProperties.EditableText in it.config }
        }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Peace"))
        val shown = await("the blessing") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            page.findViewById<TextView>(R.id.tvText)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("Peace", shown)
    }
}
