/*
 * Maps each focus change to a soft keyboard show or hide call, and does nothing at all when no
 * keyboard controller is supplied.
 */
package app.bluetooth.ui

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 键盘焦点处理器
 *
 * 监听 [FocusState] 变化并同步控制软键盘的显示/隐藏，
 * 用于实现输入框获取焦点时自动弹出键盘、失去焦点时收起键盘的交互。
 */
class KeyboardFocusHandler(
    private val controller: SoftwareKeyboardController?,
    private val mode: Int
) : (FocusState) -> Unit {

    override fun invoke(state: FocusState) {
        if (state.hasFocus) {
            controller?.show()
        } else {
            controller?.hide()
        }
    }
}
