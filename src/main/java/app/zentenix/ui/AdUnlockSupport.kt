package app.zentenix.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.vip.MedalText
import app.ui.vip.PurchaseVipUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The ad-unlock dialog's names for the states of [ExploreViewModel.state]. */
typealias AdUnlockState = UiState

/** The reward ad is loading ([Loading.progress] in percent, [Loading.hasMoreAd]). */
typealias AwardLoadingState = Loading

/** No reward ad running: the dialog offers VIP or the ad. */
typealias StandbyAd = IdleState

/** The medal row of the purchase page (title over subtitle). */
@Composable
fun PurchaseVipUi.medalText(title: String, subtitle: String) = MedalText(title, subtitle)

/**
 * The dialog's pointer-input block (PointerInputCollector): it reads no gestures, it only installs
 * the pointer-input node on the backdrop.
 */
@Suppress("UnusedReceiverParameter")
internal fun PointerInputScope.ensureBuild() {
}

/**
 * "Skip for now" (watch the reward ad instead of going VIP): the state turns to [Loading] (the
 * dialog shows the loading view and hides the skip link), then the reward flow runs
 * ([RewardAdInitializer]): a reward turns the state to ErrorState (the dialog goes on adding the
 * item), no reward to EmptyState (the dialog closes), as [setActive] does.
 */
fun CoroutineScope.processAdChoice(viewModel: ExploreViewModel, context: Context) {
    launch {
        @Suppress("UNCHECKED_CAST")
        (viewModel.state as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = Loading(0, false)
        RewardAdInitializer(viewModel, context).run()
    }
}
