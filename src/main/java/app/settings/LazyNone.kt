package app.settings

import app.widget.util.WidgetUtil

/**
 * A Lazy without locking (LazyThreadSafetyMode.NONE), for values only the main thread reads, such as
 * a fragment's view-model owner.
 */
internal fun <T> WidgetUtil.Companion.lazyNone(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)
