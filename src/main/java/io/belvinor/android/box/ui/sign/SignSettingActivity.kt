/*
 * Hosts the settings page for a sign widget and keeps its view model in step with the launching
 * intent. loadWidgetData resolves the widget entry and id from the intent's extras, pushes both
 * into the view model's flows and starts a WidgetEnableCheckJob. onCreate runs it before setting
 * the Compose content, and onNewIntent runs it again so a reused activity picks up new extras.
 * renderPreview draws a 2x2 or 4x2 widget layout into a container from previewData, which reads
 * the view model's current values.
 */
package io.belvinor.android.box.ui.sign

import io.belvinor.android.box.data.ExploreItemDefaultEntry
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bradalor.birth.R
import app.birth.action.ExploreRepository
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.sign.CommonSign2x2Widget
import io.belvinor.android.box.widget.sign.CommonSign4x2Widget
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import page.PageType
import app.widget3.ExploreWidgetViewModel
import app.widget4.GlideImageEngine
import app.widget.data.SignWidgetDbData
import app.sign.ui.SignSettingContent
import androidx.compose.runtime.currentComposer

class SignSettingActivity : BaseActivity() {

    val viewModel: ExploreWidgetViewModel by viewModels { app.invocation.BluetoothViewState(this, 16)() as androidx.lifecycle.ViewModelProvider.Factory }

    /**
     * Each read builds a new lambda that closes this activity when invoked.
     */
    val configureAction: () -> Unit
        get() = { finish() }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    private fun loadWidgetData(intent: Intent) {
        // The family defaults to "small" and is used only when the default entry has to be built.
        val family = intent.getStringExtra("widget_family") ?: "small"
        val data = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
        // The fallback chain is the parcelable "widget_data" extra, then a repository lookup by
        // type and family, then a default entry. For example, with no extras and no repository
        // match, the entry gets type "sign", family "small" and the localized sign widget name.
        widgetData = data ?: ExploreRepository.getInstance().findItem(
            intent.getStringExtra("widget_type") ?: "sign",
            intent.getStringExtra("widget_family") ?: "small",
            ""
        ) ?: ExploreItemData<ExploreItemDefaultEntry>(
            "", "widget",
            getString(R.string.app_sign_widget),
            "sign",
            family
        )
        // This is -1 when the intent carries no "id" extra.
        widgetId = intent.getIntExtra("id", -1)
        val model = viewModel
        // The non-null assertion holds because the fallback chain above always ends in a
        // constructed entry.
        val item = widgetData!!
        val id = widgetId
        // The data and id are set in the flows before the check job is launched, so the job sees
        // this intent's values.
        model.widgetDataFlow.update { item }
        model.widgetIdFlow.update { id }
        // The job is launched in the view model's scope rather than lifecycleScope, so it is tied
        // to the view model's lifetime.
        model.viewModelScope.launch { app.widget3.WidgetEnableCheckJob(model).execute() }
    }

    /**
     * The settings as they stand in the view model, as a widget row (the fields insertWidget
     * stores), so the preview draws what saving would store.
     */
    private fun previewData(): SignWidgetDbData {
        val model = viewModel
        val item = model.widgetDataRef.value
        return SignWidgetDbData(
            family = item.widgetFamily,
            type = item.widgetType,
            name = item.name.orEmpty(),
            selectedStyle = model.countRef.value,
            repeatMode = model.positionRef.value,
            title = model.titleRef.value.orEmpty(),
            target = model.sizeRef.value,
            signedDays = model.indexRef.value,
            signedTimeInMilliseconds = model.timestampRef.value,
            nextResetTimeInMilliseconds = model.durationRef.value,
        )
    }

    fun renderPreview(
        container: FrameLayout,
        appWidgetId: Int
    ) {
        // Any family other than "small", including a null widgetData, takes the 4x2 layout.
        val familyRemoteViews = if (widgetData?.widgetFamily == "small") {
            RemoteViews(applicationContext.packageName, R.layout.app_widget_sign_2x2).apply {
                val widget = CommonSign2x2Widget(applicationContext)
                lifecycleScope.launch {
                    // previewData is read when the coroutine runs, not when renderPreview is
                    // called.
                    widget.render(this@apply, appWidgetId, previewData())
                }
            }
        } else {
            RemoteViews(applicationContext.packageName, R.layout.app_widget_sign_4x2).apply {
                val widget = CommonSign4x2Widget(applicationContext)
                lifecycleScope.launch {
                    widget.render(this@apply, appWidgetId, previewData())
                }
            }
        }
        // The old preview is cleared so that repeated calls never stack views in the container.
        container.removeAllViewsInLayout()
        // RemoteViews.apply inflates the layout as a real View, using container as its parent for
        // layout params.
        container.addView(familyRemoteViews.apply(applicationContext, container))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideImageEngine.setEdgeToEdge(this)
        // This must run before setContent so the view model already holds the widget data when the
        // content composes.
        loadWidgetData(intent)
        setContent {
            SignSettingContent(this, 1).invoke(currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A relaunch that reuses this instance reloads the data and id and restarts the enable
        // check.
        loadWidgetData(intent)
    }

}
