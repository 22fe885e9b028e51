package app.widget4

import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/**
 * Receiver and top-level forms of [AppUtils.setRemoteViewBackgroundResource] and
 * [AppUtils.setRemoteViewColorFilter], as the widget renderers call them.
 */
@JvmName("setRemoteViewBackgroundResourceOn")
fun RemoteViews.setRemoteViewBackgroundResource(@IdRes viewId: Int, @DrawableRes resId: Int) =
    AppUtils.setRemoteViewBackgroundResource(this, viewId, resId)

fun setRemoteViewBackgroundResource(views: RemoteViews, @IdRes viewId: Int, @DrawableRes resId: Int) =
    AppUtils.setRemoteViewBackgroundResource(views, viewId, resId)

@JvmName("setRemoteViewColorFilterOn")
fun RemoteViews.setRemoteViewColorFilter(@IdRes viewId: Int, color: Int) =
    AppUtils.setRemoteViewColorFilter(this, viewId, color)

fun setRemoteViewColorFilter(views: RemoteViews, @IdRes viewId: Int, color: Int) =
    AppUtils.setRemoteViewColorFilter(views, viewId, color)
