/*
 * Scales each ViewPager2 page between 0.9 and full size according to its offset from the centre,
 * and lowers its elevation the farther away it is. The scale pivot moves toward the edge that
 * faces the centred page.
 */
package app.home

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CardPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        // Elevation falls with distance, so the centred page (0) draws above a neighbour (-1).
        view.elevation = -abs(position)
        val radio = 0.9f
        val pageWidth: Int = view.width
        val pageHeight: Int = view.height
        view.pivotY = (pageHeight / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.scaleX = radio
                view.scaleY = radio
                view.pivotX = pageWidth.toFloat()
            }
            position <= 1 -> { // [-1,1]
                when {
                    position < 0 -> { // [-1,0]
                        view.pivotX = pageWidth * (0.5f + .5f * -position)
                        // At -0.5 the scale is 0.9 + 0.1 × 0.5 = 0.95 and pivotX is 0.75 of the
                        // width. At -1 the page is at 0.9, pivoting on its right edge.
                        val scale = radio + (1 - radio) * (1 + position)
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                    else -> {
                        // [0,1]
                        view.scaleX = radio + (1 - radio) * (1 - position)
                        view.scaleY = radio + (1 - radio) * (1 - position)
                        // At position 1 pivotX reaches 0, the left edge facing the centre.
                        view.pivotX = pageWidth * 0.5f * (1 - position)
                    }
                }
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.pivotX = 0f
                view.scaleX = radio
                view.scaleY = radio
            }
        }
    }
}
