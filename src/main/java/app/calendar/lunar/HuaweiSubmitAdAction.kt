/*
 * Handles a click in the Huawei widget-add dialog. Kind 0 runs the dialog's go-VIP callback, and
 * any other kind runs its process callback. Both then report a dialog-click analytics event. The
 * class is itself a (View) -> Unit, so an instance can be set directly as a click listener. The
 * clicked view is ignored, and all inputs come from the constructor.
 */
package app.calendar.lunar

import android.content.Context
import android.os.Bundle
import android.view.View
import app.analytics.WidgetUtils
import app.enums.AnalyticsEvents
import tracking.WidgetSizeType
import app.ui.binding.ConstraintModeTextBinding
import io.belvinor.android.box.ui.dialog.WidgetAddSubmitAdDialogViewForHuawei

/**
 * kind picks the button behaviour. args may be null; then the track style falls back to an empty
 * string and the size type to SIZE_TYPE_UNSPECIFIED.
 */
class HuaweiSubmitAdAction(
    private val dialog: WidgetAddSubmitAdDialogViewForHuawei,
    private val context: Context,
    private val binding: ConstraintModeTextBinding,
    private val args: Bundle?,
    private val vipSource: String?,
    private val trackPage: String,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(_view: View) {
        when (kind) {
            0 -> {
                dialog.onGoVip?.run()
                // When no tracking activity can be found for the context, tracking is skipped
                // without error, but the callback above has already run.
                run {
                    WidgetUtils.getTrackingActivity(context)?.let { activity ->
                        AnalyticsEvents.trackDialogClick(
                            88,
                            binding.thirdText.text.toString(),
                            binding.secondText.text.toString(),
                            vipSource,
                            null,
                            "vip_purchase_dialog",
                            trackPage,
                            args?.getString("widget_track_style")
                                ?: "",
                            null,
                            (args?.getSerializable(
                                "widget_size_type",
                            ) as? WidgetSizeType)
                                ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED,
                            activity,
                        )
                    }
                }
            }

            else -> {
                dialog.onProcess?.run()
                run {
                    // This reports the same event as the kind 0 branch, except the label comes
                    // from firstText instead of secondText.
                    WidgetUtils.getTrackingActivity(context)?.let { activity ->
                        AnalyticsEvents.trackDialogClick(
                            88,
                            binding.thirdText.text.toString(),
                            binding.firstText.text.toString(),
                            vipSource,
                            null,
                            "vip_purchase_dialog",
                            trackPage,
                            args?.getString("widget_track_style")
                                ?: "",
                            null,
                            (args?.getSerializable(
                                "widget_size_type",
                            ) as? WidgetSizeType)
                                ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED,
                            activity,
                        )
                    }
                }
            }
        }
    }
}
