/*
 * Routes a view's attach and detach events in one of two modes, fixed by which public constructor
 * is used. In mode 1 the optional first function runs on attach and the second on detach. In mode
 * 0 attach does nothing, and detach tears down the listeners.
 */
package app.widget4

import android.view.View

import io.belvinor.android.box.view.BoxWebView

import viewtree.ViewTreeHolder

class AttachStateListener private constructor(private val mode: Int, private val target: Any?, private val listener: Any?)
    : View.OnAttachStateChangeListener {

    constructor(target: ((View) -> Unit)?, listener: (View) -> Unit) : this(1, target, listener)

    constructor(target: BoxWebView, listener: ViewTreeHolder) : this(0, target, listener)

    private fun ignoreView(p: View) {}

    override fun onViewAttachedToWindow(view: View) {
        when (mode) {
            0 -> {}
            else -> {
                val function1 = target as ((View) -> Unit)?
                function1?.invoke(view)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (mode) {
            0 -> {
                (target as BoxWebView).removeOnAttachStateChangeListener(this)
                val value = listener as ViewTreeHolder
                value.root.viewTreeObserver.removeOnGlobalLayoutListener(
                    value.layoutListener
                )
            }
            else -> {
                val function1 = (listener as (View) -> Unit)
                function1.invoke(v)
            }
        }
    }
}
