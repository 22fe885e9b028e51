package app.zentenix.ui2

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.bundle.BaseHelper
import app.lanvino.PreferenceKeys
import app.widget4.AppSettings
import app.widget4.AppUtils
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.ui.zenteNix.ZenteNixLocationSettingActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.acceptAgreement

/** The home "Dynamic Island" tab's page composes its content: on a first visit, the island's guide with its text and button. */
@RunWith(RobolectricTestRunner::class)
class ZenteNixTabTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
    }

    @After
    fun reset() {
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun islandTabShowsItsGuide() {
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", ZenteNixSettingFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val guide = (page.fragment as ZenteNixSettingFragment).viewModel.guideFlow.value
        val texts = composeRoot(page.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), guide.getSubtitle(app) in texts)
        assertTrue(texts.toString(), guide.getButtonText(app) in texts)
    }

    @Test
    fun restoreDefaultShowsTheDotHeightBackAtItsDefault() {
        // The user had made the island dot 40dp high, the top of its slider (10dp..40dp).
        AppSettings.putSetting("key_bluetooth_headset_dynamic_island_dot_height", BaseHelper.dipIntToPx(app, 40))
        val page = Robolectric.buildActivity(ZenteNixLocationSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun nodes() = composeRoot(page.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts().toString(), "100.0%" in texts())

        val restore = app.getString(com.bradalor.birth.R.string.dynamic_island_setting_restore_default)
        nodes().first { restore in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // 20dp in 10dp..40dp
        val min = BaseHelper.dipIntToFloat(app, 10)
        val default = AppUtils.formatFloatOneDecimal((BaseHelper.dipIntToPx(app, 20) - min) / (BaseHelper.dipIntToFloat(app, 40) - min) * 100) + "%"
        assertTrue(texts().toString(), default in texts())
        assertFalse(texts().toString(), "100.0%" in texts())
    }
}
