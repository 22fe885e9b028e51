package cn.jiguang.bk

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Shrunk API 28 helper for the window attributes: lets the content lay out into the display
 * cutout on the short edges. Callers check Build.VERSION_CODES.P first.
 */
object CutoutModeHelper {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun layoutInShortEdges(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
