/*
 * Two callbacks chosen by kind. Kind 0 sets an EventInfo.Builder's page name from the activity's
 * getLargeStyle(), or PAGE_NAME_UNSPECIFIED when that is null. Any other kind passes back presses
 * to the activity's handleBack().
 */
package app.ads

import androidx.activity.OnBackPressedCallback
import io.belvinor.android.box.base.BaseActivity
import com.ralrero.widgetbox.proto.EventInfo
import page.PageType

/**
 * Kind 0 expects an EventInfo.Builder; any other kind expects an OnBackPressedCallback.
 */
class ActivityLambda(private val activity: BaseActivity, private val kind: Int) :
    (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                (o as EventInfo.Builder).setPageName(activity.getLargeStyle() ?: PageType.PAGE_NAME_UNSPECIFIED)
                return Unit
            }

            else -> {
                (o as OnBackPressedCallback).run {
                    activity.handleBack()
                }
                return Unit
            }
        }
    }
}
