package app.analytics

import app.widget.store.WidgetViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Names FishWorkSettingPage reads off the appearance view model (WidgetViewModel): whether the
 * chosen appearance needs VIP, read as DailyMoodSetting reads vipRequired, and its purchased state.
 */
val WidgetViewModel.isVip: StateFlow<Boolean>
    get() = vipRequired

val WidgetViewModel.isUnlocked: StateFlow<Boolean>
    get() = purchased
