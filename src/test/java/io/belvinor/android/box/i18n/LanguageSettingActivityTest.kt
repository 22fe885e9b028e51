package io.belvinor.android.box.i18n

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.bradalor.birth.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The language screen lists the current language and the "more languages" entry. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingActivityTest {

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun showsTheCurrentLanguageAndMore() {
        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = composeRoot(screen.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        listOf(R.string.language_setting_option_en, R.string.language_setting_option_more).forEach {
            assertTrue(screen.getString(it) + " in " + texts, texts.contains(screen.getString(it)))
        }
    }
}
