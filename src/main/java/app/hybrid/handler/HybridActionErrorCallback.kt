package app.hybrid.handler

import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.hybrid.method.HybridError
import io.reactivex.functions.Consumer

/**
 * Fetch failure: answers the page with an error carrying the failure message.
 * type: 0 GET, 1 POST form, 2 POST raw.
 */
class HybridActionErrorCallback(
	private val handler: HybridFetchAction,
	private val action: HybridAction,
	type: Int,
) : Consumer<Throwable> {

	override fun accept(error: Throwable) {
		handler.host.handleAction(
			action.resolveError(
				HybridError().apply {
					description = error.message
				}
			)
		)
	}
}
