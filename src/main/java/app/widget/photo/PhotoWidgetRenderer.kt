/*
 * Renders a photo widget preview as a Bitmap without attaching any view to a window. render maps
 * the style string and size name to one of sixteen widget layouts and a width in dp. renderLayout
 * inflates that layout and fills its content ImageView with an image decoded from imageText and
 * imageScale. It then forces the root to a fixed pixel size and draws it into a new bitmap.
 */
package app.widget.photo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.bundle.BaseHelper
import app.widget4.ImageUtils
import com.bradalor.birth.R

/**
 * The context is used both for inflating layouts and for converting dp to pixels. imageText is
 * passed to ImageUtils as a file path, not shown as text.
 */
class PhotoWidgetRenderer(
    private val style: String,
    private val sizeName: String,
    private val placeholder: Placeholder,
    private val context: Context,
    private val imageText: String,
    private val imageScale: Float
){


    @SuppressLint("MissingInflatedId")
    fun render(): Bitmap {
        // Only the exact string "medium" selects the 4x2 layout at 329dp wide. Any other sizeName,
        // including an empty one, selects the 2x2 layout at 155dp. So "STYLE_3" with "small" gives
        // a 155 by 155dp square.
        when(style){
            "STYLE_1" ->{
                return if (sizeName == "medium") {
                    renderLayout(R.layout.app_widget_photo_vip_4x2_style1, 329)
                } else {
                    renderLayout(R.layout.app_widget_photo_vip_2x2_style1, 155)
                }
            }
            "STYLE_2" ->{
                return if (sizeName == "medium") {
                    renderLayout(R.layout.app_widget_photo_vip_4x2_style2, 329)
                } else {
                    renderLayout(R.layout.app_widget_photo_vip_2x2_style2, 155)
                }
            }
            "STYLE_3" ->{
                return if (sizeName == "medium") {
                    renderLayout(R.layout.app_widget_photo_vip_4x2_style3, 329)
                } else {
                    renderLayout(R.layout.app_widget_photo_vip_2x2_style3, 155)
                }
            }
            "STYLE_4" ->{
                return if (sizeName == "medium") {
                    renderLayout(R.layout.app_widget_photo_vip_4x2_style4, 329)
                } else {
                    renderLayout(R.layout.app_widget_photo_vip_2x2_style4, 155)
                }
            }
            "STYLE_5" ->{
                return if (sizeName == "medium") {
                    renderLayout(R.layout.app_widget_photo_vip_4x2_style5, 329)
                } else {
                    renderLayout(R.layout.app_widget_photo_vip_2x2_style5, 155)
                }
            }
            "STYLE_6" ->{
                return if (sizeName == "medium") {
                    renderLayout(R.layout.app_widget_photo_vip_4x2_style6, 329)
                } else {
                    renderLayout(R.layout.app_widget_photo_vip_2x2_style6, 155)
                }
            }
            "STYLE_7" ->{
                return if (sizeName == "medium") {
                    renderLayout(R.layout.app_widget_photo_vip_4x2_style7, 329)
                } else {
                    renderLayout(R.layout.app_widget_photo_vip_2x2_style7, 155)
                }
            }
            else ->{
                return if (sizeName == "medium") {
                    renderLayout(R.layout.app_widget_photo_vip_4x2_style8, 329)
                } else {
                    renderLayout(R.layout.app_widget_photo_vip_2x2_style8, 155)
                }
            }
        }
    }



    // Inflates the layout off-screen at sizeDp x 155dp and draws it into a bitmap.
    @SuppressLint("MissingInflatedId")
    private fun renderLayout(layoutRes: Int, sizeDp: Int): Bitmap {
        // The parent is null, so the measure specs below, not the XML root's layout params, decide
        // the final size.
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        val missingId: Int

        // ivBg must exist for rendering to proceed, though its view is only checked and never
        // modified.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivBg) != null) {
            val ivContent = ViewBindings.findChildViewById<ImageView>(view, R.id.ivContent)
            if (ivContent != null) {
                // The cast requires the layout root to be a FrameLayout; any other root type
                // throws ClassCastException.
                val root = view as FrameLayout

                ivContent.setImageBitmap(ImageUtils.decodeSampledBitmap(
                    path = imageText, scale = imageScale
                )
                )

                // At a density of 2.0, a medium widget measures 658 by 310 pixels.
                val sizePx = BaseHelper.dipIntToPx(context, sizeDp)

                val h = BaseHelper.dipIntToPx(context, 155)

                val specW = View.MeasureSpec.makeMeasureSpec(sizePx, View.MeasureSpec.EXACTLY)
                val specH = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
                // EXACTLY specs impose these pixel sizes whatever the layout declares. layout must
                // follow measure so that width and height are non-zero before createBitmap.
                root.measure(specW, specH)
                root.layout( 0, 0, root.measuredWidth, root.measuredHeight)
                val bm = Bitmap.createBitmap(root.width, root.height,
                    Bitmap.Config.ARGB_8888)


                root.draw(Canvas(bm))
                return bm
            }
            // Reached only when ivBg exists but ivContent is absent.
            missingId = R.id.ivContent
        } else {
            missingId = R.id.ivBg
        }
        // The error names the full resource name of whichever required view was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
