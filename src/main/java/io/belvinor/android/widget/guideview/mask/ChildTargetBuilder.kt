/*
 * Options for one extra target view: position, direction and spacing in dp.
 */
package io.belvinor.android.widget.guideview.mask

import android.view.View

class ChildTargetBuilder(
    val targetView: View,
    var position: Position = Position.CENTER,
    var direction: Directions = Directions.BOTTOM,
    var spaceDp: Int = 2
)
