package app.health.compose

import androidx.compose.runtime.MutableState
import app.widget.data.NucleicAcidDbData
import app.widget.data.ShortcutToolDbData
import kotlinx.coroutines.CoroutineScope

/*
 * The reminder names the health setting dialog (SettingsClickHandler kind 4) uses on the view model.
 * The reminder hours are the records' timeToReport column; NucleicAcidActivity.loadRecord loads
 * that column into widgetStyle, so that state is the reminder state.
 */

/** The reminder hours shown for the record being edited (timeToReport). */
val WidgetSettingViewModel.remindHours: MutableState<Int> get() = widgetStyle

/**
 * Whether the record lives in the NucleicAcid table: records of MIUI-started widgets (isGif) are
 * in the ShortcutTool table, as updateWidgetStyle / updateSampleInterval pick them.
 */
val WidgetSettingViewModel.isLoaded: Boolean get() = !isGif

/** After a NucleicAcid record changed: the expiry countdown is recomputed from its sampling time. */
fun nucleicAcidRecordUpdate(viewModel: WidgetSettingViewModel, record: NucleicAcidDbData): suspend CoroutineScope.() -> Unit =
    { viewModel.updateExpireTime(record.time) }

/** After a ShortcutTool record changed: the expiry countdown is recomputed from its sampling time. */
fun shortcutRecordUpdate(viewModel: WidgetSettingViewModel, record: ShortcutToolDbData): suspend CoroutineScope.() -> Unit =
    { viewModel.updateExpireTime(record.time) }
