package app.widget.fish

import explore.widget.FishWidgetViewModel
import io.belvinor.android.box.ui.fish.FishWorkSettingActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun FishWorkSettingActivity.fishWorkListSync(){
  val widgetViewModel = viewModel
  val data = renderPreview() as List<Any?>
  // Replaces the whole content list with the rendered preview items.
  widgetViewModel.contentFlow.update { data }
}

/**
 * The LaunchedEffect block FishWorkSettingContent builds (restarted when the appearance changes):
 * runs [fishWorkListSync] for [activity], so the page's previews follow the chosen appearance.
 */
class FishWorkListSyncCoroutine(
  private val activity: FishWorkSettingActivity,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
  override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
    val block: suspend () -> Unit = { activity.fishWorkListSync() }
    return block.startCoroutineUninterceptedOrReturn(continuation)
  }
}
