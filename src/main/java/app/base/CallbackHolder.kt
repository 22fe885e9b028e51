package app.base

/** The same RxJava adapter of a Kotlin function (zip combiner, map function or consumer). */
typealias CallbackHolder = app.hitokoto.widget.TaggedCallback
