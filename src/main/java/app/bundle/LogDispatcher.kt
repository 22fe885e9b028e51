/*
 * Singleton logger that passes each log call to every logger in sinks, in list order. write, flush
 * and close reach only the sinks that also implement LogSink. With an empty list, every call does
 * nothing.
 */
package app.bundle

internal object LogDispatcher : BaseLogger(), LogSink {
    val sinks = ArrayList<BaseLogger>()

    override fun log(priority: Int, tag: String?, e: Throwable?, message: () -> Any?) {
        for (sink in sinks) {
            sink.log(priority, tag, e, message)
        }
    }

    override fun write(tag: String?, value: String) {
        for (sink in sinks.filterIsInstance(LogSink::class.java)) {
            sink.write(tag, value)
        }
    }

    override fun flush() {
        for (sink in sinks.filterIsInstance(LogSink::class.java)) {
            sink.flush()
        }
    }

    override fun close() {
        for (sink in sinks.filterIsInstance(LogSink::class.java)) {
            sink.close()
        }
    }
}
