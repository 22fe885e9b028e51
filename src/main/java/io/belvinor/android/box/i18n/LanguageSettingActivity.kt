/*
 * Shows the language setting screen as Compose content and tells it whether it was reached from
 * the first-run guide.
 */
package io.belvinor.android.box.i18n

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import page.PageType
import app.locale.OnCreateComposable
import app.widget4.GlideImageEngine
import io.belvinor.android.box.base.BaseActivity

class LanguageSettingActivity : BaseActivity() {

    override fun getLargeStyle(): PageType {
        return PageType.LANGUAGE_SETTING
    }

    override fun isTrackingEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideImageEngine.setEdgeToEdge(this)
        // An absent extra reads as false; AgreementActivity sets it to true when a first-time
        // user's system language is neither Chinese nor English.
        val fromGuide = intent.getBooleanExtra("from_guide", false)
        setContent { OnCreateComposable(this, fromGuide)(currentComposer, 0) }
    }
}
