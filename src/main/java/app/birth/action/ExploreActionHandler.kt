package app.birth.action

import io.belvinor.android.box.data.PyramidFinancialDataResponse
import io.belvinor.android.box.data.PyramidGoodsPromotionResponse
import io.belvinor.android.box.data.PyramidTpwdResponse
import io.belvinor.android.box.data.PyramidUserResponse

/**
 * Merged response mappers, chosen by kind (each is wrapped in DelegatingAdapter(this, kind - 10),
 * whose kind only picks the cast of the result): 17 = financial data of
 * /bill/income/show, 19 = the promotion of /goods/promotion, 20 = the user of /user/info/get, 21 = the tpwd string of /user/bindTpwd/get.
 * Kind 5 is the default client's result hook (HttpClients' eventListener, which RequestSource and BaseRequest2 call
 * with every CallResult after delivering it): it only observes, so a result passes on unchanged.
 */
class ExploreActionHandler(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        5 -> Unit
        17 -> (p1 as PyramidFinancialDataResponse).data
        19 -> (p1 as PyramidGoodsPromotionResponse).data
        20 -> (p1 as PyramidUserResponse).data
        21 -> (p1 as PyramidTpwdResponse).data
        else -> throw IllegalArgumentException("ExploreActionHandler has no case $kind")
    }
}
