/*
 * Edits a wealth-god-image widget. onCreate takes the widget data from the intent, the
 * ExploreRepository or a newly built default. It maps the data's pattern to a selected style
 * index, loads the widget id into the ImageSettingViewModel and composes the settings screen.
 * onNewIntent reuses the running activity for another id by calling update again. The BaseActivity
 * hooks supply a fixed light status-bar colour, the immersive flag, the widget-edit page type and
 * an ImageSettingLambda configure action.
 */
package io.belvinor.android.box.ui.photo

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import app.photo.setting.ImageSettingContentLambda
import app.birth.action.ExploreRepository
import app.track.EventReporter
import app.photo.setting.ImageSettingLambda
import app.photo.setting.ImageSettingViewModel
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import page.PageType
import app.util5.StatusBarUtils

class WealthGodImageSettingActivity : BaseActivity() {

    /**
     * -1 marks that no id was passed, and getIntExtra falls back to the same value.
     */
    override var widgetId = -1

    val viewModel by viewModels<ImageSettingViewModel>()

    override fun getConfigureAction(): (EventReporter) -> Unit = ImageSettingLambda(this, 0)

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    override fun isImmersive(): Boolean = true

    override fun setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#f2f2f2"))
        StatusBarUtils.setLightStatusBarIcons(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup tries three sources in order: the parcelable extra, a repository lookup for
        // the small family, then a newly built default. So widgetData is non-null afterwards,
        // which the !! below relies on.
        widgetData =
            intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
                ?: ExploreRepository.getInstance()
                    .findItem("wealth-god-image", "small", "")
                ?: ExploreItemData<ExploreItemDefaultEntry>(
                    type = "widget",
                    name = "wealth-god-image",
                    widgetType = "wealth-god-image",
                    widgetFamily = "small",
                )
        widgetId = intent.getIntExtra("id", -1)
        val itemData = widgetData!!
        // Only STYLE_1 and STYLE_2 set a selection, giving 0 and 1. A null entry, a null pattern
        // or any other text leaves selectedId unchanged.
        when ((itemData.entry as ExploreItemDefaultEntry?)?.pattern) {
            "STYLE_1" -> viewModel.selectedId.value = 0
            "STYLE_2" -> viewModel.selectedId.value = 1
        }
        viewModel.update(widgetId)
        setContent {
            // The screen's decompiled composable body: it takes the view model from the activity and
            // lays WealthGodSettingContent out in BoxCompose.
            ImageSettingContentLambda(this).invoke(currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the id is refreshed here. widgetData and selectedId keep the values onCreate gave
        // them.
        widgetId = intent.getIntExtra("id", -1)
        viewModel.update(widgetId)
    }
}
