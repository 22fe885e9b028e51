/*
 * Keeps the parent's second child at a top offset and notifies registered listeners whenever that
 * offset changes.
 */
package io.belvinor.android.widget.refresh

import android.view.View
import android.view.ViewGroup

/**
 * 内容区域（一般为 recyclerview container）处理者
 *
 * 负责动态修改内容区域的顶部偏移
 */
internal class ContentHandler(private val parent: ViewGroup) {

    var offset = 0
        private set
    private val offsetChangedListeners = ArrayList<(offset: Int) -> Unit>()

    /**
     * 修改内容区域的顶部偏移
     */
    fun changeOffset(offset: Int) {
        val isOffsetChanged = this.offset != offset
        this.offset = offset
        // Layout is applied even when the offset is unchanged, while listeners fire only on a real
        // change.
        layoutContent()

        if (isOffsetChanged) {
            // Listeners run on a copy, so one may register another without disturbing the loop.
            val listeners = offsetChangedListeners.toList()
            listeners.forEach {
                it(offset)
            }
        }
    }

    private fun layoutContent() {
        findContent()?.apply {
            // Moves by the difference: top 20 and offset 50 shift the view down 30; nothing
            // happens if the parent has fewer than two children.
            offsetTopAndBottom(this@ContentHandler.offset - top)
        }
    }

    private fun findContent(): View? {
        return parent.getChildAt(1)
    }

    /**
     * 在 onLayout 后调用，确保改变内容布局不会被复原
     */
    fun onLayout() {
        layoutContent()
    }

    /**
     * [ContentHandler.offset] 变化后，触发 offset 变化之后的回调函数
     */
    fun doOnOffsetChanged(listener: (offset: Int) -> Unit) {
        offsetChangedListeners.add(listener)
    }
}
