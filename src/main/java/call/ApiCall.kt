package call

import io.reactivex.Observable

/** A built request that runs when subscribed (what WidgetUtil.createDeliveryRequest hands to awaitResponse). */
typealias ApiCall = Observable<*>
