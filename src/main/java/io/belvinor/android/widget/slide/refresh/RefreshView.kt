/*
 * Contract for a pull-to-refresh header: callers feed drag progress, start and end loading, query
 * its state to allow dragging or refreshing, and set its height and colours.
 */
package io.belvinor.android.widget.slide.refresh

import android.view.View

interface RefreshView {

    val view: View

    /**
     * @param fraction 下拉距离 0~1
     * 状态会自动改变为 DRAGGING 或者 DRAGGING_FULL
     */
    fun updateDragging(fraction: Float)

    fun startLoading()

    /**
     * 刷新中时恢复顶部，状态改为 RESTORE
     */
    fun restore()

    /**
     * 重置顶部状态
     */
    fun reset()

    fun canDrag(): Boolean

    fun canRefresh(): Boolean

    fun isLoading(): Boolean

    fun isRestore(): Boolean

    fun updateVisibleHeight(height: Int)

    fun inverseColor(inverse: Boolean)
}
