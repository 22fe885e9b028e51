package app.lifeservice.ui

import android.content.Context
import app.client.ApiClient
import app.push.core.ToastUtils
import app.widget4.AppSettings
import io.belvinor.android.box.data.PyramidWithdrawalDataResponse

/** Backend path of a withdrawal of the pyramid income (beside /1.0/widget-pyramid/bill/income/show). */
const val PYRAMID_WITHDRAW_URL = "/1.0/widget-pyramid/bill/withdraw"

/**
 * Asks the backend to pay [amount] to the Alipay account [alipayAccountId] of [realName] /
 * [identityNumber]. Nothing is granted here: the status shown comes only from the backend's reply
 * (PyramidWithdrawalHandler kind 0); a failed request shows the failure page.
 * The entered details are kept (the form reads them back from these keys).
 */
fun PyramidIncomeViewModel.withdraw(
    context: Context,
    alipayAccountId: String,
    realName: String,
    identityNumber: String,
    agreed: Boolean,
    amount: Double,
) {
    if (!agreed) {
        ToastUtils.show("请先阅读并同意《共享经济合作》")
        return
    }
    AppSettings.put("key_withdraw_real_name", realName)
    AppSettings.put("key_withdraw_identity_number", identityNumber)
    AppSettings.put("key_withdraw_alipay_id", alipayAccountId)
    val handler = PyramidWithdrawalHandler(this, 0)
    ApiClient.post(PYRAMID_WITHDRAW_URL, PyramidWithdrawalDataResponse::class)
        .addParam(alipayAccountId, "alipayAccountId")
        .addParam(realName, "realName")
        .addParam(identityNumber, "identityNumber")
        .addParam(amount, "amount")
        .asFlow()
        .subscribe({ handler.invoke(it) }, { handler.onWithdrawFailed(it.message) })
}
