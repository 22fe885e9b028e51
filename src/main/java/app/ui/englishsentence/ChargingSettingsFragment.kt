package app.ui.englishsentence

import android.os.Bundle
import app.dialog.WebRecordFragment
import app.ui.binding.WebViewBinding
import io.belvinor.android.box.data.Sentence

/**
 * The english-sentence tab ("home_main_tab_type_english_sentence"): the daily english sentence web
 * page. [SentenceActionLambda] reads the arguments (kind 1) and loads the page once the views are
 * bound (kind 0).
 */
class ChargingSettingsFragment : WebRecordFragment() {

    override fun createFallbackBuilder(): (Bundle) -> Unit = { SentenceActionLambda(this, 1).invoke(it) }

    override fun createViewReadyAction(): (WebViewBinding) -> Unit = { SentenceActionLambda(this, 0).invoke(it) }

    companion object {
        /** What the english-sentence widget shows while no sentence is stored. */
        @JvmField
        val DEFAULT_SENTENCE = Sentence()
    }
}
