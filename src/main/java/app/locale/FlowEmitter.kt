/*
 * Implements one FlowCollector whose emit behaviour is picked by an integer id. Some branches
 * forward a filtered or mapped value to a downstream collector held in target. Others write into a
 * view model held in target. Id 7 drives SharingCommand.START from subscription counts, with a
 * shared boolean ref as its latch.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.ScrollState
import androidx.core.os.ConfigurationCompat
import app.widget4.MappingFlow
import app.health.compose.WidgetSettingViewModel
import app.log.Logger.d
import app.sharemusic.ShareMusicPersonalViewModel
import app.bundle.BaseHelper.Companion.pxToDip
import app.widget.data.CountDownEventDbData
import app.widget.data.CountDownWidgetDbData
import io.belvinor.android.box.base.BaseActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update
import standby.widget.CountDownWidgetUiData
import standby.widget.StandbyWidgetProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One collector serving several flow operators; [id] selects the behaviour,
 * [target] and [extra] hold what that operator captured.
 */
@Suppress("UNCHECKED_CAST")
class FlowEmitter(
    val id: Int,
    val target: Any?,
    val extra: Any?
) : FlowCollector<Any?> {

    /**
     * Sets id 7, with downstream as target and the shared started flag as extra.
     */
    constructor(started: Ref.BooleanRef, downstream: FlowCollector<SharingCommand>) : this(7, downstream, started)

    // Emits START once, on the first positive subscription count.
    suspend fun emitStart(value: Int) {
        // Counts of zero or less are ignored. The flag makes later positive counts a no-op, so
        // START is sent at most once for each ref.
        if (value > 0) {
            val started = extra as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (id) {
            // Passes a locale on only when its language differs from the first locale of the
            // context's current configuration. A repeat of the active language is dropped.
            0 -> {
                val downstream = target as FlowCollector<Any?>
                val locale = value as Locale
                val resources = (extra as ContextWrapper).resources
                if (!with(LanguageManager) { locale.isSameLanguage(
                        ConfigurationCompat.getLocales(resources.configuration).get(0)
                    ) }
                ) {
                    downstream.emit(value)
                }
            }

            // Same filter as id 0, reading resources from the activity instead.
            1 -> {
                val downstream = target as FlowCollector<Any?>
                val locale = value as Locale
                val resources = (extra as BaseActivity).resources
                if (!with(LanguageManager) { locale.isSameLanguage(
                        ConfigurationCompat.getLocales(resources.configuration).get(0)
                    ) }
                ) {
                    downstream.emit(value)
                }
            }

            // Formats each incoming Date with the provider's date format and emits the resulting
            // string.
            2 -> {
                val downstream = target as FlowCollector<Any?>
                val date = value as Date
                val text = ((extra as StandbyWidgetProvider).dateFormat as SimpleDateFormat).format(date)
                downstream.emit(text)
            }

            // Pairs each event with the theme of the captured widget data before emitting.
            3 -> {
                val downstream = target as FlowCollector<Any?>
                val countDownEventDbData = value as CountDownEventDbData
                downstream.emit(CountDownWidgetUiData((extra as CountDownWidgetDbData).theme, countDownEventDbData))
            }

            // Ignores the emitted value. It stores the captured calendar time minus the current
            // time, so a calendar ten seconds ahead gives about 10000.
            4 -> {
                val viewModel = target as WidgetSettingViewModel
                viewModel.sampleTime.value = (extra as Calendar).timeInMillis - System.currentTimeMillis()
                d(null) { "sampleTime: ${viewModel.sampleTime.value}" }
            }

            // Emits a position only while maxValue is positive and the position is at most
            // maxValue. With maxValue 300, 300 passes and 350 is dropped. With maxValue 0, nothing
            // passes.
            5 -> {
                val state = extra as ScrollState
                val downstream = target as FlowCollector<Any?>
                val i = (value as Number).toInt()
                d(null) { "scroll maxValue: ${state.maxValue}" }
                if (state.maxValue > 0 && (i == state.maxValue || i < state.maxValue)) downstream.emit(
                    value
                )
            }

            // Emits the mapping's transform of each value.
            6 -> (target as FlowCollector<Any?>).emit((extra as MappingFlow<*, *>).transform(value))

            7 -> emitStart((value as Number).toInt())

            else -> {
                // When the first value is 0, the title flag becomes whether pxToDip of the second
                // value exceeds 60. A first value of 5 or more forces it true. Values 1 to 4 leave
                // it unchanged.
                val pair = value as Pair<*, *>
                val viewModel = target as ShareMusicPersonalViewModel
                if ((pair.first as Number).toInt() == 0) {
                    val collapsed = pxToDip(extra as Context, (pair.second as Number).toInt()) > 60.0f
                    viewModel.mutableShowToolbarTitle.update { collapsed }
                } else if ((pair.first as Number).toInt() >= 5) {
                    viewModel.mutableShowToolbarTitle.update { true }
                }
            }
        }
    }
}
