/*
 * Sets up the folder widget settings screen. onCreate reads the id and item data from the intent,
 * with a repository lookup as the only fallback, then composes FolderSettingPage inside BoxCompose
 * with both view models. Unlike a screen with a built-in default, it closes itself when no item
 * can be found.
 */
package io.belvinor.android.box.ui.folder

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.birth.action.ExploreRepository
import app.folder.coroutine.FolderSettingContent
import app.folder.coroutine.FolderWidgetViewModel
import app.folder.coroutine.ViewModelFactoryProvider
import androidx.lifecycle.ViewModelProvider
import app.folder.coroutine.WidgetSizeConfigurator
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import page.PageType
import app.widget4.GlideImageEngine
import app.widget.store.WidgetViewModel

class FolderSettingActivity : BaseActivity() {
    override var widgetId: Int = -1
    val viewModel: FolderWidgetViewModel by viewModels(factoryProducer = { ViewModelFactoryProvider(this, 0)() as ViewModelProvider.Factory })

    val widgetViewModel: WidgetViewModel by viewModels(factoryProducer = { ViewModelFactoryProvider(this, 1)() as ViewModelProvider.Factory })

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT
    /**
     * The configurator object is itself returned as the action function.
     */
    override fun getConfigureAction(): Function1<app.track.EventReporter, Unit> = WidgetSizeConfigurator(this, 0)
    override val isPreviewEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideImageEngine.setEdgeToEdge(this)
        intent.run {
            widgetId = getIntExtra("id", -1)
            widgetData = getParcelableExtra<ExploreItemData<*>>("widget_data")
                ?: ExploreRepository.getInstance().findItem(
                    getStringExtra("widget_type") ?: "folder",
                    getStringExtra("widget_family") ?: "small",
                    ""
                )
        }
        // Reached when both the extra and the lookup yield nothing; finishing before setContent
        // means the page is never composed with null data, and return skips the rest of onCreate.
        if (widgetData == null) {
            finish()
            return
        }
        setContent {
            app.ui.base.BoxCompose(this) { app.widget8.FolderSettingPage(viewModel, widgetViewModel) }
        }
    }
}
