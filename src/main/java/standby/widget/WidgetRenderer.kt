/*
 * Builds the live data flow and the thumbnail RemoteViews for four standby pages: bluetooth and
 * battery status, a music record, a fish-work countdown and a flip clock. createLoader picks a
 * shared flow by type, and each value it emits comes back as data to loadThumbnail, where the
 * branch for the same type casts it to the class it expects. The music branch delegates to
 * buildStandbyWidget and buildMusicBottom. These rebuild the bottom container from scratch on each
 * call and may switch to Dispatchers.IO to load cover art through updateMusicCover.
 */
package standby.widget

import android.content.Context
import android.os.Build
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.bluetooth.BluetoothWidgetRenderer
import app.bundle.BaseHelper.Companion.dipIntToPx
import app.bundle.StandbyStateHelper
import app.core3.AppGlobals
import app.core3.BatteryStateMonitor
import app.core3.BluetoothStateMonitor
import app.core3.DateFlowWrapper
import app.core3.MusicNotificationHolder
import app.core3.MusicNotificationStore
import app.core3.FishWorkCountdownData
import app.core3.MusicUiData as MusicStateHolder
import app.widget.data.StandbyPresentData
import app.widget.fishwork.FishWidgetController
import app.widget4.AppUtils
import app.widget4.DeviceInfo
import app.widget4.WidgetHelper
import app.widget4.createRoundedDrawable
import com.bradalor.birth.R
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

internal class WidgetRenderer(val type: Int) : StandbyStateHelper() {

    /**
     * Each branch casts data to one fixed class and throws ClassCastException if the value has any
     * other type.
     */
    override suspend fun loadThumbnail(context: Context, size: Size, data: Any?): Any {
        return when (type) {
            0 -> {
                val uiData = data as BluetoothBatteryUiData
                RemoteViews(context.packageName, R.layout.app_widget_bluetooth).apply {
                    val deviceBg =
                        createRoundedDrawable(R.color.black, 0, 12f, 0f)

                    // The renderer gets the rounded drawable and returns one bitmap for ivDetail;
                    // temperature is first rounded to a whole number, so 36.6 becomes 37.
                    setImageViewBitmap(
                        R.id.ivDetail,
                        BluetoothWidgetRenderer.renderWidget(
                            context = context,
                            bgColor = 1,
                            isConnected = uiData.isHeadsetsConnected,
                            phoneBattery = uiData.deviceBattery,
                            phoneTemperature = uiData.deviceTemperature.roundToInt(),
                            headsetBattery = uiData.headsetsBattery,
                            gradientDrawable = deviceBg
                        )
                    )
                }
            }
            1 -> {
                buildStandbyWidget(context, data as MusicStateHolder)
            }
            2 -> {
                val uiData = data as FishWorkCountdownData
                RemoteViews(
                    context.packageName,
                    R.layout.app_widget_fish_work_countdown_dark
                ).apply {
                    setTextViewText(R.id.tvTitle, uiData.title)
                    setImageViewResource(R.id.ivBottomBg, uiData.backgroundRes)
                    // tvTime is hidden when showTimeLayout is false, but its text is still set
                    // either way.
                    setViewVisibility(
                        R.id.tvTime,
                        if (uiData.showTimeLayout) View.VISIBLE else View.GONE
                    )
                    // Each part is zero-padded to two digits, so hour 7, minute 5 and second 9
                    // give 07:05:09; values of three or more digits are not cut.
                    setTextViewText(
                        R.id.tvTime,
                        "${uiData.hour.toString().padStart(2, '0')}:${uiData.minute.toString().padStart(2, '0')}:${
                            uiData.second.toString().padStart(
                                2, '0'
                            )
                        }"
                    )
                }
            }
            else -> {
                val date = data as Date
                RemoteViews(
                    context.packageName,
                    R.layout.app_widget_flip_time_2x2_dark
                ).apply {
                    // The bottom text reads the current time at render time instead of the emitted
                    // date, and puts the weekday on a second line.
                    val currentTime = "${AppUtils.getDateFormat().format(Date())}\n${
                        DeviceInfo.getWeekday(context)
                    }"
                    setTextViewText(R.id.tvBottomTime, currentTime)
                    // Text sizes scale with the thumbnail width in pixels against a 775-pixel
                    // reference, 50/775 of the width for the bottom text and 40/775 for both
                    // labels; a 310-pixel width gives 20 and 16 px.
                    setTextViewTextSize(R.id.tvBottomTime, TypedValue.COMPLEX_UNIT_PX, 50f/775 * size.width)
                    setTextViewTextSize(R.id.tvHourLabel, TypedValue.COMPLEX_UNIT_PX, 40f/775 * size.width)
                    setTextViewTextSize(R.id.tvMinuteLabel, TypedValue.COMPLEX_UNIT_PX, 40f/775 * size.width)
                }
            }
        }
    }

    override fun createLoader(context: Context, data: StandbyPresentData): Flow<*> {
        return when (type) {
            0 -> {
                // combine emits once both monitors have produced a state, and again whenever
                // either one changes; it maps them to BluetoothBatteryUiData in constructor order:
                // temperature, battery, count, enabled.
                combine((AppGlobals.sharedFlow6.value as BatteryStateMonitor).state,
                    (AppGlobals.sharedFlow7.value as BluetoothStateMonitor).state) { battery, bluetooth ->
                    BluetoothBatteryUiData(
                        battery.temperature,
                        battery.battery,
                        bluetooth.count,
                        bluetooth.enabled
                    )
                }
            }
            1 -> {
                (AppGlobals.sharedFlow10.value as MusicNotificationStore).stateFlow
            }
            2 -> {
                (AppGlobals.sharedFlow11.value as MusicNotificationHolder).musicState
            }
            else -> {
                (AppGlobals.sharedFlow9.value as DateFlowWrapper).flow
            }
        }
    }

    /**
     * Returns the 2x2 film-music layout with its bottom container filled by buildMusicBottom, and
     * suspends while cover art may load.
     */
    suspend fun buildStandbyWidget(context: Context, data: MusicStateHolder): RemoteViews {
        return RemoteViews(context.packageName, R.layout.app_widget_film_music_2x2_standby).apply {
            buildMusicBottom(this, context, data)
        }
    }

    suspend fun buildMusicBottom(
        topRemoteViews: RemoteViews,
        context: Context,
        data: MusicStateHolder
    ) {
        with(topRemoteViews) {
            // Clearing the container first stops repeated calls on the same RemoteViews from
            // stacking bottom views.
            removeAllViews(R.id.layBottomContainer)
            // With no notification access, or with an empty song or singer, a static placeholder
            // record is shown with the idle needle, and no cover is loaded.
            if (!WidgetHelper.isNotificationListenerEnabled(context) ||
                data.song.isEmpty() || data.singer.isEmpty()
            ) {
                val bottomRemoteViews =
                    RemoteViews(context.packageName, R.layout.layout_music_widget_rotate_without_animate).apply {
                        val padding = dipIntToPx(context, 50)
                        setViewPadding(R.id.ivMusic, padding, padding, padding, padding)
                        setImageViewResource(R.id.ivMusic, R.drawable.ill_film_music_2x2_no_music)
                        setImageViewResource(R.id.ivFilm, R.drawable.ill_widget_film_without_border)
                        setViewVisibility(R.id.ivNeedlePlaying, View.GONE)
                        setViewVisibility(R.id.ivNeedle, View.VISIBLE)
                    }
                addView(R.id.layBottomContainer, bottomRemoteViews)
            } else {
                val bottomRemoteViews =
                    RemoteViews(context.packageName, R.layout.layout_music_widget_rotate_without_animate)
                        .apply {
                            setImageViewResource(R.id.ivFilm, R.drawable.ill_widget_film_without_border)
                            // When FishWidgetController.pending is true, the cover is fetched from
                            // data.imagePath on Dispatchers.IO; otherwise ic_music_placeholder is
                            // shown with the same 50 dp padding.
                            withContext(Dispatchers.IO) {
                                if (FishWidgetController.pending) {
                                    updateMusicCover(this@apply, context, data.imagePath)
                                } else {
                                    val padding = dipIntToPx(context, 50)
                                    setViewPadding(R.id.ivMusic, padding, padding, padding, padding)
                                    setImageViewResource(R.id.ivMusic, R.drawable.ic_music_placeholder)
                                }
                            }
                        }
                // With pending true, the record goes inside the rotating layout and the playing
                // needle shows; otherwise the record is added directly with the idle needle, as in
                // the placeholder case.
                if (FishWidgetController.pending) {
                    // Wrap the record in the rotating container
                    val newBottomRemoteViews = RemoteViews(context.packageName, R.layout.layout_music_widget_rotate_animate)
                        .apply {
                            addView(R.id.layContainer, bottomRemoteViews)
                        }
                    addView(R.id.layBottomContainer, newBottomRemoteViews)
                    setViewVisibility(R.id.ivNeedlePlaying, View.VISIBLE)
                    setViewVisibility(R.id.ivNeedle, View.GONE)
                } else {
                    addView(R.id.layBottomContainer, bottomRemoteViews)
                    setViewVisibility(R.id.ivNeedlePlaying, View.GONE)
                    setViewVisibility(R.id.ivNeedle, View.VISIBLE)
                }
            }
        }
    }

    /**
     * The bitmap from loadCircleAvatar is fetched on Dispatchers.IO and then set on ivMusic with
     * 50 dp of padding on every side. The caller's bottomRemoteViews is changed in place, and
     * nothing is returned.
     */
    internal suspend fun updateMusicCover(
        bottomRemoteViews: RemoteViews,
        context: Context,
        url: String
    ) {
        val bitmap = withContext(Dispatchers.IO) {
            loadCircleAvatar(url)
        }
        bottomRemoteViews.apply {
            val padding = dipIntToPx(context, 50)
            setViewPadding(R.id.ivMusic, padding, padding, padding, padding)
            setImageViewBitmap(R.id.ivMusic, bitmap)
        }
    }
}
