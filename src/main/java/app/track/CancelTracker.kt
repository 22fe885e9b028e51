package app.track

/**
 * Reports whether the work it tracks was cancelled (MultiTypeWrapper kind 24 answers with the
 * disposed flag of its ReceiverObserver).
 */
interface CancelTracker {
    fun isCancelled(): Boolean
}
