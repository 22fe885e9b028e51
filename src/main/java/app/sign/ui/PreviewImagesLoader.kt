/*
 * Renders two preview layouts offscreen into bitmaps and publishes them to the activity's view
 * model as one list. For each index, a fresh FrameLayout is filled by the activity, measured to a
 * fixed dp size, laid out, and then drawn onto a Canvas backed by a new bitmap. The medium family
 * gets a wider bitmap, and every other family gets a square one; both branches otherwise run the
 * same steps.
 */
package app.sign.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.bundle.BaseHelper
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.sign.SignSettingActivity

class PreviewImagesLoader(
    private val activity: SignSettingActivity,
    private val widgetState: State<ExploreItemData<*>>
) {
    /**
     * Reads the widget state once, so the size branch is fixed for the whole call even if the
     * state changes meanwhile.
     */
    fun load() {
        val data = widgetState.value
        if (data.widgetFamily == "medium") {
            val testItem = mutableListOf<ImageBitmap>()

            // Passes indexes 0 and 1 to renderPreview, so each call produces exactly two bitmaps.
            for(i in 0..1) {
                val view = FrameLayout(activity)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                activity.renderPreview(view, i)

                val width = BaseHelper.dipIntToPx(activity, 155)
                val hSpec = View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(activity, 329), View.MeasureSpec.EXACTLY)

                // Kotlin evaluates arguments left to right, so view.height is read after the call
                // that produces the width. ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888.
                // hSpec is the width spec and width the exact height: 329x155dp or 155x155dp.
                view.measure(hSpec, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY))
                // Layout must follow measure so that view.width and view.height take the measured
                // size; an unlaid view reports zero, and createBitmap throws on a zero size.
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_4444)
                view.draw(Canvas(bitmap))
                testItem.add(bitmap.asImageBitmap())
            }
            // Replaces the whole list in one assignment, so observers see both bitmaps together
            // rather than one at a time.
            activity.viewModel.statusState.value = testItem
        } else {
            // Any family other than "medium", including an unknown one, lands here.
            val testItem = mutableListOf<ImageBitmap>()

            for(i in 0..1) {
                val view = FrameLayout(activity)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                activity.renderPreview(view, i)

                val width = BaseHelper.dipIntToPx(activity, 155)
                val hSpec = View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(activity, 155), View.MeasureSpec.EXACTLY)
                // hSpec is the width spec and width the exact height: 329x155dp or 155x155dp.
                view.measure(hSpec, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_4444)
                view.draw(Canvas(bitmap))
                testItem.add(bitmap.asImageBitmap())
            }
            activity.viewModel.statusState.value = testItem
        }
    }
}
