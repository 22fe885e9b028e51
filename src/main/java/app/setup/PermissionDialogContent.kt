/*
 * Builds the body text of several setup and permission dialogs as styled spans, with the layout
 * chosen by caseIndex. An instance is used as a function: whoever holds it calls invoke with a
 * SpanBuilder. Each branch appends spans in reading order, alternating plain text added through
 * addSpan with highlighted SpanConfig entries pushed straight onto builder.spans. Strings come
 * from context resources and colours are resolved against view, so both must still be usable when
 * invoke runs, not only when the object is built.
 */
package app.setup

import android.content.Context
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.ui.vip.VipDialogCallback
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView

/**
 * caseIndex is fixed at construction, so one instance always produces the same span layout; view
 * is only used to resolve colours, and context supplies the strings and, for cases 7 and 8, the
 * click handlers.
 */
class PermissionDialogContent(
    private val context: Context,
    private val view: BackgroundPermissionDialogView,
    private val caseIndex: Int
) : Function1<SpanBuilder, Unit> {
    override fun invoke(builder: SpanBuilder) {
        // Branches only append, so calling invoke twice on one builder duplicates the text; 1 and
        // 9 share a layout, and any unlisted value, including negatives, gets the else layout.
        when (caseIndex) {
            0 -> {
                builder.addSpan(context.getString(R.string.dialog_permission_ignore_battery_opt_content_span_1), null)
                // Highlights are added as SpanConfig objects rather than through addSpan so their
                // end field can be set; the leading space separates the highlight from the plain
                // text before it.
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_permission_ignore_battery_opt_content_span_2)}").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(context.getString(R.string.dialog_permission_ignore_battery_opt_content_span_3), null)
                // This highlight is padded on both sides, so case 0 yields five spans: plain, "
                // span 2", plain, " span 4 ", plain.
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_permission_ignore_battery_opt_content_span_4)} ").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(context.getString(R.string.dialog_permission_ignore_battery_opt_content_span_5), null)
            }
            1, 9 -> {
                builder.addSpan(context.getString(R.string.dialog_permission_background_content_span_1), null)
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_permission_background_content_span_2)} ").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(context.getString(R.string.dialog_permission_background_content_span_3), null)
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_permission_background_content_span_4)} ").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(context.getString(R.string.dialog_permission_background_content_span_5), null)
            }
            2 -> {
                // Cases 2, 3 and 5 use a shorter three-span pattern: plain text, one highlight
                // with only a leading space, then plain text.
                builder.addSpan(context.getString(R.string.dialog_cancel_system_bh_app_content_1), null)
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_cancel_system_bh_app_content_2)}").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(context.getString(R.string.dialog_cancel_system_bh_app_content_3), null)
            }
            3 -> {
                builder.addSpan(context.getString(R.string.dialog_permission_autostart_content_span_1), null)
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_permission_autostart_content_span_2)}").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(context.getString(R.string.dialog_permission_autostart_content_span_3), null)
            }
            4 -> {
                builder.addSpan(context.getString(R.string.dialog_permission_location_service_content_1), null)
                // Unlike the rest of case 4, this highlight and the closing text come from the
                // location_bluetooth keys, not the location_service_content series.
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_permission_location_bluetooth_target)} ").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(context.getString(R.string.dialog_permission_location_service_content_3), null)
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_permission_location_service_content_4)} ").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(context.getString(R.string.dialog_permission_location_bluetooth_desc3), null)
            }
            5 -> {
                builder.addSpan(context.getString(R.string.dialog_permission_notification_service_content_1), null)
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_permission_notification_service_content_2)}").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                // The space goes on the plain trailing span because the highlight before it
                // carries no trailing space.
                builder.addSpan(" ${context.getString(R.string.dialog_permission_notification_service_content_3)}", null)
            }
            6 -> {
                builder.addSpan(context.getString(R.string.dialog_vip_feature_content_1), null)
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_vip_feature_content_2)}").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                    // Case 6 is the only layout whose highlight is also bold.
                    bold = true
                })
                builder.addSpan(context.getString(R.string.dialog_vip_feature_content_3), null)
            }
            7 -> {
                builder.addSpan(context.getString(R.string.live_wallpaper_tips_content_1), null)
                // There are no padding spaces here, so the neighbouring resource strings must
                // carry their own spacing; this span is clickable through VipDialogCallback with
                // argument 3.
                builder.spans.add(SpanConfig(context.getString(R.string.live_wallpaper_tips_content_2)).apply {
                    end = AppUtils.getViewColor(view, R.color.box_yellow)
                    clickHandler = VipDialogCallback(context, 3)
                })
                builder.addSpan(context.getString(R.string.live_wallpaper_tips_content_3), null)
            }
            8 -> {
                builder.addSpan(context.getString(R.string.dialog_accessiblity_content), null)
                builder.spans.add(SpanConfig(context.getString(R.string.text_accessibility_helper)).apply {
                    underlined = true
                    // The colour is read straight from the view's context rather than through
                    // AppUtils.getViewColor; this span is underlined and clickable with argument
                    // 4, and case 8 has no closing text.
                    end = view.getContext().getColor(R.color.color_0972E7)
                    clickHandler = VipDialogCallback(context, 4)
                })
            }
            else -> {
                // This layout has three spans like cases 2 and 3, but the highlight is padded on
                // both sides.
                builder.addSpan(context.getString(R.string.dialog_permission_background_cancel_tips_content_span_1), null)
                builder.spans.add(SpanConfig(" ${context.getString(R.string.dialog_permission_background_cancel_tips_content_span_2)} ").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(context.getString(R.string.dialog_permission_background_cancel_tips_content_span_3), null)
            }
        }
    }
}
