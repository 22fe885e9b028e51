package app.download2

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Extra observers of the update download's progress (percent 0-100); ProgressDispatch hands each
 * report to them on the main thread after the service's own callback.
 */
@JvmField
val listeners = CopyOnWriteArrayList<(Int) -> Unit>()
