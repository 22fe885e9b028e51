package state

import java.util.concurrent.atomic.AtomicBoolean

/** A running flag shared between a task and the code that ends it (LambdaDispatcher kind 13 clears it). */
class RunState {
    @JvmField
    val running: AtomicBoolean = AtomicBoolean(false)
}
