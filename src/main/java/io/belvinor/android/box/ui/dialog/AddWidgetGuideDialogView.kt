/*
 * Creates a rounded guide image and appends it to a LinearLayout: the ImageView is 138 by 298 dp
 * and centre-cropped, with 8 dp side margins and a 16 dp rounded outline. The public static
 * overload ignores its view argument and forwards to the private one.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import dimens.dipIntToPx
import dimens.dipIntToFloat

class AddWidgetGuideDialogView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * JvmStatic lets Java callers reach this as a static method on the class.
         */
        @JvmStatic
        fun addGuideImage(view: AddWidgetGuideDialogView, layout: LinearLayout, resId: Int) {
            addGuideImage(layout, resId)
        }

        private fun addGuideImage(container: LinearLayout, resId: Int) {
            val imageView = ImageView(container.context).apply {
                setImageResource(resId)
                scaleType = ImageView.ScaleType.CENTER_CROP

                layoutParams = LinearLayout.LayoutParams(
                    container.context.dipIntToPx(138),
                    container.context.dipIntToPx(298)
                ).apply {
                    setMargins(
                        container.context.dipIntToPx(8),
                        0,
                        container.context.dipIntToPx(8),
                        0
                    )
                }

                // The shape only defines the outline; clipToOutline below then clips the cropped
                // image to these 16 dp rounded corners.
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = container.context.dipIntToFloat(16)
                }
                clipToOutline = true
            }

            container.addView(imageView)
        }
    }
}
