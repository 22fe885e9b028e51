/*
 * Adapts RgRefreshView to RefreshView; each call becomes a RefreshBean state update or a direct
 * check of the view's status, and the adapter keeps no state of its own.
 */
package io.belvinor.android.widget.slide.refresh

import android.content.Context
import android.view.View

internal class RefreshViewImpl(context: Context) : RefreshView {

  private val refreshView = RgRefreshView(context)

  override val view: View get() = refreshView

  override fun updateDragging(fraction: Float) {
    // A fraction of 1 or more makes the bean report DRAGGING_FULL instead, which is the only
    // status canRefresh accepts.
    refreshView.updateRefresh(RgRefreshView.RefreshBean(fraction, RgRefreshView.Status.DRAGGING))
  }

  override fun startLoading() {
    refreshView.updateRefresh(RgRefreshView.RefreshBean(RgRefreshView.Status.LOADING))
  }

  /**
   * Does nothing unless loading, so calling it while idle, dragging or already restoring has no
   * effect.
   */
  override fun restore() {
    refreshView
        .takeIf { it.status == RgRefreshView.Status.LOADING }
        ?.updateRefresh(RgRefreshView.RefreshBean(1F, RgRefreshView.Status.RESTORE))
  }

  override fun reset() {
    refreshView.reset()
  }

  override fun canDrag(): Boolean = refreshView.canDrag()

  override fun canRefresh(): Boolean = refreshView.status == RgRefreshView.Status.DRAGGING_FULL

  override fun isLoading(): Boolean = refreshView.isLoading()
  override fun isRestore(): Boolean = refreshView.status == RgRefreshView.Status.RESTORE

  override fun updateVisibleHeight(height: Int) = refreshView.updateVisibleHeight(height)
  override fun inverseColor(inverse: Boolean) {
    refreshView.inverseColor = inverse
  }
}
