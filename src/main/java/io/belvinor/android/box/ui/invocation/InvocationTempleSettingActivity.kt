/*
 * Sets up the settings screen for the "audio-temple-block" widget. onCreate takes widgetData from
 * the launch extra, or from a default small entry when the extra is missing, then loads the item
 * id into TempleSettingViewModel and sets the Compose content. onNewIntent reloads only the item
 * id and leaves widgetData as it was first set.
 */
package io.belvinor.android.box.ui.invocation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.activity.viewModels
import app.util5.StatusBarUtils
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import page.PageType
import app.invocation.TempleSettingContent2
import app.invocation.TempleSettingSpecLambda
import app.invocation.TempleSettingViewModel
import app.track.EventReporter

class InvocationTempleSettingActivity : BaseActivity() {
    /**
     * Set to -1 when the intent has no "id" extra, and passed as is to viewModel.update.
     */
    var itemId = -1

    val viewModel by viewModels<TempleSettingViewModel>()

    override fun getLargeStyle() = PageType.COMMON_WIDGET_EDIT

    override fun getConfigureAction(): (EventReporter) -> Unit = TempleSettingSpecLambda(this)

    fun hasBackButton() = true

    override fun setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#f2f2f2"))
        StatusBarUtils.setLightStatusBarIcons(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The default entry keeps widgetData non-null when the launching intent carries no widget
        // data.
        widgetData =
            intent.getParcelableExtra<ExploreItemData<*>>("widget_data") ?: ExploreItemData<ExploreItemDefaultEntry>(
                "", "widget",
                "audio-temple-block",
                "audio-temple-block",
                "small",
            )
        itemId = intent.getIntExtra("id", -1)
        viewModel.update(itemId)
        setContent(content = composableLambdaInstance(-21846751, true, TempleSettingContent2(this)) as @Composable () -> Unit)
    }

    /**
     * Only the id from the new intent is applied, and the view model is updated with it again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        itemId = intent.getIntExtra("id", -1)
        viewModel.update(itemId)
    }
}
