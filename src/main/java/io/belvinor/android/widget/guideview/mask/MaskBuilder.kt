/*
 * Extends GuideBuilder with mask options: edge distances, fullscreen flag and offsets, corner and
 * shape, fill colour and alpha, and target click callbacks.
 */
package io.belvinor.android.widget.guideview.mask

import android.view.View
import io.belvinor.android.widget.R
import io.belvinor.android.widget.guideview.guide.GuideBuilder

class MaskBuilder : GuideBuilder() {
    // target到屏幕边缘的距离
    var edgeLeftDp = 5
    var edgeRightDp = 5
    var edgeTopDp = 5
    var edgeBottomDp = 5
    var fullscreen = true
    var ignoreKeyEvent: Boolean = false
    var ignoreTargetPadding = false
    var offsetX = 0F
    var offsetY = 0F
    var overlayTarget: Boolean = false
    var corner = 16F
    var style: GraphStyle = GraphStyle.ROUND_RECT
    var fullingColorRes: Int = R.color.widget_black
    var fullingAlpha: Int = 154
    var customFullingRect = false
    var onClickTargetListener = {}
    var onClickTargetAfterGuideDismissListener = {}

    /**
     * Filled by addChild in call order; the same view can be added more than once.
     */
    val childBuilderList = mutableListOf<ChildTargetBuilder>()

    fun addChild(targetView: View, builder: (ChildTargetBuilder.() -> Unit)? = null) {
        // The optional block adjusts the defaults before the child is stored.
        ChildTargetBuilder(targetView).apply {
            builder?.invoke(this)
        }.let {
            childBuilderList.add(it)
        }
    }
}
