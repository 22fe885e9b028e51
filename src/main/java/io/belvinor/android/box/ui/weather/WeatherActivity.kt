/*
 * Hosts the weather widget settings screen in Compose. Every incoming intent, in onCreate and
 * onNewIntent, goes through applyIntent, which reads the widget data and ids, sets the selected
 * tab and flags in WidgetViewModel, and loads a stored widget config by request id from the
 * weather widget DAO. requestLocationPermission lets the UI run an action directly when the
 * location permissions are already held, or after the user confirms an explanatory bottom-sheet
 * panel.
 */
package io.belvinor.android.box.ui.weather

import app.data.repository.WidgetRepository

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import callback.PageCallback
import com.bradalor.birth.R
import app.widget.data.WeatherWidgetData
import app.widget.dao.WeatherWidgetDaoImpl
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView
import app.ui.base.BoxCompose
import page.PageType
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import com.blankj.utilcode.util.PermissionUtils
import app.util5.StatusBarUtils
import app.task.TaskRunner
import app.cache.debug.WidgetViewModel
import app.cache.debug.CatWeatherSettingContent

class WeatherActivity : BaseActivity() {

    /**
     * Null until applyIntent runs; afterwards it is never null: the stored row for requestId, an
     * earlier value, or a fresh WeatherWidgetData.
     */
    var widgetConfig: WeatherWidgetData? = null

    /**
     * Resolves WidgetViewModel from this activity's store with its default factory and extras, so
     * the same instance survives configuration changes.
     */
    val viewModelLazy = ViewModelLazy(
        viewModelClass = WidgetViewModel::class,
        storeProducer = {
            this.viewModelStore
        },
        factoryProducer = {
            this.defaultViewModelProviderFactory
        },
        extrasProducer = {
            this.defaultViewModelCreationExtras
        },
    )

    /**
     * Stays -1 when the intent has no "id" extra, and that value is still passed to findById.
     */
    @JvmField
    var requestId: Int = -1

    override fun isImmersive(): Boolean
        = true

    override fun isEdgeToEdge(): Boolean
        = true

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    override fun getConfigureAction(): Function1<app.track.EventReporter, Unit> = {
        }

    override val pageCallback: PageCallback
        get() = PageCallback {
        }

    override fun setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#f2f2f2"))
        StatusBarUtils.setLightStatusBarIcons(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContent so the view model already holds the intent's tab and flags
        // when the page first composes.
        intent.applyIntent()

        setContent {
            CatWeatherSettingPage()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent's values overwrite the earlier ones, but widgetConfig is not cleared
        // first.
        intent.applyIntent()
    }

    @Composable
    fun CatWeatherSettingPage() {
        BoxCompose(this) {
            CatWeatherSettingContent(this@WeatherActivity)()
        }
    }

    // Runs the action at once when all location permissions are granted, otherwise explains them in a panel first.
    fun requestLocationPermission(action: () -> Unit) {
        val content2 = getString(R.string.dialog_permission_location_service_content_2)
        val content5 = getString(R.string.dialog_permission_location_service_content_5)
        val onGranted: () -> Unit = { action() }
        // Example: on API 29 or higher three permissions must all be granted, so a user who
        // allowed only foreground location still sees the panel; below 29 coarse and fine are
        // enough.
        val permissions = mutableListOf("android.permission.ACCESS_COARSE_LOCATION")
        permissions.add("android.permission.ACCESS_FINE_LOCATION")
        if (Build.VERSION.SDK_INT >= 29) {
            permissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
        }
        if (PermissionUtils.isGranted(*permissions.toTypedArray())) {
            onGranted()
            return
        }
        val view = BackgroundPermissionDialogView(this)
        val config = DialogHolder().apply {
            title = ""
            items = ArrayList<Any?>()
            subtitle = ""
            listener = { _: Any? -> }
            scaleX = 16.0f
            enabled = true
            this.view = view
        }
        val dialog = BottomSheetPanel(this, config)
        view.topImageRes = R.drawable.ill_dialog_location_service
        view.confirmString = getString(R.string.dialog_permission_background_confirm_7)
        // Confirming dismisses the panel and then runs the action; no permission is requested in
        // this method, so the action runs whether or not the permissions were granted.
        view.confirmClickListener = {
            dialog.dismiss()
            onGranted()
        }
        view.title = view.context.getString(R.string.dialog_permission_location_service_title)
        // Cancel only dismisses the panel, so the action never runs on this path.
        view.cancelClickListener = { dialog.dismiss() }
        // Both content strings are appended as spans in this order, part 2 before part 5.
        view.contentSpanBuilder = { it.addSpan(content2, null); it.addSpan(content5, null) }
        // Called after every view field is set, so the panel is shown with the final values.
        view.updateViews()
        dialog.show()
    }

    fun Intent.applyIntent() {
        widgetData = getParcelableExtra("widget_data")
        // Without an entry pattern the tab falls back to "forecast"; a non-null entry of another
        // type makes the cast throw ClassCastException.
        widgetData?.also {
            viewModelLazy.value.selectedTab.value =
                (it.entry as ExploreItemDefaultEntry?)?.pattern ?: "forecast"
        }
        requestId = getIntExtra("id", -1)
        widgetId = getIntExtra("widget_id", -1)

        (WidgetRepository.getInstance().db.weatherWidgetDao() as WeatherWidgetDaoImpl).findById(requestId)
            ?.also {
                widgetConfig = it
                with(viewModelLazy.value) {
                    selectedTab.value = it.pattern
                    isWidgetEnabled.value = it.isCentigrade
                    isLoading.value = it.isDarkTheme
                }
            }

        TaskRunner.execute {
        }

        // Only fills in a fresh config when none is set, so a later intent with no stored row
        // keeps the previous config.
        if (widgetConfig == null) {
            widgetConfig = WeatherWidgetData()
        }
    }
}
