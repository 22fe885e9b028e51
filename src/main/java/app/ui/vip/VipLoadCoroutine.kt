package app.ui.vip

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The profile refresh after a trial VIP, as the coroutine block CoroutineLauncher runs: it is
 * [refreshProfileAfterTrial] of this package (updateProfile, failures logged as "refresh profile after trial").
 * Kind 2 is the only one built.
 */
class VipLoadCoroutine(
    @Suppress("unused") private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { refreshProfileAfterTrial() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
