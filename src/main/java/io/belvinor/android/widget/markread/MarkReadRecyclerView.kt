package io.belvinor.android.widget.markread

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.widget4.AttachStateListener
import adapter.ReadStateAction
import adapter.MarkReadScrollListener
import adapter.ChildAttachListener
import source.SourceAction
import mapper.MapAction
import app.util8.AppUtils
import io.reactivex.functions.Consumer
import task.MappedSource

open class MarkReadRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  /**
   * Null until the first notification, so a listener registered before then receives no initial
   * value.
   */
  var hasFocus: Boolean? = null
  private val focusListeners = mutableSetOf<(Boolean) -> Unit>()

  var visible: Boolean? = null
  private val visibilityListeners = mutableSetOf<(Boolean) -> Unit>()

  init {
    addOnAttachStateChangeListener(AttachStateListener(ReadStateAction(this, 2),
      ReadStateAction(this, 3)))
    addOnScrollListener(MarkReadScrollListener(this))
    (MappedSource(SourceAction(this, 1), MapAction(29), 2)).doOnNext(ConsumeAction(this, 16)).subscribe()
    addOnChildAttachStateChangeListener(
      ChildAttachListener(this))

    // Each new listener first receives the last known value, then is registered
    val focusListener = ReadStateAction(this, 0)
    hasFocus?.let { focusListener(it) }
    focusListeners.add(focusListener)
    val visibilityListener = ReadStateAction(this, 1)
    visible?.let { visibilityListener(it) }
    visibilityListeners.add(visibilityListener)
  }

  /** Calls [listener] with the last known window focus (if any), then on every change. */
  fun doOnWindowFocusChanged(listener: (Boolean) -> Unit) {
    hasFocus?.let { listener(it) }
    focusListeners.add(listener)
  }

  /** Calls [listener] with the last known visibility (if any), then on every change. */
  fun doOnVisibleChange(listener: (Boolean) -> Unit) {
    visible?.let { listener(it) }
    visibilityListeners.add(listener)
  }

  fun notifyFocusChanged(hasFocus: Boolean) {
    this.hasFocus = hasFocus
    // Iterates a copy so a listener may add or remove listeners while being notified.
    focusListeners.toSet().forEach { it(hasFocus) }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Publishes the focus state on attach, so listeners get a value without waiting for the next
    // focus change.
    notifyFocusChanged(hasWindowFocus())
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    notifyFocusChanged(hasWindowFocus)
  }

  fun setVisible(visible: Boolean) {
    this.visible = visible
    // Iterates a copy for the same reason as focus notification.
    visibilityListeners.toSet().forEach { it(visible) }
  }
}

/**
 * Kind 16, run for each layout change that brought [recyclerView] back to the top: recomputes the
 * visible rect and re-dispatches visibility to the children (as configReadHandler's onBackTop does
 * for a plain list).
 */
class ConsumeAction(private val recyclerView: RecyclerView, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        AppUtils.getReadStateHandler(recyclerView).dispatchVisibility(true)
    }
}
