/*
 * Keeps the resume point and saved state for AnimationRunner.animate. On resumption, invokeSuspend
 * records the result, marks label and calls animate again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.OooOooO_2

// Continuation of AnimationRunner.animate; holds its label and spilled state between suspensions.
internal class StateContinuation(val owner: AnimationRunner, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var label = 0

  var result: Any? = null

  var stateFlow: OooOooO_2? = null

  public var stateHolder: AnimationRunner? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // This sets the sign bit of label and keeps the low bits that hold the resume point.
    label = label or Int.MIN_VALUE

    return owner.animate(null, null, 0, 0.0f, false, this)
  }
}
