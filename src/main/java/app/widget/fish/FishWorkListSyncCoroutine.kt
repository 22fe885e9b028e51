package app.widget.fish

import explore.widget.FishWidgetViewModel
import io.belvinor.android.box.ui.fish.FishWorkSettingActivity
import kotlinx.coroutines.flow.update

suspend fun FishWorkSettingActivity.fishWorkListSync(){
  val widgetViewModel = viewModel.value as FishWidgetViewModel
  val data = FishWorkSettingActivity.renderPreview(this) as List<Any?>
  // Replaces the whole content list with the rendered preview items.
  widgetViewModel.contentFlow.update { data }
}
