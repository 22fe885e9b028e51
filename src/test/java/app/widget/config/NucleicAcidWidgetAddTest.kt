package app.widget.config

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget4.AppSettings
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.widget.health.BaseNucleicAcidWidget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.await
import start.resetComposeMainDispatcher
import start.semanticsNodes

/**
 * The normal widget setting page of the nucleic-acid widget: the user taps Add and the widget's
 * record is stored (the page's check answered true but never went on to the add).
 */
@RunWith(RobolectricTestRunner::class)
class NucleicAcidWidgetAddTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun addStoresTheNucleicAcidRecord() {
        resetComposeMainDispatcher()
        // The user boot's answer (the stand-in's config) offers no reward ad before an add.
        AppSettings.put("key_daily_widget_add_reward_ads_shown_count", 0)
        val intent = Intent(app, FragHubActivity::class.java).putExtras(bundleOf(
            "fragment_hub" to NormalWidgetEditFragment::class.java,
            "widget_data" to BaseNucleicAcidWidget.defaultNucleicAcidExplore,
        ))
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        val add = app.getString(R.string.text_add)
        val node = await("\"$add\" on the page") {
            semanticsNodes(page.window.decorView, merged = true).lastOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == add } &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()

        val row = await("the nucleic-acid record") { WidgetRepository.getInstance().db.nucleicAcidDao().findById(1) }
        assertEquals("nucleic-acid", row.type)
    }
}
