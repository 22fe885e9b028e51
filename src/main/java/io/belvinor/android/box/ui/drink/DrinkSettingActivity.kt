/*
 * Shows a Compose editor for a drink widget and renders preview bitmaps of it. Each incoming
 * intent goes through handleIntent, which resolves the widget item and id, pushes them into
 * ExploreWidgetViewModel and starts saveWidget. The ViewModel is created lazily from exploreItem
 * and widgetId, so both must be set before its first access, and handleIntent sets them first.
 * renderWidgetBitmap inflates the 2x2 or 4x2 RemoteViews layout, starts a coroutine that fills it,
 * then measures, lays out and draws the inflated view into a bitmap.
 */
package io.belvinor.android.box.ui.drink

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.activity.viewModels
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.widget.drink.CommonDrink2x2Widget
import io.belvinor.android.box.widget.drink.CommonDrink4x2Widget
import app.birth.action.ExploreRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import page.PageType
import app.bundle.BaseHelper
import app.drink.DrinkSettingAction
import app.drink.DrinkSettingContent
import app.track.EventReporter
import app.viewmodel.collect.ExploreWidgetViewModel

class DrinkSettingActivity : BaseActivity() {

    /**
     * The factory reads exploreItem and widgetId only on first access; later intents update the
     * existing ViewModel through its state flows instead of rebuilding it.
     */
    val viewModel by viewModels<ExploreWidgetViewModel> { app.viewmodel.collect.ExploreWidgetViewModelFactory(widgetId, exploreItem!!) }

    /**
     * Null until handleIntent runs, and non-null afterwards because the resolution chain ends in a
     * default item.
     */
    var exploreItem: ExploreItemData<*>? = null

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    override fun getConfigureAction(): (EventReporter) -> Unit = DrinkSettingAction(this, 0) as (EventReporter) -> Unit

    override fun isEdgeToEdge() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        handleIntent(intent)
        // Content is set after handleIntent so the ViewModel already holds the widget data when
        // composition starts.
        setContent(content = composableLambdaInstance(2141723375, true, DrinkSettingContent(this, 1)) as @Composable () -> Unit)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        val family = intent.getStringExtra("widget_family") ?: "small"
        // Resolution order is a parcelable "widget_data" extra, then a repository lookup by
        // "widget_type" (default "drink") and "widget_family" (default "small"), then a new
        // default item titled with the app_sign_widget string and the resolved family.
        exploreItem = (intent.getParcelableExtra<ExploreItemData<*>>("widget_data"))
            ?: ExploreRepository.getInstance().findItem(
                intent.getStringExtra("widget_type") ?: "drink",
                intent.getStringExtra("widget_family") ?: "small",
                ""
            ) ?: ExploreItemData<ExploreItemDefaultEntry>("", "widget", getString(R.string.app_sign_widget), "drink", family)
        // A missing id extra gives -1; this must be assigned before viewModel is first touched
        // below, because the factory captures it at that point.
        widgetId = intent.getIntExtra("id", -1)
        val model = viewModel
        val data = exploreItem!!
        val id = widgetId
        model.widgetDataState.update { data }
        model.widgetIdState.update { id }
        // Saving runs in viewModelScope, so it is not tied to this activity instance's lifecycle.
        model.viewModelScope.launch {
            model.saveWidget()
        }
    }

    fun renderWidgetBitmap(appWidgetId: Int, selectedMode: Int, widgetType: String): ImageBitmap {

        val parent = FrameLayout(this@DrinkSettingActivity).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Only "small" selects the 2x2 layout; any other value, such as "medium", selects the 4x2
        // layout and the wider 329dp preview.
        val remoteViews = if (widgetType == "small") {
            RemoteViews(applicationContext.packageName, R.layout.app_widget_drink_2x2)
                .apply {
                    val widget = CommonDrink2x2Widget(applicationContext)
                    // The render runs in a lifecycleScope coroutine, which is cancelled if the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        app.drink.JalteRioRenderer(widget,
                            this@apply,
                            widgetType,
                            appWidgetId,
                            selectedMode,
                            this@DrinkSettingActivity
                        )()
                    }
                }
        } else {
            RemoteViews(applicationContext.packageName, R.layout.app_widget_drink_4x2)
                .apply {
                    val widget = CommonDrink4x2Widget(applicationContext)
                    lifecycleScope.launch {
                        app.drink.JalteRioRefresher(widget,
                            this@apply,
                            widgetType,
                            appWidgetId,
                            selectedMode,
                            this@DrinkSettingActivity
                        )(this)
                    }
                }
        }

        parent.removeAllViewsInLayout()
        // RemoteViews.apply inflates the layout into a real view tree with parent as its
        // container, and that tree is what gets measured and drawn.
        parent.addView(remoteViews.apply(applicationContext, parent))

        val targetHeight = if (widgetType == "small") {
            BaseHelper.dipIntToPx(this@DrinkSettingActivity, 155)
        } else {
            BaseHelper.dipIntToPx(this@DrinkSettingActivity, 329)
        }

        val measuredHeight = View.MeasureSpec.makeMeasureSpec(targetHeight, View.MeasureSpec.EXACTLY)

        // Size the preview layout and draw it into a bitmap
        // measuredHeight is the width spec; the height is 155dp.
        parent.measure(measuredHeight, View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(this@DrinkSettingActivity, 155), View.MeasureSpec.EXACTLY))
        // Layout assigns the width and height; without it both stay 0 and createBitmap would
        // throw.
        parent.layout(0, 0, parent.measuredWidth, parent.measuredHeight)
        return Bitmap.createBitmap(
            parent.width,
            parent.height,
            Bitmap.Config.ARGB_8888
        )
            .also {
                parent.draw(Canvas(it))
            }
            .asImageBitmap()
    }
}
