/*
 * Opens the settings screen for the "invocation-image" widget. onCreate takes widgetData from the
 * launch extra, or from a default small entry when the extra is missing. It then loads the item id
 * into ImageSettingViewModel, maps the entry's pattern to a widget id and sets the Compose
 * content. onNewIntent reloads only the item id, so widgetData and the pattern-based widget id
 * stay as first set.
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
import app.invocation.ImageSettingAction
import app.invocation.ImageSettingContent2
import app.invocation.ImageSettingViewModel
import app.track.EventReporter

class InvocationImageSettingActivity : BaseActivity() {
    /**
     * Set to -1 when the intent has no "id" extra, and passed unchanged to viewModel.update.
     */
    var itemId = -1

    val viewModel by viewModels<ImageSettingViewModel>()

    override fun getLargeStyle() = PageType.COMMON_WIDGET_EDIT

    override fun getConfigureAction(): (EventReporter) -> Unit = ImageSettingAction(this, 0) as (EventReporter) -> Unit

    fun hasBackButton() = true

    override fun setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#f2f2f2"))
        StatusBarUtils.setLightStatusBarIcons(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra is replaced by a default entry, so widgetData is not null on the next
        // lines, which the !! relies on.
        widgetData =
            intent.getParcelableExtra<ExploreItemData<*>>("widget_data") ?: ExploreItemData<ExploreItemDefaultEntry>(
                "", "widget",
                "invocation-image",
                "invocation-image",
                "small",
            )
        itemId = intent.getIntExtra("id", -1)
        viewModel.update(itemId)
        //因为不同的实现方案widget相同但pattern不同,需要初始化pattern参数
        (widgetData!!.entry as ExploreItemDefaultEntry?)?.pattern?.let {
            // The four known patterns map to widget ids 0 to 3, so "GUANYIN_CARTOON" gives 3. Any
            // other pattern, or a null entry or pattern, leaves the widget id unchanged. The cast
            // requires the entry to be an ExploreItemDefaultEntry or null.
            when (it) {
                "FOZU" -> viewModel.setWidgetId(0)
                "GUANYIN" -> viewModel.setWidgetId(1)
                "FOZU_CARTOON" -> viewModel.setWidgetId(2)
                "GUANYIN_CARTOON" -> viewModel.setWidgetId(3)
                else -> {
                }
            }
        }
        setContent(content = composableLambdaInstance(-530629877, true, ImageSettingContent2(this)) as @Composable () -> Unit)
    }

    /**
     * Unlike onCreate, this ignores the widget_data extra and the pattern carried by the new
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        itemId = intent.getIntExtra("id", -1)
        viewModel.update(itemId)
    }
}
