/*
 * Lets a two-argument function stand where a Function3 is expected, by keeping it as the
 * FunctionReferenceImpl receiver and forwarding calls to it.
 */
package app.widget4

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Calls the wrapped two-argument function, dropping the third argument.
internal class FunctionAdapter3(
  arity: Int, receiver: Any?, owner: Class<*>,
  name: String, signature: String, flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
  /**
   * A receiver that is not a Function2 makes this cast throw.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = (receiver as Function2<Any?, Any?, Any?>).invoke(p1, p2)
}
