package app.view

import android.view.View
import app.errors.updateSizePartial

/** Size helpers in the object form the music detail page calls. */
object ViewSizeUtils {

    /** Sets only the given dimensions of [view] (px); a null one keeps its current layout value. */
    fun updateSizePartial(view: View, w: Int? = null, h: Int? = null) = view.updateSizePartial(w, h, 0)
}
