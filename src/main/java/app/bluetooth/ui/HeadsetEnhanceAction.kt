/*
 * Holds two callbacks written as Function1 classes. The first handles a found headset device: it
 * switches the dialog's image, title and subtitle states to the success variant, marks the car
 * setting view model as connected, tracks a success event, and cancels the job held in a shared
 * reference. The second handles a purchase click: it runs the dialog's go-VIP action, then reports
 * the click with the dialog's texts and widget details.
 */
package app.bluetooth.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import app.bluetooth.popup.CarSettingViewModel
import app.device.battery.DeviceBatteryInfo
import tracking.WidgetSizeType
import app.enums.AnalyticsEvents
import app.ui.binding.ConstraintModeTextBinding
import app.analytics.WidgetUtils
import com.bradalor.birth.R
import io.belvinor.android.box.ui.dialog.WidgetAddPurchaseDialogViewForHuawei
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class HeadsetEnhanceAction(
    private val context: Context,
    private val carSettingViewModel: CarSettingViewModel,
    private val updateJob: Ref.ObjectRef<Job?>,
    private val showImage: MutableState<Int>,
    private val dialogTitle: MutableState<String>,
    private val dialogSubTitle: MutableState<String>,
) : Function1<DeviceBatteryInfo, Unit> {
    /**
     * The job is read from the Ref when this runs, so the job the creator stored last is the one
     * cancelled. If the Ref holds null, nothing is cancelled. The UI states are written before
     * that.
     */
    override fun invoke(deviceBatteryInfo: DeviceBatteryInfo) {
        Log.d("wtf","搜索到"+deviceBatteryInfo.description)
        showImage.value = R.drawable.ill_bluetooth_enhance_success
        dialogTitle.value = context.getString(R.string.bluetooth_enhanced_mode_dialog_title)
        dialogSubTitle.value = context.getString(R.string.bluetooth_enhanced_mode_dialog_subtitle_success)
        carSettingViewModel.updateConnected(true)
        WidgetUtils.trackEvent("bluetooth_headset_enhance_success")
        updateJob.element?.cancel(null)
    }
}

class HuaweiPurchaseClickAction(
    private val dialogView: WidgetAddPurchaseDialogViewForHuawei,
    private val context: Context,
    private val binding: ConstraintModeTextBinding,
    private val arguments: Bundle?,
    private val source: String,
    private val purchaseScene: String,
) : Function1<View, Unit> {
    /**
     * onGoVip runs only when it is set, and it runs before the tracking check, so it still runs
     * when no host activity is found.
     */
    override fun invoke(view: View) {
        dialogView.onGoVip?.run()
        val host = WidgetUtils.getTrackingActivity(context)
        if (host != null) {
            val title = binding.titleView.text.toString()
            val subtitle = binding.subtitleView.text.toString()
            // The widget size and style come from the dialog arguments when present
            val sizeType = arguments?.getSerializable("widget_size_type") as? WidgetSizeType
                ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED
            // When there are no arguments, the style falls back to an empty string and the size to
            // unspecified. The as? cast also picks unspecified when the stored value is not a
            // WidgetSizeType.
            val trackStyle = arguments?.getString("widget_track_style") ?: ""
            // The title and subtitle are read from the bound views at click time, so the report
            // contains the text shown right then.
            AnalyticsEvents.trackDialogClick(
                88,
                title,
                subtitle,
                source,
                null,
                "lifetime_purchase_dialog",
                purchaseScene,
                trackStyle,
                null,
                sizeType,
                host,
            )
        }
    }
}
