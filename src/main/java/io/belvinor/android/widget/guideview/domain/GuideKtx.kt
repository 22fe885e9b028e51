/*
 * Extension helpers that turn a View's position into points and rectangles in screen or window
 * coordinates. getViewRect builds the view's bounds from its screen location and measured size. In
 * fullscreen mode it also shifts those bounds by the given offsets, minus the content root's y
 * inside the window. getViewAbsRect then trims the view's padding. inContentView tests the view's
 * window location against the visible frame of the content root.
 */
package io.belvinor.android.widget.guideview.domain

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

internal fun View.locationOfScreen(): Point {
    return IntArray(2).apply {
        getLocationOnScreen(this)
    }.let { Point(it[0], it[1]) }
}

internal fun View.locationOfWindow(): Point {
    return IntArray(2).apply {
        getLocationInWindow(this)
    }.let { Point(it[0], it[1]) }
}

/**
 * Inside this extension, the call with a Rect argument resolves to the platform member, which
 * fills the fresh Rect.
 */
internal fun View.getWindowVisibleDisplayFrame(): Rect {
    return Rect().also {
        getWindowVisibleDisplayFrame(it)
    }
}

internal fun View.windowVisibleRect(): Rect {
    // Falls back to an empty Rect when no content view is found, so contains checks on it return
    // false.
    return contentRootView()?.getWindowVisibleDisplayFrame()
        ?: Rect()
}

internal fun View.contentRootView(): View? {
    return rootView?.findViewById<View>(android.R.id.content)
}

internal fun View.getViewRect(
    fullscreen: Boolean,
    offsetX: Float,
    offsetY: Float
): Rect {
    val location = locationOfScreen()
    // Example: a view at screen (100, 300) measuring 200x80 gives (100, 300, 300, 380).
    return RectF().apply {
        set(
            location.x.toFloat(),
            location.y.toFloat(),
            location.x.toFloat() + measuredWidth,
            location.y.toFloat() + measuredHeight
        )

        if (fullscreen) {
            // The offsets apply only in fullscreen mode. For example, with content starting at
            // window y 72 and offsetY 0, the rect moves up by 72.
            val decorYOffset: Int = this@getViewRect.contentRootView()?.locationOfWindow()?.y ?: 0
            offset(offsetX, offsetY - decorYOffset)
        }
    }.let {
        Rect().apply {
            // roundOut floors left and top and ceils right and bottom, so fractional offsets widen
            // the rect.
            it.roundOut(this)
        }
    }
}

/**
 * Example: padding of 8 on each side turns (100, 300, 300, 380) into (108, 308, 292, 372).
 */
internal fun View.getViewAbsRect(fullscreen: Boolean, offsetX: Float, offsetY: Float): Rect =
    getViewRect(fullscreen, offsetX, offsetY).apply {
        set(
            left + paddingLeft,
            top + paddingTop,
            right - paddingRight,
            bottom - paddingBottom
        )
    }

// 只要target左上角在可见区域内, 就认定在内
internal fun View.inContentView(): Boolean = locationOfWindow().let {
    windowVisibleRect().contains(it.x, it.y)
}
