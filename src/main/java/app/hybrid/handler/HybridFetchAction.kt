/*
 * Performs the HTTP requests that a page's fetch action describes, through ApiClient. Each
 * response or error goes back through callbacks tagged 0 for GET, 1 for form POST and 2 for raw
 * POST. The payload is parsed once to read the method and headers, then parsed again into the
 * shape that the chosen request needs.
 */
package app.hybrid.handler

import app.client.ApiClient
import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import app.widget4.JsonUtils
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadFetchHistory
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadFetchHistory1
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadFetchHistory2
import io.belvinor.android.webview.hybrid.method.HybridAction
import okhttp3.FormBody

class HybridFetchAction(host: HybridHost) : HybridActionBase(host) {

	override fun handleAction(action: HybridAction) {
		runCatching {
			// 解析 header，根据 POST 类型的不同，解析不同的 Body
			val payload: HybridPayloadFetchHistory? = action.payloadAs()
			// A null payload, or a method other than exactly "POST" or "GET", sends neither a
			// request nor a reply. Exceptions thrown while building a request are only printed.
			when (payload?.method) {
				"POST" -> {
					val contentType = payload.headers?.entries?.firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }?.value
					// The header name is matched case-insensitively, and any value containing
					// "form", such as application/x-www-form-urlencoded, uses postForm.
					if (contentType != null && contentType.contains("form")) {
						postForm(action, action.payloadAs())
					} else {
						postRaw(action, action.payloadAs())
					}
				}
				"GET" -> getRequest(action, action.payloadAs())
			}
		}.onFailure {
			it.printStackTrace()
		}
	}

	/**
	 * 以表单形式提交
	 */
	fun postForm(action: HybridAction, payload: HybridPayloadFetchHistory1?) {
		val params = payload?.data?.split("&")
			?.map {
				// The string is split on the first "=" only, so "a=1&b&c=x=y" gives (a,1), (b,"")
				// and (c,"x=y").
				val kv = it.split("=", limit = 2)
				kv[0] to kv.getOrElse(1) { "" }
			}

		val requestBody = FormBody.Builder()
		params?.forEach {
			// addEncoded treats names and values as already URL-encoded, so they are not encoded a
			// second time.
			requestBody.addEncoded(it.first, it.second)
		}

		// This writes a blank accept-encoding header into the payload's own header map before it
		// is sent.
		payload?.headers?.put("accept-encoding", "")
		ApiClient.gson
		ApiClient.getListRequest(payload?.url ?: "", Any::class)
			.addHeaders(payload?.headers ?: emptyMap())
			.setBody(requestBody.build())
			.asFlow()
			.doOnNext(HybridActionTaskCallback(this, action, type = 1))
			.doOnError(HybridActionErrorCallback(this, action, 1))
			.subscribe()
	}

	/**
	 * GET
	 */
	fun getRequest(action: HybridAction, payload: HybridPayloadFetchHistory2?) {
		ApiClient.getRequest(
			Any::class.java,
			payload?.url ?: ""
		)
			.addHeaders(payload?.headers ?: emptyMap())
			.addParams(payload?.data ?: emptyMap())
			.asFlow()
			.doOnNext(HybridActionTaskCallback(this, action, type = 0))
			.doOnError(HybridActionErrorCallback(this, action, 0))
			.subscribe()
	}

	/**
	 * POST Raw
	 */
	fun postRaw(action: HybridAction, payload: HybridPayloadFetchHistory2?) {
		ApiClient.gson
		ApiClient.getListRequest(payload?.url ?: "", Any::class)
			.addHeaders(payload?.headers ?: emptyMap())
			.addParams(payload?.data ?: emptyMap())
			.asFlow()
			.doOnNext(HybridActionTaskCallback(this, action, type = 2))
			.doOnError(HybridActionErrorCallback(this, action, 2))
			.subscribe()
	}

	/**
	 * 解析 payload
	 */
	private inline fun <reified T : Any> HybridAction.payloadAs(): T? {
		// Converts the payload to JSON and back, to turn the untyped payload into T.
		return JsonUtils.fromJson(T::class.java, JsonUtils.toJson2(this.payload))
	}

}
