/*
 * Runs when firstView attaches. It unregisters itself from firstView and registers listener with a
 * ViewTreeHolder built for secondView's activity. It then either removes the holder's layout
 * listener or, if secondView is attached, passes the holder to an AttachStateListener on
 * secondView.
 */
package app.widget4

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import app.home.ScreenContentLambda
import viewtree.ViewTreeHolder
import io.belvinor.android.box.view.BoxWebView

class WebViewAttachListener(
    private val firstView: BoxWebView,
    private val secondView: BoxWebView,
    private val listener: ScreenContentLambda
) : View.OnAttachStateChangeListener {

    /**
     * 当视图附加到窗口时，该方法被调用。
     * 用于处理视图附加后的相关逻辑。
     *
     * @param view 附加到窗口的视图。
     */
    override fun onViewAttachedToWindow(view: View) {
        // 移除在 firstView 上添加的附加状态监听器。
        firstView.removeOnAttachStateChangeListener(this)
        // 获取 secondView 所属的上下文，并转换为 Activity。
        val activity: Activity = DeviceUtils.getActivity(secondView.context)
        // 为 Activity 添加屏幕内容监听器。
        val holder = ViewTreeHolder(activity)
        val listeners: ArrayList<ScreenContentLambda> = holder.listeners
        // The contains check keeps a repeated attach from adding the same listener twice.
        if (!listeners.contains(listener)) {
            // 如果监听器不存在，则将其添加到监听器列表中。
            listeners.add(listener)
        }
        // 检查 secondView 是否已经附加到窗口。
        val isViewAttached = ViewCompat.isAttachedToWindow(secondView)
        // The holder's layoutListener is removed from its root's ViewTreeObserver only when
        // secondView is not attached.
        if (!isViewAttached) {
            // 如果 secondView 未附加到窗口，则清理相关资源。
            val root = holder.root
            val layoutListener = holder.layoutListener
            root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        } else {
            // 为 secondView 添加附加状态监听器。
            secondView.addOnAttachStateChangeListener(
                AttachStateListener(secondView, holder)
            )
        }
    }

    /**
     * 当视图从窗口分离时，该方法被调用。
     *
     * @param v 分离的视图（在此方法中未使用）。
     */
    override fun onViewDetachedFromWindow(v: View?) {
        // 此方法当前未实现具体逻辑。
    }
}
