package guide

import android.view.View
import androidx.annotation.LayoutRes
import guide.shape.HighlightShape

/**
 * One tip of a guide page: the [view] it points at, the tip layout shown beside it, the highlight
 * cut around the view and the gap [offset] (px) between the highlight and the tip.
 */
class GuideTip {
    lateinit var view: View

    @LayoutRes
    var layoutRes: Int = 0

    var shape: HighlightShape? = null

    var offset: Float = 0f

    /** The places this tip stands for. */
    val items = ArrayList<GuideItemType>()
}
