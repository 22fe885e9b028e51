package app.ads

import androidx.activity.OnBackPressedCallback
import io.belvinor.android.box.base.BaseActivity
import tracking.PageNameTarget
import page.PageType

/**
 * Kind 0 expects a PageNameTarget; any other kind expects an OnBackPressedCallback.
 */
class ActivityLambda(private val activity: BaseActivity, private val kind: Int) :
    (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            // Falls back to PAGE_NAME_UNSPECIFIED when the activity's largeStyle is null.
            0 -> {
                (o as PageNameTarget).setPageName(activity.largeStyle ?: PageType.PAGE_NAME_UNSPECIFIED)
                return Unit
            }

            else -> {
                (o as OnBackPressedCallback).run {
                    BaseActivity.DEFAULT_FLAG
                    activity.handleBackPressed()
                }
                return Unit
            }
        }
    }
}
