package payload

/** A result handed to the ResultHub listener (LambdaDispatcher kind 19). */
class ResultPayload(@JvmField val data: Any?)
