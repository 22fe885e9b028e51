/*
 * Hosts the widget editing page: it loads the widget named by the intent into the settings view
 * model and then draws the Compose content. onCreate and onNewIntent both call loadFromIntent with
 * the same detailViewModel, so a reused activity picks up a newly delivered widget. The widget
 * handler's onStart in onCreate pairs with onReset in onDestroy.
 */
package io.belvinor.android.box.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.belvinor.android.box.data.ExploreItemData
import app.widget4.GlideImageEngine
import io.belvinor.android.box.base.BaseActivity
import page.PageType
import app.widget.store.WidgetViewModel
import app.setting.compose.WidgetSettingViewModel
import app.setting.compose.ActivityContentLambda
import androidx.compose.runtime.currentComposer

class WidgetSettingActivity : BaseActivity() {

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    @get:JvmName("getViewModel")
    internal val viewModel: WidgetSettingViewModel by viewModels()

    override fun isImmersive(): Boolean = true

    /**
     * Built before the widget is known: loadFromIntent hands it the page's widget (updateWidget).
     */
    internal val detailViewModel: WidgetViewModel by viewModels {
        viewModelFactory { initializer { WidgetViewModel(ExploreItemData<android.os.Parcelable>(), -1) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideImageEngine.setEdgeToEdge(this)

        // Loading runs before setContent, so the first composition already sees the intent's
        // widget.
        viewModel.loadFromIntent(intent, detailViewModel)
        viewModel.widgetHandler.onStart()

        setContent {
            ActivityContentLambda(this, 1).invoke(currentComposer, 0)
        }
    }

    /**
     * Each read builds a new lambda that passes the context and widget id on to the view model's
     * configure.
     */
    val configureAction: (Context, Int) -> Unit
        get() = { context, widgetId -> viewModel.configure(context, widgetId) }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.widgetHandler.onReset()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.loadFromIntent(intent, detailViewModel)
    }
}
