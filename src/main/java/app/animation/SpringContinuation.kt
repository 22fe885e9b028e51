/*
 * Holds the suspended state of AnimationRunner.animate so it can resume: the runner, two saved
 * locals, the resume result and a label marking where to continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.OooOooO_2

internal class SpringContinuation(
    @JvmField val `this$0`: AnimationRunner,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var `L$0`: AnimationRunner? = null

    @JvmField
    var `L$1`: OooOooO_2? = null

    @JvmField
    var result: Any? = null

    /**
     * Runs when the awaited step finishes, handing its result back to animate.
     */
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        this.result = p0
        // Flag the state machine as resumed before re-entering it
        this.label = this.label.or(Int.MIN_VALUE)
        // Passes this object as the continuation, so animate sees the flagged label and the stored
        // result.
        return this.`this$0`.animate(null, null, 0, 0.0f, this)
    }
}
