/*
 * Sizes a TextureView so it covers its measured area at a set aspect ratio, and passes each new
 * size to the onSizeChanged callback. setAspectRatio stores the ratio, swapping the sides in
 * portrait, and requests a new layout. onMeasure then keeps one measured side and enlarges the
 * other to match the ratio.
 */
package io.belvinor.android.camera.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Size
import android.view.TextureView
import app.gesture.NoOpBinaryAction

class AutoFitTextureView(
        context: Context,
        attrs: AttributeSet?
) : TextureView(context, attrs, 0) {

    /**
     * Zero in either field means no ratio is set.
     */
    private var aspectWidth = 0
    private var aspectHeight = 0

    var onSizeChanged: (Int, Int) -> Unit = NoOpBinaryAction

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // With no ratio, the view takes the spec sizes as given, and the divisions below are never
        // reached with a zero divisor.
        if (0 == aspectWidth || 0 == aspectHeight) {
            setMeasuredDimension(width, height)
        } else {
            // For example, with 1000x1920 measured and a 1080:1920 ratio, 1920*1080/1920 = 1080
            // exceeds 1000, so the view measures 1080x1920 and is wider than the space it was
            // given.
            if (width < height * aspectWidth / aspectHeight) {
                setMeasuredDimension(height * aspectWidth / aspectHeight, height)
            } else {
                setMeasuredDimension(width, width * aspectHeight / aspectWidth)
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        onSizeChanged.invoke(width, height)
    }

    fun setAspectRatio(size: Size) {
        val width = size.width
        val height = size.height
        // Zero passes the check and sets a side to 0, which turns the ratio off again.
        require(!(width < 0 || height < 0)) { "Size cannot be negative." }
        val orientation = context.resources.configuration.orientation
        // In portrait the sides are swapped, so a 1920x1080 size gives a 1080:1920 ratio.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            aspectWidth = width
            aspectHeight = height
        } else {
            aspectWidth = height
            aspectHeight = width
        }
        requestLayout()
    }
}
