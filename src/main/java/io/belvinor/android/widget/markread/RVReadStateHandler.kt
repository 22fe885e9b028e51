/*
 * Tracks whether a RecyclerView's window is both shown and focused, and sends scroll and focus
 * events to each child's VHReadStateHandler. The public entry points store state and then call
 * dispatchScrolled. dispatchScrolled does nothing unless the host Activity is not finishing and
 * the window counts as visible. One Rect, originalVisibleRect, holds the padded on-screen area.
 * That same instance is passed to every child, so it is rewritten in place.
 */
package io.belvinor.android.widget.markread

import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class RVReadStateHandler(private val rv: RecyclerView) {

    /**
     * Holds the last combined state, so a refresh is posted only when that state changes.
     */
    private var lastWinVisibleToUser = false

    private var hasWinFocus = false
    private var isVisible = false

    private fun isWindowVisibleToUser() = isVisible && hasWinFocus

    /**
     * A null argument keeps the stored value. Children receive the current focus state on every
     * call. Only a switch to visible posts a full rect and scroll refresh.
     */
    fun dispatchParentFocus(visible: Boolean? = null, hasWindowFocus: Boolean? = null) {
        visible?.let { isVisible = it }
        hasWindowFocus?.let { hasWinFocus = it }
        val windowVisibleToUser = isWindowVisibleToUser()

        if (lastWinVisibleToUser != windowVisibleToUser) {
            lastWinVisibleToUser = windowVisibleToUser
            // 处于可见, 需要更新 visibleRect 和 scroll
            if (windowVisibleToUser) {
                rv.post { dispatchScrolled(updateVisibleRect = true, updateScroll = true) }
            }
        }
        rv.children.forEach {
            it.getVHReadStateHandler()
                .dispatchEvent(VHReadStateHandler.EVENT_FOCUS, windowVisibleToUser)
        }
    }

    fun onAdapterChanged() {
        dispatchScrolled(updateScroll = true)
    }

    fun onScroll() {
        dispatchScrolled(updateScroll = true)
    }

    fun onBackTop() {
        dispatchScrolled(updateVisibleRect = true, updateScroll = true)
    }

    fun onChildAdd() {
        // Posting runs this after the attach callback returns. The call to dispatchParentFocus
        // also tells the new child the current window state.
        rv.post {
            dispatchScrolled(updateScroll = true)
            dispatchParentFocus()
        }
    }

    fun dispatchScrolled(updateVisibleRect: Boolean = false, updateScroll: Boolean = false) {
        rv.context.activity()?.run {
            // don't dispatch if activity is finishing or the window is not visible to the user
            if (!isFinishing && isWindowVisibleToUser()) {
                if (updateVisibleRect) updateOriginalVisibleRect()
                if (updateScroll) dispatchScroll()
            }
        }
    }

    private val originalVisibleRect = Rect()

    private var markReadPadLeft: Int = 0
    private var markReadPadTop: Int = 0
    private var markReadPadRight: Int = 0
    private var markReadPadBottom: Int = 0

    fun setMarkReadPadding(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ) {
        left?.let { markReadPadLeft = it }
        top?.let { markReadPadTop = it }
        right?.let { markReadPadRight = it }
        bottom?.let { markReadPadBottom = it }
        if (left != null || top != null || right != null || bottom != null) {
            updateOriginalVisibleRect()
        }
    }

    private fun dispatchScroll() {
        // If the RecyclerView is off screen, the rect stays empty. Each child then computes zero
        // ratios and is treated as not visible.
        if (originalVisibleRect.isEmpty) {
            updateOriginalVisibleRect()
        }
        rv.children.forEach {
            it.getVHReadStateHandler()
                .dispatchEvent(VHReadStateHandler.EVENT_SCROLL, originalVisibleRect)
        }
    }

    private fun updateOriginalVisibleRect() {
        if (rv.getGlobalVisibleRect(originalVisibleRect)) {
            originalVisibleRect.run {
                left += markReadPadLeft
                top += markReadPadTop
                // Example: a global rect (0,100,1080,1900) with top padding 200 and bottom padding
                // 300 becomes (0,300,1080,1600). max keeps the right and bottom edges from
                // crossing the left and top when the padding exceeds the size.
                right = max(left, right - markReadPadRight)
                bottom = max(top, bottom - markReadPadBottom)
            }
        } else {
            originalVisibleRect.setEmpty()
        }
    }
}
