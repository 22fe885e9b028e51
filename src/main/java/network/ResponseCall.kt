package network

import io.reactivex.Observable

/** A request's response flow, to be awaited with core.AppCore.await. */
class ResponseCall(@JvmField val source: Observable<*>)
