package app.bufferpool

/** UpdateManager's name for the pooled stream that the stream sources know as [CacheEntry]. */
typealias CachedInputStream = CacheEntry
