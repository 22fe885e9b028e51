package viewext

import android.view.View

/** Shows the view when [block] is true and removes it from the layout (GONE) otherwise. */
fun View.setVisibleOrGone(block: () -> Boolean) {
    visibility = if (block()) View.VISIBLE else View.GONE
}
