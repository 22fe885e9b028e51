/*
 * Renders a standby state's RemoteViews into the container. It sizes the request from the
 * container, loads the views, replaces all children with the inflated result, and logs any failure
 * instead of throwing.
 */
package standby.widget

import android.util.Size
import android.widget.RemoteViews
import app.bundle.BaseHelper
import app.bundle.StandbyStateHelper
import app.music.notification.MusicShareLogSupplier
import app.prefs2.AppUtils

suspend fun RemoteViewsRenderJob(
    dataSource: StandbyStateHelper,
    container: ContainerHolder,
    req: Any?
) {
  container.group.runCatching {
    val ctx = container.context
    // Fall back to 240dp while the container has not been laid out yet
    val size = Size(
        width.takeIf { it != 0 } ?: BaseHelper.dipIntToPx(container.context, 240),
        height.takeIf { it != 0 } ?: BaseHelper.dipIntToPx(container.group.context, 240)
    )
    // The loaded result is cast to RemoteViews; any other type fails the cast and ends up in the
    // failure log.
    val widget = dataSource.loadThumbnail(ctx, size, req) as RemoteViews
    val appContext = container.group.context.applicationContext
    container.group.run {
      removeAllViews()
      addView(widget.apply(appContext, container.group))
    }
  }.onFailure { AppUtils.logError(1, it, MusicShareLogSupplier(5)) }
}
