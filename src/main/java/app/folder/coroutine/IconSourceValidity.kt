package app.folder.coroutine

import source.IconSource

/**
 * Whether the icon gets a processed (rounded) widget copy: raw sources are used as they are, so
 * they get none and the widget falls back to their path (FolderWidgetUpdater: rounded ?: path).
 */
fun IconSource.isValid(): Boolean = !isRaw
