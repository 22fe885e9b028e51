package app.widget4

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Extension form of [AppUtils.getViewColor]: the color [colorRes] resolved in this view's context. */
fun View.getViewColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
