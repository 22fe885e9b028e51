/*
 * Orders Size values by delegating every comparison to AppUtils.compareArea.
 */
package app.util5

import android.util.Size
import app.util2.AppUtils

object SizeComparator : Comparator<Size> {
    override fun compare(o1: Size, o2: Size): Int {
        return AppUtils.compareArea(o1, o2)
    }
}
