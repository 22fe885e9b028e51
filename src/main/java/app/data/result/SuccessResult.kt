/*
 * A UiState that carries a list of possibly-null purchase products and prints as
 * Success(data=...).
 */
package app.data.result

import app.purchase.product.PurchaseProduct

data class SuccessResult(
    val data: List<PurchaseProduct?>
) : UiState {
    override fun toString(): String = "Success(data=$data)"
}
