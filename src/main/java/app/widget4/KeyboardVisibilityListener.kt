/*
 * Detects the soft keyboard closing by comparing the window's visible frame with the root view's
 * height on each global layout, and calls the callback once for each close.
 */
package app.widget4

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.debug2.ThunkAction

/**
 * 键盘显示状态监听器。
 * 通过监听布局变化来检测键盘的显示和隐藏状态，并在键盘收起时执行回调。
 *
 * @property rootView 用于监听的根视图，通过它来获取窗口的可见显示区域。
 * @property callback 键盘收起时执行的回调函数。
 */
internal class KeyboardVisibilityListener(
    private val rootView: View,
    private val callback: ThunkAction
) : ViewTreeObserver.OnGlobalLayoutListener {

    // 标志位，记录键盘收起后是否已执行过回调。
    private var keyboardShown = true

    /**
     * 全局布局发生变化时的回调方法。
     * 该方法会检测键盘的显示状态，并根据状态执行相应的操作。
     */
    override fun onGlobalLayout() {
        // 创建一个矩形对象，用于存储可见显示区域的坐标信息。
        val rect = Rect()
        // 获取窗口的可见显示区域。
        rootView.getWindowVisibleDisplayFrame(rect)
        // 计算屏幕高度和可见区域高度的差值，以此来判断键盘是否显示。
        val screenHeight = rootView.rootView.height
        // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is above the
        // 300 threshold, so the keyboard counts as shown. Because the flag starts true, no
        // callback fires until a shown state has been seen.
        val heightDiff = screenHeight - rect.bottom
        // 如果高度差大于屏幕高度的 15%，则认为键盘显示。
        if (heightDiff > screenHeight * 0.15) {
            // 键盘显示时重置标志位，以便下次收起时再次回调。
            keyboardShown = false
        } else if (!keyboardShown) {
            // 键盘收起时只执行一次回调函数。
            keyboardShown = true
            callback.invoke()
        }
    }
}
