/*
 * Settings page for the daily-mood widget. setupContent works out which widget is being edited
 * from the launching intent, then composes the page returned by setupView. Both view models come
 * from viewModels with factories built by DailyMoodViewModelFactoryLambda, and they are wrapped
 * again as Lazy fields. If no widget data can be found, the activity finishes before any content
 * is set.
 */
package io.belvinor.android.box.ui.dailymood

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.mood.compose.SetupViewLambda
import app.birth.action.ExploreRepository
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import page.PageType
import app.widget4.GlideImageEngine
import app.mood.compose.WidgetViewModel

/**
 * 心情小组件设置页
 */
class DailyMoodSettingActivity : BaseActivity() {

    /**
     * viewModels creates the model on first access rather than at construction, so the factory
     * runs only when the model is first read.
     */
    private val widgetViewModel by viewModels<app.widget.store.WidgetViewModel> { app.mood.compose.DailyMoodViewModelFactoryLambda(this, 1)() }

    internal val viewModel by viewModels<WidgetViewModel> { app.mood.compose.DailyMoodViewModelFactoryLambda(this, 0)() }

    /** The two view models as app.mood.compose.SetupViewLambda reads them. */
    @JvmField
    val primaryViewModel: Lazy<WidgetViewModel> = lazy { viewModel }

    @JvmField
    val secondaryViewModel: Lazy<app.widget.store.WidgetViewModel> = lazy { widgetViewModel }

    override fun getLargeStyle() = PageType.COMMON_WIDGET_EDIT

    override fun getConfigureAction(): (app.track.EventReporter) -> Unit = app.mood.compose.DailyMoodLambda(this, 0) as (app.track.EventReporter) -> Unit

    /**
     * The page: DailyMoodSetting over the mood view model and the appearance store, inside
     * BoxCompose (SetupViewLambda kind 1); setupContent shows it.
     */
    fun setupView(): (@Composable () -> Unit)? = {
        SetupViewLambda(this@DailyMoodSettingActivity, 1)(androidx.compose.runtime.currentComposer, 0)
    }

    /**
     * Always true for this page.
     */
    fun isWidgetEditable() = true

    override fun setupContent(bundle: Bundle?) {
        GlideImageEngine.setEdgeToEdge(this)
        // A missing "id" extra leaves widgetId at -1.
        widgetId = intent.getIntExtra("id", -1)
        // A parcelable "widget_data" extra wins. Otherwise the repository is searched, defaulting
        // to type "daily-mood" and family "medium" when those extras are absent.
        widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data") ?: ExploreRepository.getInstance()
            .findItem(
                intent.getStringExtra("widget_type") ?: "daily-mood",
                intent.getStringExtra("widget_family") ?: "medium",
                ""
            )

        // Stops here when neither source yields data, so setContent never runs without a widget.
        if (widgetData == null) {
            finish()
            return
        }

        setContent {
            setupView()?.invoke()
        }
    }
}
