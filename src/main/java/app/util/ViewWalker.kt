package app.util

import android.view.View
import android.view.ViewGroup

/** Searches a view tree. */
object ViewWalker {
    /**
     * The first view of [root]'s tree, [root] included, that [predicate] accepts, depth first in
     * child order; null when none does.
     */
    @JvmStatic
    fun findFirst(root: View, predicate: (View) -> Boolean): View? {
        if (predicate(root)) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                findFirst(root.getChildAt(i), predicate)?.let { return it }
            }
        }
        return null
    }
}
