/*
 * This is a click function for GenshinAccountSelector. If no onConfirm is set, type 0 behaves like
 * any other type and only hides the selector.
 */
package app.view.flow

import android.view.View
import io.belvinor.android.box.ui.genshin.GenshinAccountSelector

// 账号选择器的点击处理：type 为 0 时先回调确认，随后隐藏选择器
class SelectorDismissHandler(
    private val instance: GenshinAccountSelector,
    private val type: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (this.type) {
            0 -> {
                instance.onConfirm?.invoke(instance.selectedIndex)
                instance.visibility = View.GONE
            }

            else -> {
                instance.visibility = View.GONE
            }
        }
    }
}
