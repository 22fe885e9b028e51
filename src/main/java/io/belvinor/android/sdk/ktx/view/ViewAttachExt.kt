package io.belvinor.android.sdk.ktx.view

import android.view.View

/**
 * Registers lambdas for this view's attach and detach; returns the listener so it can be removed.
 */
fun View.addOnAttachStateChangeListener(
  onViewAttachedToWindow: (View) -> Unit = {},
  onViewDetachedFromWindow: (View) -> Unit = {}
): View.OnAttachStateChangeListener {
  val listener = object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = onViewAttachedToWindow(v)

    override fun onViewDetachedFromWindow(v: View) = onViewDetachedFromWindow(v)
  }
  addOnAttachStateChangeListener(listener)
  return listener
}
