/*
 * Supplies one object that serves as a function, mapper, consumer, identifier listener and
 * predicate for metrics and identity code. Its main work is in onSupport, which reads the OAID,
 * AAID and VAID from the device identifier supplier, logs them and merges them into
 * IdentityManager's state. apply pulls the oaid string out of an OaidResponse, and test passes an
 * AdapterEvent only when its state has just become 0. accept and invoke keep no state and produce
 * no result.
 */
package app.metrics2

import app.picker2.LambdaDispatcher
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import app.client.ApiClient
import identity.IdentityManager
import identity.INSTANCE_IDENTIFIER_NULL
import io.belvinor.android.tracking.identity.OaidResponse
import function.Consumer
import function.Function2
import function.Predicate
import rx.adapter.AdapterEvent

/**
 * type is read only by invoke, and every value there leads to the same cast.
 */
class OaidHandler(
    val type: Int
) : (Any?) -> Unit, Function2, IIdentifierListener, Consumer,
    Predicate {

    /**
     * The argument is ignored, and an empty block is posted through ApiClient.postOnMain.
     */
    override fun accept(o: Any?) {
        ApiClient.postOnMain {}
    }

    /**
     * A non-OaidResponse argument throws ClassCastException before data is read.
     */
    override fun apply(o: Any?): Any? {
        val response = o as OaidResponse
        return response.data.oaid
    }

    override fun invoke(o: Any?) {
        // every branch only checks the argument's type
        when (type) {
            0 -> o as MetricsEvent
            1 -> o as MetricsEvent
            2 -> o as MetricsEvent
            3 -> o as MetricsEvent
            4 -> o as MetricsEvent
            5 -> o as MetricsEvent
            6 -> o as MetricsEvent
            7 -> o as MetricsEvent
            8 -> o as MetricsEvent
            9 -> o as MetricsEvent
            10 -> o as MetricsEvent
            11 -> o as MetricsEvent
            12 -> o as MetricsEvent
            13 -> o as MetricsEvent
            14 -> o as MetricsEvent
            15 -> o as MetricsEvent
            16 -> o as MetricsEvent
            17 -> o as MetricsEvent
            18 -> o as MetricsEvent
            19 -> o as MetricsEvent
            20 -> o as MetricsEvent
            21 -> o as MetricsEvent
            22 -> o as MetricsEvent
            23 -> o as MetricsEvent
            24 -> o as MetricsEvent
            else -> o as MetricsEvent
        }
    }

    /**
     * There are three outcomes. A null supplier logs INSTANCE_IDENTIFIER_NULL. A supplier that is
     * unsupported or limited is passed to LambdaDispatcher kind 17 for logging. Only a supported,
     * unlimited supplier has its ids read and stored.
     */
    override fun onSupport(intent: IdSupplier?) {
        val logger = IdentityManager.logger
        if (intent != null) {
            if (intent.isSupported() && !intent.isLimited()) {
                // Each getter runs in its own runCatching, so a getter that throws or returns null
                // yields "" without stopping the other two reads.
                val oaid = runCatching {
                    intent.getOAID()
                }
                    .getOrNull() ?: ""
                val aaid = runCatching {
                    intent.getAAID()
                }
                    .getOrNull() ?: ""
                val vaid = runCatching {
                    intent.getVAID()
                }
                    .getOrNull() ?: ""
                logger.log(4, logger.consumeTag(), null) { "oaid=$oaid, aaid=$aaid, vaid=$vaid" }
                // The update lambda copies the current identity value with only these three fields
                // replaced, so its other fields are kept.
                IdentityManager.dispatchValueUpdate { copy(oaid = oaid, vaid = vaid, aaid = aaid) }
                // Returning here keeps the limited-supplier log from also running.
                return
            }
            logger.log(4, logger.consumeTag(), null, LambdaDispatcher(intent, 17))
            return
        }
        logger.log(4, logger.consumeTag(), null, INSTANCE_IDENTIFIER_NULL)
    }

    /**
     * The event passes only if all three hold: the state changed, target differs from type, and
     * the new state is 0. For example, lastState 1, state 0, target 2 and type 3 gives true. If
     * lastState is also 0, it gives false.
     */
    override fun test(o: Any?): Boolean {
        val event = o as AdapterEvent
        val state = event.state
        return if (state != event.lastState && event.target != event.type && state == 0) {
            true
        } else {
            false
        }
    }
}
