package hub

import payload.ResultPayload

/** Holds the one listener that receives results (LambdaDispatcher kind 19 delivers to it). */
object ResultHub {

    fun interface Listener {
        fun onReceive(payload: ResultPayload)
    }

    @JvmStatic
    var listener: Listener? = null
}
