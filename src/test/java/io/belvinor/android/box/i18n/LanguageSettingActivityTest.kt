package io.belvinor.android.box.i18n

import android.os.Looper
import com.bradalor.birth.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.shownTexts

/** The language screen lists the current language and the "more languages" entry. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingActivityTest {

    @Test
    fun showsTheCurrentLanguageAndMore() {
        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = shownTexts(screen.window.decorView)
        listOf(R.string.language_setting_option_en, R.string.language_setting_option_more).forEach {
            assertTrue(screen.getString(it) + " in " + texts, texts.contains(screen.getString(it)))
        }
    }
}
