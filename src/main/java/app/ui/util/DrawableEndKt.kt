package app.ui.util

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Shows [resId] at the end of the text, at its own size, replacing any other side drawables. */
fun TextView.setDrawableEnd(@DrawableRes resId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
}
