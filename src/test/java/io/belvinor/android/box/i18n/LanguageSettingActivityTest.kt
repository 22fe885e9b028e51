package io.belvinor.android.box.i18n

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.locale.LanguageManager
import com.bradalor.birth.R
import io.belvinor.android.box.MainApplication
import io.belvinor.android.box.ui.guide.FeatureGalleryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.resetComposeMainDispatcher
import start.semanticsNodes
import start.shownTexts
import java.util.Locale

/** The language screen lists the current language and the "more languages" entry; its button switches the language. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingActivityTest {

    /** A new start: the app's language is read again where MainApplication wraps its context. */
    @After
    fun newStart() {
        LanguageManager.mutableLocale.value = Locale.ROOT
    }

    @Test
    fun showsTheCurrentLanguageAndMore() {
        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = shownTexts(screen.window.decorView)
        listOf(R.string.language_setting_option_en, R.string.language_setting_option_more).forEach {
            assertTrue(screen.getString(it) + " in " + texts, texts.contains(screen.getString(it)))
        }
    }

    /**
     * On a first run under a French system language (AgreementActivity opens the picker), English and the button
     * switch the app to English, open the feature gallery and close the picker; the next start is English too.
     */
    @Test
    @Config(qualifiers = "fr")
    fun firstRunConfirmSwitchesAndOpensTheGuide() {
        // The tap on English recomposes the button's label, which needs Compose's main dispatcher (an earlier test may
        // have left it stuck).
        resetComposeMainDispatcher()
        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java, Intent().putExtra("from_guide", true)).setup().get()
        listOf("English", "Switch language").forEach { label ->
            shadowOf(Looper.getMainLooper()).idle()
            semanticsNodes(screen.window.decorView, true).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }
                .config[SemanticsActions.OnClick].action!!()
        }

        assertEquals(FeatureGalleryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
        assertEquals("en", LanguageManager.currentLanguageCode())
        newStart()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        assertEquals("en", LanguageManager.wrapContext(app, app.baseContext).resources.configuration.locales[0].language)
    }
}
