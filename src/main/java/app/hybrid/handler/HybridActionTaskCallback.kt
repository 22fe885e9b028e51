package app.hybrid.handler

import io.belvinor.android.webview.hybrid.method.HybridAction
import io.reactivex.functions.Consumer

/**
 * Fetch response: hands the response body back to the page as the action's success payload.
 * type: 0 GET, 1 POST form, 2 POST raw.
 */
class HybridActionTaskCallback(
	private val handler: HybridFetchAction,
	private val action: HybridAction,
	type: Int,
) : Consumer<Any> {

	override fun accept(response: Any) {
		handler.host.handleAction(action.resolveSuccessPayload(response))
	}
}
