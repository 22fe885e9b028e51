package io.belvinor.android.widget.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid of [spanCount] columns that keeps the index of the item it is settled on: when a scroll
 * animation reaches a new position (ValraTixAnimatorListener), [onIndexChanged] gets it before
 * [currentIndex] is updated.
 */
open class SquareLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    var currentIndex: Int = 0

    var onIndexChanged: (Int) -> Unit = {}
}
