/*
 * Reports a payment outcome to the page for HybridDispatchAction. Type 0 wraps msg, which must be
 * a Boolean, in a success payload. Any other type sends an error whose description is msg, which
 * must be a String. Either cast throws ClassCastException on the wrong type.
 */
package app.hybrid.handler

import io.belvinor.android.box.util.widget.hybrid.HybridPayloadResult
import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.hybrid.method.HybridError

/**
 * Pay Result Callback
 */
class PayResultCallback(
	private val handler: HybridDispatchAction,
	private val action: HybridAction,
	private val type: Int,
) : Function1<Any, Unit> {

	override fun invoke(msg: Any) {
		when (type) {
			0 -> {
				handler.host.handleAction(
					action.resolveSuccessPayload(
						HybridPayloadResult(msg as Boolean))
				)
			}
			else -> {
				handler.host.handleAction(
					action.resolveError(
						HybridError().apply {
							description = msg as String
						}
					)
				)
			}
		}
	}

}
