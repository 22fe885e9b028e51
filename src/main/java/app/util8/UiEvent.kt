package app.util8

/** The sink a request body writes itself to (BaseHelper.handleEvent, which FormBody2 and ProgressRequestBody override). */
typealias UiEvent = okio.BufferedSink
