@file:JvmMultifileClass
@file:JvmName("AppUtilsKt")

package app.birth.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/** The drawable of the given resource id, themed by this context. */
fun Context.getDrawableRes(@DrawableRes id: Int): Drawable = AppCompatResources.getDrawable(this, id)!!

@JvmName("getDrawableResOf")
fun getDrawableRes(context: Context, @DrawableRes id: Int): Drawable = context.getDrawableRes(id)

/** The color of the given resource id, resolved for this context's theme. */
fun Context.getContextColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@JvmName("getContextColorOf")
fun getContextColor(context: Context, @ColorRes id: Int): Int = context.getContextColor(id)
