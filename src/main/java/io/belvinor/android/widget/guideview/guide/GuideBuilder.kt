/*
 * Open base class holding shared guide options: popup touch behaviour, dismiss and click
 * callbacks, spacing in dp, animation resources and an optional duration.
 */
package io.belvinor.android.widget.guideview.guide

import io.belvinor.android.widget.R

@Suppress("LeakingThis")
open class GuideBuilder {

    var popupIsOutsideTouchable = false
    var dismissListener: ((fromUser: Boolean) -> Unit) = {}
    var clickListener: (() -> Unit) = {}
    var horizontalSpaceDp = 2
    var verticalSpaceDp = 2
    var showAnim: Int? = R.anim.widget_fade_zoom_in
    var exitAnim: Int? = R.anim.widget_fade_zoom_out
    var durationMills: Long? = null
}
