/*
 * Holds the FlagCount constructor as a suspend function so combine can take it directly.
 */
package app.core3

object ConfigConstructorRef {
  val factory: suspend (Boolean, Int) -> FlagCount = ::FlagCount
}
