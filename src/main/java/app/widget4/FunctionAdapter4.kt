/*
 * Lets a three-argument function stand where a Function4 is expected, by keeping it as the
 * FunctionReferenceImpl receiver and forwarding calls to it.
 */
package app.widget4

import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

// Calls the wrapped three-argument function, dropping the fourth argument.
internal class FunctionAdapter4(
  arity: Int, receiver: Any?, owner: Class<*>,
  name: String, signature: String, flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
  Function4<Any?, Any?, Any?, Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    // A receiver that is not a Function3 makes this cast throw.
    return (receiver as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
  }
}
