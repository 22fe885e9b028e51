/*
 * Hosts the settings page for a subsidy widget. onCreate reads the widget id and entry from the
 * intent, falling back to a repository lookup whose defaults are type "subsidy" and family
 * "medium". It sets Compose content only when an entry was found.
 */
package io.belvinor.android.box.ui.subsidy

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.birth.action.ExploreRepository
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import page.PageType
import app.subsidy.WidgetViewModel
import app.subsidy.subsidyViewModelFactory
import app.widget4.GlideImageEngine
import app.subsidy.SubsidySettingContent
import androidx.compose.runtime.currentComposer

class SubsidySettingActivity : BaseActivity() {

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    val viewModel: WidgetViewModel by viewModels { subsidyViewModelFactory() }

    /**
     * Each read builds a new lambda that closes this activity when invoked.
     */
    val configureAction: () -> Unit
        get() = { finish() }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideImageEngine.setEdgeToEdge(this)

        //根据Intent中传入的数据，初始化Widget的数据
        widgetId = intent.getIntExtra("id", -1)
        // The parcelable "widget_data" extra wins. The repository is asked only when that extra is
        // missing.
        widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
            ?: ExploreRepository.getInstance().findItem(
                intent.getStringExtra("widget_type")
                    ?: "subsidy",
                intent.getStringExtra("widget_family")
                    ?: "medium",
                ""
            )

        //保险的，如果没有，就finish
        if (widgetData == null) {
            finish()
            // The return skips setContent, so a page without widget data never composes.
            return
        }
        setContent {
            SubsidySettingContent(this, 1).invoke(currentComposer, 0)
        }
    }

}
