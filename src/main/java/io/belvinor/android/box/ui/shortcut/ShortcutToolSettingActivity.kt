/*
 * Hosts the settings screen for a shortcut-tool widget and renders its previews. Both onCreate and
 * onNewIntent go through handleIntent. It settles on one widget data item, records the ids and the
 * launch source, and pushes them into two view models that the composed screen reads.
 * buildWidgetPreviews picks a 4x2 or 2x2 widget by size and renders two style previews. Their
 * appearance comes from widgetViewModel, with the background and foreground replaced when the page
 * was opened from a Miui widget. An intent extra can also raise an accessibility permission
 * dialog.
 */
package io.belvinor.android.box.ui.shortcut

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.graphics.ImageBitmap
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.birth.action.ExploreRepository
import page.PageType
import androidx.compose.runtime.currentComposer
import app.widget.data.ShortcutToolDbData
import app.widget.data.WidgetAppearance
import app.widget4.GlideImageEngine
import app.widget4.AppUtils
import app.widget4.gotoAccessibilitySettings
import app.shortcut.WidgetViewModel
import app.shortcut.ShortcutToolSettingActivityContent
import app.shortcut.ShortcutSettingFactory
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView
import io.belvinor.android.box.widget.shortcut.CommonShortcut2x2ToolWidget
import io.belvinor.android.box.widget.shortcut.CommonShortcut4x2ToolWidget

class ShortcutToolSettingActivity: BaseActivity() {

    /**
     * Holds the "id" extra, or -1 when the intent carries none; it is rewritten on every
     * handleIntent call.
     */
    internal var itemId: Int = -1
    /**
     * Read by resolveWidgetStyle to choose the preview appearance.
     */
    internal var isFromMiuiWidget: Boolean = false
    /**
     * Both view models come from ShortcutSettingFactory and differ only in the integer passed to
     * it. The factory's result is cast to ViewModelProvider.Factory.
     */
    @get:JvmName("getWidgetViewModel")
    internal val widgetViewModel by viewModels<app.widget.store.WidgetViewModel> { ShortcutSettingFactory(this, 0)() as ViewModelProvider.Factory }
    @get:JvmName("getShortcutViewModel")
    internal val shortcutViewModel by viewModels<WidgetViewModel> { ShortcutSettingFactory(this, 1)() as ViewModelProvider.Factory }
    /**
     * Created on first access, whether from the composed screen or from buildWidgetPreviews. They hold the
     * application context: applied under this page's AppCompat inflater, the previews' ImageViews would be
     * AppCompatImageViews, whose setImageBitmap RemoteViews refuses.
     */
    private val widget4x2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CommonShortcut4x2ToolWidget(applicationContext)
    }
    private val widget2x2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CommonShortcut2x2ToolWidget(applicationContext)
    }

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    override fun handleBack() {
        finish()
    }

    /**
     * The page is finished before the agreement page starts, so it does not stay beneath it.
     */
    override fun navigateToAgreement() {
        finish()
        AppUtils.startPage(this, AgreementActivity::class, null)
    }

    override fun requiresAgreement(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideImageEngine.setEdgeToEdge(this)
        // Runs before setContent, so both view models already hold the widget data when the screen
        // first composes.
        handleIntent(intent)
        setContent {
            ShortcutToolSettingActivityContent(this, 1).invoke(currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance picks up the new extras, and both view models are updated again.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val dataFromIntent =
            intent.getParcelableExtra<ExploreItemData<*>>(
                "widget_data"
            )
        // The extra is used only if its config description is non-empty. Otherwise the repository
        // is searched, with type defaulting to "shortcut-tool", family to "small" and an empty
        // pattern. If that finds nothing, a small shortcut-tool item named from resources is
        // built. An extra with an empty description therefore falls through to the lookup.
        val widgetData =
            dataFromIntent?.takeIf {
                it.config?.description?.isNotEmpty() == true
            } ?: ExploreRepository.getInstance().findItem(
                widgetType = intent.getStringExtra(
                    "widget_type",
                ) ?: "shortcut-tool",
                widgetFamily = intent.getStringExtra(
                    "widget_family",
                ) ?: "small",
                pattern = "",
            )
            ?: ExploreItemData(
                "", "widget",
                getString(R.string.app_widget_name_new_shortcut),
                "shortcut-tool",
                "small",
            )
        this.widgetData = widgetData
        this.itemId = intent.getIntExtra("id", -1)
        this.widgetId =
            intent.getIntExtra("widget_id", -1)
        this.isFromMiuiWidget =
            intent.getBooleanExtra("is_from_miui_widget_start", false)
        // Both calls follow the field assignments, so the view models receive this intent's ids,
        // not the previous ones.
        widgetViewModel.updateWidget(itemId, widgetData)
        shortcutViewModel.updateWidget(
            widgetData = widgetData,
            itemId = this.itemId,
            widgetId = this.widgetId,
            isFromMiuiWidget = this.isFromMiuiWidget
        )
        val needOpenAccessibilityServiceDialog =
            intent.getBooleanExtra("need_lock_screen", false)
        // Checked on each intent, so every intent carrying "need_lock_screen" shows the dialog
        // again.
        if (needOpenAccessibilityServiceDialog) {
            showAccessibilityServiceDialog()
        }
    }

    private fun showAccessibilityServiceDialog() {
        val dialogView = BackgroundPermissionDialogView(this)
        // Title, subtitle and items are left empty, and dialogView supplies all the visible
        // content.
        val dialog = BottomSheetPanel(
            context = this,
            holder = DialogHolder().apply {
                title = ""
                items = ArrayList<Any>()
                subtitle = ""
                listener = {}
                scaleX = 16f
                view = dialogView
                enabled = false
            }
        )
        dialogView.apply {
            setTopImageRes(R.drawable.ill_dialog_accessibility_bg_dialog)
            setConfirmString(getString(R.string.dialog_permission_background_confirm_7))
            setCancelString(getString(R.string.dialog_cancel_next_time))
            // Opens the accessibility settings and then closes the panel.
            setConfirmClickListener {
                context.gotoAccessibilitySettings()
                dialog.dismiss()
            }
            setTitle(context.getString(R.string.dialog_device_admin_title))
            setCancelClickListener {
                dialog.dismiss()
            }
            setContentSpanBuilder {
                it.addSpan(getString(R.string.dialog_accessibility_permission_concept), null)
            }
            // Called after every setter above.
            updateViews()
        }
        dialog.show()
    }

    companion object {
        @JvmStatic
        suspend fun buildWidgetPreviews(activity: ShortcutToolSettingActivity): List<ImageBitmap> {
            // A null widgetData counts as not small, so it gets the 4x2 widget; only isSmallWidget
            // == true selects 2x2.
            val widget =
                if (activity.widgetData?.isSmallWidget != true)
                    activity.widget4x2
                else
                    activity.widget2x2
            // Both previews share one appearance and differ only in selectedStyle, 0 and 1.
            // resolveWidgetStyle is called once per preview, reading combinedState's value at each
            // call.
            return listOf(
                widget.renderPreview(resolveWidgetStyle(activity), ShortcutToolDbData(selectedStyle = 0)),
                widget.renderPreview(resolveWidgetStyle(activity), ShortcutToolDbData(selectedStyle = 1)),
            )
        }

        private fun resolveWidgetStyle(activity: ShortcutToolSettingActivity): WidgetAppearance {
            // Outside Miui launches the current combined state is used unchanged. For Miui
            // launches a copy keeps every other field but forces the Default background and the
            // Miui foreground.
            return if (!activity.isFromMiuiWidget) {
                activity.widgetViewModel.combinedState.value
            } else {
                activity.widgetViewModel.combinedState.value
                    .copy(
                        background = WidgetBackgroundAppearance.Default,
                        foreground = WidgetForegroundAppearance.Miui,
                    )
            }
        }
    }
}
