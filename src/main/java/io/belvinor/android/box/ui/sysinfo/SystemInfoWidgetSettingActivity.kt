package io.belvinor.android.box.ui.sysinfo

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.systeminfo.CommonSystemInfo2x2Widget
import page.PageType
import app.util5.StatusBarUtils
import sysinfo.monitor.SelectionViewModel
import app.track.WidgetInfoProvider
import app.sysinfo.SystemInfoViewModelContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.sysinfo.SaveWidgetConfigLambda
import app.sysinfo.SystemInfoWidgetSaver
import app.widget4.WidgetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SystemInfoWidgetSettingActivity : BaseActivity() {
    /**
     * Built through the factory, which is handed the application.
     */
    val viewModel: SelectionViewModel by viewModels()

    /**
     * Lazy, so the six style previews are rendered after the activity has its context rather than
     * during construction (first read by WidgetImageContent).
     */
    val previewHolder = lazy { app.sysinfo.WidgetBitmapCapture(this, 0)() }

    val configureAction: () -> Unit
        get() = { finish() }

    /** The submit bar's unlock for a VIP style: opens VIP purchase with this page's widget. */
    fun unlockWidget(viewModel: SelectionViewModel) {
        WidgetHelper.openPurchaseVip(this, widgetData)
    }

    /**
     * Stores the view model's selected style: a page opened for a placed widget (widgetId != -1)
     * updates that widget's row (SaveWidgetConfigLambda) and gives back its id; otherwise a new
     * row and its local widget entry are inserted (SystemInfoWidgetSaver) and the new id is
     * given back.
     */
    suspend fun saveWidget(viewModel: SelectionViewModel): Int = withContext(Dispatchers.IO) {
        val activity = this@SystemInfoWidgetSettingActivity
        if (widgetId != -1) {
            SaveWidgetConfigLambda(viewModel, activity)()
            widgetId
        } else {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                SystemInfoWidgetSaver(viewModel, activity, null).invoke(continuation)
            } as Int
        }
    }

    override fun setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, "#f2f2f2".toColorInt())
        StatusBarUtils.setLightStatusBarIcons(this, true)
    }

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    /** Page and widget info of this page's tracking (app.sysinfo.WidgetSettingAction kind 0). */
    override fun getConfigureAction(): (app.track.EventReporter) -> Unit =
        { app.sysinfo.WidgetSettingAction(this, 0)(it) }

    /**
     * 渲染小组件预览
     */
    fun renderWidgetPreview(container: FrameLayout, appWidgetId: Int) {
        val views = RemoteViews(applicationContext.packageName, R.layout.small_system_info_widget)
        // Called directly, not in a coroutine, so views are filled before they are applied below.
        CommonSystemInfo2x2Widget(applicationContext).render(
            views,
            app.widget.data.SystemInfoWidgetDbData(selectedStyle = appWidgetId),
            0
        )
        container.removeAllViewsInLayout()
        container.addView(views.apply(applicationContext, container))
    }

    override var widgetId: Int = -1

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a fixed systemInfo small item, so widgetData is never null.
        widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
            ?: ExploreItemData<io.belvinor.android.box.data.ExploreItemDefaultEntry>(
                "", "widget",
                "systemInfo",
                "systemInfo",
                "small"
            )
        widgetId = intent.getIntExtra("id", -1)
        // The id goes to the view model before content is set.
        viewModel.update(widgetId)
        setContent(content = composableLambdaInstance(-185616096, true, SystemInfoViewModelContent(this)) as @Composable () -> Unit)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent only changes the id. widgetData keeps its first value.
        widgetId = intent.getIntExtra("id", -1)
        viewModel.update(widgetId)
    }
}
