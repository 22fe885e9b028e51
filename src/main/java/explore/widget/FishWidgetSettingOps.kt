package explore.widget

import app.widget.fish.InsertWidgetItemJob
import app.widget.fish.UpdateWidgetStateJob
import app.widget.store.WidgetViewModel

// The submit steps of the FishWork setting page (app.analytics.WidgetUtils.FishWorkSettingPage).

/** Adds the widget rows and stores the chosen appearance under the new id, which it returns. */
suspend fun FishWidgetViewModel.insert(appearanceViewModel: WidgetViewModel): Int =
    InsertWidgetItemJob(this, appearanceViewModel).run()

/** Stores the chosen appearance for the widget being edited. */
suspend fun FishWidgetViewModel.update(appearanceViewModel: WidgetViewModel) {
    UpdateWidgetStateJob(this, appearanceViewModel).run()
}
