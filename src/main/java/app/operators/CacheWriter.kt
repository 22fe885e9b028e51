package app.operators

/** The emitter an Observable.create source gets: the tree's CreateEmitter copy, rx.operators.CacheWriter. */
typealias CacheWriter = rx.operators.CacheWriter<Any?>
