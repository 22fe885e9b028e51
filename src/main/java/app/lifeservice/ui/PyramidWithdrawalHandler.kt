package app.lifeservice.ui

import androidx.lifecycle.MutableLiveData
import io.belvinor.android.box.data.PyramidFinancialData
import io.belvinor.android.box.data.PyramidWithdrawalData
import io.belvinor.android.box.data.PyramidWithdrawalDataResponse
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Reply handlers of the pyramid income page, chosen by kind:
 * 0 = the backend's answer to a withdrawal request (/bill/withdraw), 1 = the income figures of
 * /bill/income/show. Both may run off the main thread, so the LiveData is posted, not set.
 */
class PyramidWithdrawalHandler(
    private val viewModel: PyramidIncomeViewModel,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> onWithdrawReply(p1 as PyramidWithdrawalDataResponse)
            1 -> {
                val data = p1 as PyramidFinancialData
                @Suppress("UNCHECKED_CAST")
                (viewModel.amount as MutableStateFlow<Any?>).value = data
                viewModel.rate.value = data.drawableAmount
            }
            else -> throw IllegalArgumentException("PyramidWithdrawalHandler has no case $kind")
        }
        return Unit
    }

    /** Only the backend's status grants a withdrawal; anything it does not confirm counts as failed. */
    private fun onWithdrawReply(response: PyramidWithdrawalDataResponse) {
        // A failed reply may come without data (and without a message).
        val data: PyramidWithdrawalData? = response.data
        when {
            response.success && data != null && data.isSuccess() -> {
                viewModel.message.value = data.withdrawMessage
                viewModel.rate.value = data.withdrawAmount
                status(WithdrawStatus.WITHDRAW_SUCCESS)
            }
            response.success && data != null && data.isInProgress() -> {
                viewModel.message.value = data.withdrawMessage
                status(WithdrawStatus.WITHDRAW_SUCCESS_MANUALLY)
            }
            else -> onWithdrawFailed(data?.withdrawMessage?.takeIf { it.isNotEmpty() } ?: response.msg)
        }
    }

    /** withdrawStatus is a raw MutableLiveData on the Java side: post through its typed view. */
    @Suppress("UNCHECKED_CAST")
    private fun status(value: WithdrawStatus) = (viewModel.withdrawStatus as MutableLiveData<WithdrawStatus>).postValue(value)

    fun onWithdrawFailed(reason: String?) {
        viewModel.message.value = reason ?: ""
        status(WithdrawStatus.WITHDRAW_FAILED)
    }
}
