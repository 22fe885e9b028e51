/*
 * Dispatches on kind to one of four callbacks for the VIP purchase screen; each takes one untyped
 * argument and returns Unit. Kind 0 reacts to user changes. Kind 1 wires new kind 2 and kind 3
 * handlers into an EventReporter, and those later fill tracking builders from the activity's
 * intent extras.
 */
package app.vip.ui2

import app.data.result.SuccessResult
import app.track.EventReporter
import com.ralrero.widgetbox.proto.ContentInfo
import com.ralrero.widgetbox.proto.WidgetInfo
import tracking.WidgetSizeType
import app.widget4.AppUtils
import io.belvinor.android.box.data.User
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.VipActivity
import io.belvinor.android.box.ui.vip.PurchaseVipActivity

public /* synthetic */ class PurchaseVipHandler(
    private val activity: PurchaseVipActivity,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val user = value as User?
                if (user != null && user.isVip && !activity.intent.getBooleanExtra("from_vip", false)) {
                    if (activity.intent.getBooleanExtra("from_guide", false)) {
                        AppUtils.startPage(activity, AgreementActivity::class, null)
                    } else {
                        AppUtils.startPage(activity, VipActivity::class, null)
                    }
                    activity.finish()
                } else if (user != null && activity.purchaseViewModel.agreementState.value !is SuccessResult) {
                    activity.purchaseViewModel.startCountdown()
                }
                return Unit
            }

            1 -> {
                val reporter = value as EventReporter
                // Kind 2 fills ContentInfo and kind 3 fills WidgetInfo.
                reporter.contentInfoInit = PurchaseVipHandler(activity, 2)
                reporter.widgetInfoInit = PurchaseVipHandler(activity, 3)
                return Unit
            }

            2 -> {
                val scope = value as ContentInfo.Builder
                scope.setRef(activity.intent.getStringExtra("ref") ?: "")
                return Unit
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here. Missing string extras become empty
                // strings, and a missing or non-WidgetSizeType size extra becomes
                // SIZE_TYPE_UNSPECIFIED.
                val scope = value as WidgetInfo.Builder
                scope.setRefType(activity.intent.getStringExtra("ref_type") ?: "")
                val sizeType = activity.intent.getSerializableExtra("widget_size_type")
                scope.setSize(
                    if (sizeType is WidgetSizeType) sizeType else WidgetSizeType.SIZE_TYPE_UNSPECIFIED
                )
                scope.setStyle(activity.intent.getStringExtra("widget_track_style") ?: "")
                return Unit
            }
        }
    }
}
