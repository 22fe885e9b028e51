package app.emitter

/** The emitter SourceSubscriber kind 3 creates (rx.operators.CacheWriter). */
typealias CacheWriter = rx.operators.CacheWriter<Any?>
