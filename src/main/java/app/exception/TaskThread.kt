package app.exception

/**
 * A plain worker thread for one-off background tasks; the callers start it themselves.
 */
class TaskThread : Thread {
    constructor(block: () -> Any?) : super(Runnable { block() })

    constructor(task: Runnable) : super(task)
}
