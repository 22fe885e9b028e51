/*
 * Fetches the products of the requested category and passes them to the callback. On any failure
 * the callback receives an empty list instead.
 */
package app.hybrid.handler

import io.belvinor.android.box.util.widget.hybrid.HybridGetProductRequest
import app.purchase.PurchaseRepository

class CategoryFetcher(
    private val repository: Lazy<PurchaseRepository>,
    private val request: HybridGetProductRequest?,
    private val callback: (Any?) -> Any?
) {
    suspend fun fetch() {
        // The catch also covers an exception thrown by the callback itself, so such a callback is
        // invoked a second time with an empty list.
        try {
            // A null request or a null category is sent as an empty string. The repository is
            // first resolved through Lazy on this call.
            val products = repository.value.fetchProductsByCategory(request?.category.orEmpty())
            callback.invoke(products)
        } catch (e: Throwable) {
            // 获取或回调失败时回调空列表
            callback.invoke(emptyList<Any?>())
        }
    }
}
