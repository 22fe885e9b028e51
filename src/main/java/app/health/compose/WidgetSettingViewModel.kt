/*
 * Holds the Compose state for the sampling-time widget settings and writes changes to the widget
 * database. Saving or editing a record ends in updateExpireTime, which sets the expiry label and
 * restarts a once-per-second countdown in sampleTime. isGif decides which table is edited: the
 * shortcut-tool table when true, the nucleic-acid table otherwise. expireHours is both the hours
 * added to the sample time and the interval value stored with each record.
 */
package app.health.compose

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanvino.LanviNoRepository
import app.data.repository.WidgetRepository
import app.widget.data.ShortcutToolDbData
import app.widget.data.WidgetDraft
import app.widget5.WidgetRegistry
import io.belvinor.android.box.data.ExploreItemData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class WidgetSettingViewModel : ViewModel() {

    /**
     * A null health code result gives an empty label.
     */
    val healthCodeText = mutableStateOf(LanviNoRepository.getHealthCodeResult()?.showText() ?: "")
    val userName = mutableStateOf(LanviNoRepository.getScanOption().label)
    /**
     * Only an explicit true from the repository picks the first label; both false and null give
     * the second.
     */
    val payChannel = mutableStateOf(
        if (LanviNoRepository.isNotificationEnabled() == true) "支付宝" else "微信"
    )
    val secondPayChannel = mutableStateOf(
        if (LanviNoRepository.isWidgetVisible() == true) "支付宝" else "微信"
    )

    /**
     * Hours from the sample time to expiry, starting at 72, so a sample taken at 10:00 expires
     * three days later at 10:00.
     */
    val expireHours = mutableStateOf(72)
    val widgetStyle = mutableStateOf(0)

    /**
     * The running countdown, kept so the next call can cancel it before starting another.
     */
    private var countdownJob: Job? = null

    private val dateFormat = SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.getDefault())
    val expireText = mutableStateOf("")

    /**
     * Milliseconds left until expiry; it goes below zero once the expiry time has passed.
     */
    val sampleTime = mutableStateOf(0L)

    /**
     * Set by the caller before any edit, because it picks the table that updateWidgetStyle and
     * updateSampleInterval read and write.
     */
    var isGif = false
    fun saveWidget(i: Int, widgetData: ExploreItemData<*>, date: Long) {
        val db = WidgetRepository.getInstance().db
        // The insert returns the new row id, which links the draft row and the recordWidget call
        // to this shortcut-tool record.
        val widgetId = db.shortcutToolDao().insert(
            ShortcutToolDbData(
                family = widgetData.widgetFamily,
                type = "shortcut-tool",
                name = widgetData.name,
                time = date,
                selectedStyle = widgetStyle.value,
                interval = getExpireHours()
            )
        )
        db.myLocalWidgetDao().insert(
            WidgetDraft().apply {
                // The draft keeps the shortcut record's row id in its interval field.
                this.interval = widgetId.toInt()
                this.family = widgetData.widgetFamily
                this.type = "shortcut-tool"
            }
        )
        WidgetRepository.getInstance()
            .recordWidget(true, i, "shortcut-tool",
                widgetId.toInt(), widgetData.widgetFamily)
        expireHours.value = getExpireHours()
        widgetStyle.value = widgetStyle.value
        // Starts the expiry label and countdown for the newly saved sample time.
        updateExpireTime(date)
    }

    private fun getExpireHours(): Int {
        return expireHours.value
    }

    /**
     * A zero date means no sample time is set, so the countdown stops and a prompt replaces the
     * expiry text.
     */
    fun updateExpireTime(date: Long) {
        if (date != 0L) {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = date
                // Expiry is the sample time plus expireHours, e.g. 09:00 plus 72 hours is 09:00
                // three days later.
                add(Calendar.HOUR, getExpireHours())
            }
            expireText.value = "到期时间：${dateFormat.format(calendar.time)}"

            // Cancelling first keeps a single ticker writing sampleTime when the date changes
            // repeatedly.
            countdownJob?.cancel()
            countdownJob = viewModelScope.launch(Dispatchers.IO) {
                // Ticks once per second until the job is cancelled
                flow {
                    // The loop never ends on its own; it stops only when the job is cancelled, or
                    // when viewModelScope is cleared.
                    while (true) {
                        emit(Unit)
                        delay(1000L)
                    }
                }.collect {
                    // Recomputed on every tick, e.g. one hour before expiry it reads 3,600,000.
                    sampleTime.value = calendar.timeInMillis - System.currentTimeMillis()
                }
            }
        } else {
            countdownJob?.cancel()
            sampleTime.value = 0L
            expireText.value = "请设置采样时间"
        }
    }

    /**
     * The style argument is stored as the expiry hours both in state and in the record's interval;
     * if no record has this id, only the state changes.
     */
    fun updateWidgetStyle(style: Int, id: Int) {
        expireHours.value = style
        val db = WidgetRepository.getInstance().db
        if (isGif) {
            val item = db.shortcutToolDao().getById(id)
            item?.let {
                db.shortcutToolDao().update(
                    it.copy(interval = style)
                )
                // Restarts the countdown from the record's stored sample time so the new hours
                // take effect at once.
                viewModelScope.launch { updateExpireTime(it.time) }
                WidgetRegistry.requestNucleicAcidWidgets()
            }
        } else {
            db.nucleicAcidDao().findById(id)?.run {
                db.nucleicAcidDao().update(
                    copy(interval = style)
                )
                viewModelScope.launch { updateExpireTime(this@run.time) }
                WidgetRegistry.requestNucleicAcidWidgets()
            }
        }
    }

    /**
     * The first argument is the record id; the countdown updates before the lookup, so the screen
     * changes even when no record matches.
     */
    fun updateSampleInterval(style: Int, date: Long) {
        updateExpireTime(date)
        val db = WidgetRepository.getInstance().db
        if (isGif) {
            val item = db.shortcutToolDao().getById(style)
            item?.let {
                db.shortcutToolDao().update(
                    it.copy(time = date)
                )
                WidgetRegistry.requestNucleicAcidWidgets()
            }
        }else{
            db.nucleicAcidDao().findById(style)?.run {
                db.nucleicAcidDao().update(
                    copy(time = date)
                )
                WidgetRegistry.requestNucleicAcidWidgets()
            }
        }
    }

    /** The route (travel code) channel label, shown as [payChannel]. */
    val routeLabel get() = payChannel

    /** The riding code channel label, shown as [secondPayChannel]. */
    val ridingLabel get() = secondPayChannel

    /** The scan channel label, shown as [userName]. */
    val payLabel get() = userName

    /** The health code result text, shown as [healthCodeText]. */
    val resultText get() = healthCodeText

    /** Stores [hours] as the expiry interval of record [id]; see [updateWidgetStyle]. */
    fun loadRecord(hours: Int, id: Int) = updateWidgetStyle(hours, id)

}
