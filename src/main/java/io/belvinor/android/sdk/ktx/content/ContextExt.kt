package io.belvinor.android.sdk.ktx.content

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of a colour resource, for the context's theme. */
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Reads the view's styled attributes of the given styleable in block, and recycles the TypedArray
 * afterwards.
 */
inline fun View.useAttrs(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.() -> Unit) {
    val typedArray = context.obtainStyledAttributes(attrs, styleable)
    try {
        typedArray.block()
    } finally {
        typedArray.recycle()
    }
}
