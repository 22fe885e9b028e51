package app.bundle

import kotlin.coroutines.Continuation

/**
 * The continuation a suspend loadThumbnail receives: the standby render job
 * (standby.widget.RemoteViewsRenderJob) that awaits the rendered views.
 */
typealias RemoteViewsRenderJob = Continuation<Any?>
