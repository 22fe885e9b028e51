/*
 * Connects a RecyclerView to its read-state handlers. Window attach and detach are passed to every
 * child. Scrolls along the layout's axis, and layout shifts back to top, go to the RecyclerView
 * handler. Each newly attached child is reset and attached, then a deferred rescan follows. For
 * MarkReadRecyclerView, visibility and window-focus callbacks also feed the handler. Each call
 * adds another set of listeners, so call it once per view.
 */
@file:JvmName("RvConfigerKt")

package io.belvinor.android.widget.markread

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.layoutChangeEvents
import io.belvinor.android.sdk.ktx.view.addOnAttachStateChangeListener

fun RecyclerView.configReadHandler() {

    addOnAttachStateChangeListener(
        onViewAttachedToWindow = {
            children.forEach { c ->
                c.getVHReadStateHandler()
                    .attachToWindow()
            }
        },
        onViewDetachedFromWindow = {
            // 界面退出时, 调用
            children.forEach { c ->
                c.getVHReadStateHandler()
                    .detachFromWindow()
            }
        }
    )

    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // only linear layouts report scrolls
            val linearLM = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val isHori = linearLM.orientation == LinearLayoutManager.HORIZONTAL
            // Only movement on the layout's own axis counts; a vertical list ignores callbacks
            // that move only dx. Layout managers that are not LinearLayoutManager never reach
            // onScroll.
            if (if (isHori) dx == 0 else dy == 0) {
                // ignore
                return
            }

            getRVReadStateHandler().onScroll()
        }
    })

    // 监听尺寸变化
    layoutChangeEvents()
        .filter {
            // Passes only changes where both top and bottom moved and the new top is 0. These
            // recompute the visible rect as well as dispatching a scroll.
            it.top != it.oldTop && it.bottom != it.oldBottom && it.top == 0
        }
        .doOnNext { getRVReadStateHandler().onBackTop() }
        .subscribe()

    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.getVHReadStateHandler()
                .attachToWindow()

            getRVReadStateHandler().onChildAdd()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            view.getVHReadStateHandler().detachFromWindow()
        }
    })

    (this as? MarkReadRecyclerView)?.configMarkRVReadHandler()
}

fun MarkReadRecyclerView.configMarkRVReadHandler() {
    doOnWindowFocusChanged { hasFocus -> getRVReadStateHandler().dispatchParentFocus(null, hasFocus) }
    doOnVisibleChange { visible -> getRVReadStateHandler().dispatchParentFocus(visible, null) }
}
