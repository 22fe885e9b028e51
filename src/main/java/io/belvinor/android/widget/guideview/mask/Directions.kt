/*
 * Placement choices relative to a target: four sides, or OVER.
 */
package io.belvinor.android.widget.guideview.mask

enum class Directions {
    LEFT, TOP, RIGHT, BOTTOM, OVER
}
