/*
 * Callback for the VIP dialog, chosen by mode. Mode 1 calls WidgetHelper.openWebPage. Mode 0 fills
 * a SpanBuilder with the protocol text, whose middle span is coloured and clickable through this
 * class in mode 1. Any other mode adds the screen-record tips text.
 */
package app.purchase

import androidx.fragment.app.FragmentActivity
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.widget4.WidgetHelper
import com.bradalor.birth.R

class VipDialogActions(private val activity: FragmentActivity, private val mode: Int) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        when (mode) {
            1 -> WidgetHelper.openWebPage(activity)
            else -> {
                // Every mode other than 1 needs a SpanBuilder argument; anything else fails this
                // cast.
                val builder = arg as SpanBuilder

                if (mode == 0) {
                    builder.addSpan(activity.getString(R.string.dialog_buy_vip_protocol_1), null)
                    builder.spans.add(
                        SpanConfig(activity.getString(R.string.dialog_buy_vip_protocol_2)).apply {
                            end = activity.getColor(R.color.box_brown)
                            clickHandler = VipDialogActions(activity, 1)
                        }
                    )
                    builder.addSpan("。", null)
                } else {
                    builder.addSpan(activity.getString(R.string.screen_record_tips_content), null)
                }
            }
        }
    }
}
