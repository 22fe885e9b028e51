package app.login

import android.view.View
import app.ui.binding.ListItemBinding

/**
 * Wrapper for click action lambdas.
 * Accepts a [fragment] and [binding] reference to call handleLoginClick().
 */
class ClickAction(
    val fragment: LoginFragment,
    val binding: ListItemBinding,
    val caseIndex: Int,
) : (View) -> Unit {

    /**
     * Case 0 uses the nullable qqLoginType and skips the click when it is null. Any other case
     * always uses wechatLoginType.
     */
    override fun invoke(it: View) {
        when (caseIndex) {
            0 -> {
                fragment.qqLoginType?.let { fragment.handleLoginClick(binding, it) }
            }
            else -> {
                fragment.handleLoginClick(binding, fragment.wechatLoginType)
            }
        }
    }
}
