/*
 * Builds widget preview images for the widget setting activity as a function object whose
 * behaviour is chosen by type. Type 0 returns a list of six ImageBitmaps, one per widget style.
 * Each is drawn by renderWidgetPreview into a detached FrameLayout and rendered off-screen. Any
 * other type finishes the activity and returns Unit. The result is typed Any, and
 * WidgetImageContent casts previewHolder's value to a list and indexes it.
 */
package app.sysinfo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.graphics.asImageBitmap
import app.bundle.BaseHelper
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity

class WidgetBitmapCapture(
    val activity: SystemInfoWidgetSettingActivity,
    val type: Int,
) : () -> Any {
    /**
     * Finish returns Unit, so a non-zero type produces Unit rather than a list.
     */
    override fun invoke(): Any = when (type) {
        0 -> {
            // Renders each of the six widget styles off-screen into a bitmap
            List(6) { index ->
                val previewView = FrameLayout(activity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }

                activity.renderWidgetPreview(previewView, index)

                // Both dimensions are measured EXACTLY at 155dp, so each preview is square
                // whatever its content asks for. The view has no parent, so its MATCH_PARENT
                // params play no part.
                val size = BaseHelper.dipIntToPx(activity, 155)
                previewView.measure(
                    View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(
                        BaseHelper.dipIntToPx(activity, 155),
                        View.MeasureSpec.EXACTLY
                    )
                )

                // Layout must come before createBitmap. The bitmap's height is read from height,
                // which stays 0 until layout runs, and a zero-height bitmap cannot be created.
                previewView.layout(
                    0, 0, previewView.measuredWidth, previewView.measuredHeight
                )

                val bitmap = Bitmap.createBitmap(
                    previewView.measuredWidth, previewView.height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // Drawing the laid-out view onto a canvas backed by the bitmap fills the bitmap's
                // pixels without attaching the view to a window.
                previewView.draw(canvas)

                bitmap.asImageBitmap()

            }
        }

        else -> activity.finish()
    }

}
