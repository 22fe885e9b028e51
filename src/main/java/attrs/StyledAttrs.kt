package attrs

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

/**
 * Reads this view's styled attributes [attrs] from [set] with [block], then recycles the
 * TypedArray (as androidx's Context.withStyledAttributes does).
 */
fun View.useStyledAttrs(set: AttributeSet?, attrs: IntArray, block: (TypedArray) -> Any?) {
    val typedArray = context.obtainStyledAttributes(set, attrs)
    try {
        block(typedArray)
    } finally {
        typedArray.recycle()
    }
}
