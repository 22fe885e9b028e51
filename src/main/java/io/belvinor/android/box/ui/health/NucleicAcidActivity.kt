/*
 * Sets up the nucleic-acid widget settings screen from launch extras. onCreate and onNewIntent
 * both read the item id, widget id and widget data into fields, then pass the id and three boolean
 * flags to loadRecord. loadRecord fills WidgetSettingViewModel either from a stored row, with the
 * DAO picked by the widget-source flag, or from defaults when the id is -1. Depending on those
 * flags and the stored agreement preference, it then opens a confirmation dialog for the sample
 * time or launches a coroutine load. At most one dialog is kept in confirmDialog, and each prompt
 * dismisses the previous one before showing.
 */
package io.belvinor.android.box.ui.health

import app.data.repository.WidgetRepository

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bradalor.birth.R
import app.data.store.PermissionDialogHelper
import app.lanvino.LanviNoRepository
import app.lanvino.PreferenceKeys
import app.charging.compose.ActionDispatcher
import app.health.compose.LoadHealthCodeCoroutine
import app.health.compose.WidgetSettingViewModel
import app.home.ExploreActionLambda
import app.home.ScreenContentLambda
import app.dialog.BottomSheetPanel
import app.widget4.DialogUtils.showConfirmDialog
import app.util5.StatusBarUtils
import io.belvinor.android.box.base.BaseActivity
import kotlinx.coroutines.launch
import page.PageType

class NucleicAcidActivity : BaseActivity() {

    /**
     * loadRecord writes the expiry hours, the style and the expiry time into this view model, and
     * sets isGif on it.
     */
    val viewModel by viewModels<WidgetSettingViewModel>()
    /**
     * -1 means there is no stored record, and loadRecord then uses default values. The field is
     * overwritten from the "id" extra on every intent.
     */
    @JvmField
    var itemId = -1
    @JvmField
    var refreshState: BottomSheetPanel? = null
    /**
     * Holds the last confirmation dialog so that a later prompt can dismiss it before showing
     * another.
     */
    var confirmDialog: AlertDialog? = null

    override fun getLargeStyle() = PageType.NUCLEIC_ACID_SETTING
    override fun isEdgeToEdge(): Boolean  = true
    fun hasBackButton() = true

    override fun setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F2F2F2))
        StatusBarUtils.setLightStatusBarIcons(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras leave -1 and null here. loadRecord treats -1 as the no-record case, and a
        // null widgetData makes showUpdateSampleTimeDialog do nothing.
        itemId = intent.getIntExtra("id", -1)
        widgetId = intent.getIntExtra("widget_id", -1)
        widgetData = intent.getParcelableExtra("widget_data")
        LanviNoRepository.reportHealthCode()

        val widgetNucleicAcidRefresh =
            intent.getBooleanExtra("widget_nucleic_acid_refresh", false)
        val widgetHealthCodeToSetting =
            intent.getBooleanExtra("widget_health_code_setting", false)
        val isFromMiuiWidget =
            intent.getBooleanExtra("is_from_miui_widget_start", false)
        loadRecord(
            itemId,
            widgetNucleicAcidRefresh,
            widgetHealthCodeToSetting,
            isFromMiuiWidget
        )
        setContent {
            ScreenContentLambda(
                this, 10
            ).invoke(currentComposer, 0)
        }
    }

    /**
     * Repeats the extra parsing and the loadRecord call from onCreate for an intent delivered to
     * the running activity. Here reportHealthCode runs after loading instead of before, and the
     * content is not set again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        itemId = intent.getIntExtra("id", -1)
        widgetId = intent.getIntExtra("widget_id", -1)
        widgetData = intent.getParcelableExtra("widget_data")

        val widgetNucleicAcidRefresh =
            intent.getBooleanExtra("widget_nucleic_acid_refresh", false)
        val widgetHealthCodeToSetting =
            intent.getBooleanExtra("widget_health_code_setting", false)
        val isFromMiuiWidget =
            intent.getBooleanExtra("is_from_miui_widget_start", false)
        loadRecord(
            itemId,
            widgetNucleicAcidRefresh,
            widgetHealthCodeToSetting,
            isFromMiuiWidget
        )
        LanviNoRepository.reportHealthCode()
    }

    /**
     * With an id other than -1, isFromMiuiWidget picks shortcutToolDao over nucleicAcidDao, and
     * both rows copy interval, timeToReport and time into the same view-model fields. A missing
     * row leaves the view model unchanged and shows no prompt. Example: with id 5, refresh true
     * and the agreement preference true, the fields are filled and askUpdateSampleTime(5) shows
     * the dialog. If widgetHealthCodeToSetting is also true, launchRefresh runs right after.
     */
    fun loadRecord(
        id: Int,
        refresh: Boolean,
        widgetHealthCodeToSetting: Boolean,
        isFromMiuiWidget: Boolean
    ) {
        // This is set on every call, even when no row is found or the id is -1.
        viewModel.isGif = isFromMiuiWidget
        val db = WidgetRepository.getInstance().db
        if (id != -1) {
            if (isFromMiuiWidget) {
                val data = db.shortcutToolDao().getById(id)
                if (data != null) {
                    viewModel.expireHours.value = data.interval
                    viewModel.widgetStyle.value = data.timeToReport
                    viewModel.updateExpireTime(data.time)
                    // The sample-time prompt needs both the refresh flag and the agreement
                    // preference to be true.
                    if (PreferenceKeys.appAgreement.read() && refresh) {
                        askUpdateSampleTime(id)
                    }
                    if (widgetHealthCodeToSetting) {
                        launchRefresh()
                    }
                }
            } else {
                val data = db.nucleicAcidDao().findById(id)
                if (data != null) {
                    viewModel.expireHours.value = data.interval
                    viewModel.widgetStyle.value = data.timeToReport
                    viewModel.updateExpireTime(data.time)
                    if (PreferenceKeys.appAgreement.read() && refresh) {
                        askUpdateSampleTime(id)
                    }
                    if (widgetHealthCodeToSetting) {
                        launchRefresh()
                    }
                }
            }
        } else {
            // No stored record: start from the default values
            viewModel.expireHours.value = 72
            viewModel.widgetStyle.value = 0
            viewModel.updateExpireTime(0)
            // Without an id, the prompt depends only on the agreement preference and ignores
            // refresh. It still shows nothing when widgetData is null.
            if (PreferenceKeys.appAgreement.read()) {
                showUpdateSampleTimeDialog()
            }
        }
    }

    /**
     * An id of -1 falls back to the widgetData-based dialog. Otherwise, confirming invokes
     * ExploreActionLambda with this id.
     */
    fun askUpdateSampleTime(id: Int) {
        confirmDialog?.dismiss()
        if (id != -1) {
            confirmDialog = showConfirmDialog(
                this, null,
                "确定使用当前时间更新采样时间吗？",
                onConfirm = { ExploreActionLambda(this, id, 7)() }
            )
        } else {
            showUpdateSampleTimeDialog()
        }
    }

    /**
     * Does nothing when widgetData is null. In that case any earlier dialog stays open, because
     * the dismiss call sits inside the let.
     */
    fun showUpdateSampleTimeDialog() {
        widgetData?.let {
            confirmDialog?.dismiss()
            confirmDialog = showConfirmDialog(
                this, null,
                "确定使用当前时间更新采样时间吗？",
                onConfirm = { ActionDispatcher(9, this, it)() }
            )
        }
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun launchRefresh() {
        lifecycleScope.launch {
            LoadHealthCodeCoroutine(this@NucleicAcidActivity)(this)
        }
    }
}
