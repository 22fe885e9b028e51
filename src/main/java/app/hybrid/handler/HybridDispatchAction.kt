/*
 * Routes a bridge action by the mode fixed at construction. Mode 0 parses a
 * HybridGetProductRequest and runs CategoryFetcher, mode 1 parses WidgetPayInfo and calls
 * payLogin, and mode 2 forwards to a wrapped handler only when the host URL passes a filter. The
 * delegate and scope fields hold different types in each mode and are cast back in each branch, so
 * the mode must match the constructor used. Modes 0 and 1 launch coroutines on a MainScope, and
 * close() cancels that scope.
 */
package app.hybrid.handler

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.purchase.PurchaseRepository
import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import app.widget4.DeviceUtils
import app.widget4.JsonUtils
import io.belvinor.android.box.data.WidgetPayInfo
import io.belvinor.android.box.util.widget.hybrid.HybridGetProductRequest
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 分发 Action
 */
class HybridDispatchAction : HybridActionBase {

	private val mode: Int
	/**
	 * In modes 0 and 1 this is a lazy PurchaseRepository, and in mode 2 it is the wrapped
	 * HybridActionBase.
	 */
	private val delegate: Any
	/**
	 * In modes 0 and 1 this is a MainScope, and in mode 2 it is the URL filter function.
	 */
	private val scope: Any

	// Modes 0 and 1 only: the repository, created on first use.
	val viewModel: PurchaseRepository
		get() = (delegate as Lazy<*>).value as PurchaseRepository

	constructor(host: HybridHost, mode: Int) : super(host) {
		this.mode = mode
		// Both branches build the same state, so the passed mode only changes which branch
		// handleAction takes.
		when (mode) {
			1 -> {
				this.delegate = lazy(LazyThreadSafetyMode.NONE) { PurchaseRepository() }
				this.scope = MainScope()
			}
			else -> {
				this.delegate = lazy(LazyThreadSafetyMode.NONE) { PurchaseRepository() }
				this.scope = MainScope()
			}
		}
	}

	constructor(
		delegate: HybridActionBase,
		host: HybridHost,
		isEnable: (url: String) -> Boolean,
	) : super(host) {
		this.mode = 2
		this.delegate = delegate
		this.scope = isEnable
	}

	override fun handleAction(action: HybridAction) {
		when (mode) {
			0 -> {
				val payload: HybridGetProductRequest? =
					JsonUtils.fromJson(HybridGetProductRequest::class.java, JsonUtils.toJson2(action.payload))
				(scope as CoroutineScope).launch {
					CategoryFetcher(delegate as Lazy<PurchaseRepository>, payload) {
						host.handleAction(action.resolveSuccessPayload(it))
					}.fetch()
				}
			}
			1 -> {
				val payload: WidgetPayInfo? =
					JsonUtils.fromJson(WidgetPayInfo::class.java, JsonUtils.toJson2(action.payload))
				val activity = DeviceUtils.getActivity(host.context) as AppCompatActivity?
				val onSuccess = PayResultCallback(this, action, 0)
				val onError = PayResultCallback(this, action, 1)
				if (payload != null && activity != null) {
					(scope as CoroutineScope).launch {
						payLogin(
							viewModelHolder = this@HybridDispatchAction,
							activity = activity,
							payInfo = payload,
							onSuccess = onSuccess,
							onError = onError
						)
					}
				} else {
					// Without a parsed payload or an AppCompatActivity from the host context, the
					// page gets an error described as "IllegalStateException".
					onError.invoke("IllegalStateException")
				}
			}
			else -> {
				val delegate = this.delegate as HybridActionBase
				val isEnable = scope as (url: String) -> Boolean
				// The filter runs on each action against the current URL, so the same handler can
				// accept or reject actions as the page navigates.
				if (isEnable(host.url())) {
					delegate.handleAction(action)
				} else {
					Log.i("IfWeb",
						"Disable handle this action: [${action.type}] " +
								"because  ${host.url()} is not allowed to enable Hybrid")
				}
			}
		}
	}

	override fun cancel() {
		when (mode) {
			// In modes 0 and 1 cancel does nothing, and their coroutines stop only when close()
			// cancels the scope.
			2 -> (delegate as HybridActionBase).cancel()
		}
	}

	override fun close() {
		when (mode) {
			0, 1 -> (scope as CoroutineScope).cancel()
			else -> (delegate as HybridActionBase).close()
		}
	}

}
