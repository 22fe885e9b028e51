/*
 * Drives a countdown whose per-tick and on-finish work is picked by an integer kind and applied to
 * one target object, so many screens and widgets can reuse one timer class. Each branch casts the
 * target to the type it expects, then steps that object's own counters, redraws its views or
 * widget, broadcasts a lyric line, or asks a widget controller to run scheduled tasks. The
 * secondary constructors only choose a total duration and tick interval. Kinds 1, 3, 5 and 9 start
 * the timer field held by their target when the countdown ends.
 */
package app.island

import android.content.ComponentName
import android.content.Intent
import android.os.CountDownTimer
import android.widget.RemoteViews
import android.widget.TextView

import com.bradalor.birth.R

import io.belvinor.android.box.ui.dialog.BindPhoneDialogView
import io.belvinor.android.box.view.MusicLyricView
import io.belvinor.android.box.widget.MiuiFishWorkCountdownWidgetProvider

import java.util.TreeMap

import app.album.publish.AlbumLoginFragment
import app.callback.ClockTicker
import app.format.TimeFormatter
import app.log.Logger
import app.lyric.model.LyricLine
import app.lyric.model.Lyrics
import app.lyric.view.LyricLogSupplier
import app.ui.components.GuideType as FixedLogMessage
import app.music.detail.IpodMusicPlayDetailFragment
import app.music.detail.MusicPositionLogLambda
import app.timer.TimerConfig
import app.ui.binding.LoginFormBinding
import app.ui.binding.MusicPlayerBinding2
import app.bluetooth3.BluetoothLogMessage as IndexedLabelSupplier
import kotlin.text.trim
import app.util4.FileSnapshot
import app.util4.MultiTypeWrapper
import app.widget.fish.FishWidgetBase
import app.widget.fish.BaseFishWidget as FishWidgetController
import app.widget.fish.updateWorkStatus
import app.widget.fish.WidgetActionRunnable
import app.widget.fishwork.FishWorkCountdownWidget
import app.widget.fishwork.FishWorkWidgetController
// Crosswise: kind 7 hands the widget its WidgetScheduleTask, kind 8 the controller its FishWorkWidgetTask.
import app.widget.fishwork.WidgetScheduleTask as FishWorkWidgetTask
import app.widget.fishwork.FishWorkWidgetTask as WidgetScheduleTask
import app.widget.fishwork.updateWorkStatus
import app.widget.fishwork.context
import app.widget.fishwork.remoteViews
import app.widget.fishwork.title
import app.widget.fishwork.update
import app.widget.fishwork.runTask
import app.widget5.WidgetRegistry
import app.widget.lifecycle.WidgetUpdateCallback as UpdatableWidget
import app.state.ListHolder

/**
 * A [CountDownTimer] whose tick and finish behaviour is selected by [kind]
 * and applied to [target].
 */
class CountdownDispatcher(
    @JvmField val target: Any,
    duration: Long,
    interval: Long,
    @JvmField val kind: Int,
) : CountDownTimer(duration, interval) {

    /**
     * One-second ticks with a caller-chosen total duration.
     */
    constructor(kind: Int, duration: Long, target: Any) : this(target, duration, 1_000L, kind)

    /**
     * One-hour countdown ticking once a second.
     */
    constructor(target: Any, kind: Int) : this(target, 3_600_000L, 1_000L, kind)

    /**
     * The byte value is never read; it only selects this overload, which gives a one-minute
     * countdown with one-second ticks.
     */
    constructor(target: Any, kind: Int, minuteMarker: Byte) : this(target, 60_000L, 1_000L, kind)

    /**
     * The char value is never read; it only selects this overload, which gives a one-day countdown
     * with one-second ticks.
     */
    constructor(target: Any, kind: Int, dayMarker: Char) : this(target, 86_400_000L, 1_000L, kind)

    /**
     * The boolean value is never read; it selects a one-day countdown ticking every 250 ms, the
     * step that kinds 1 and 5 add to their positions on each tick.
     */
    constructor(target: Any, kind: Int, fastTicks: Boolean) : this(target, 86_400_000L, 250L, kind)

    /**
     * kind picks the branch and fixes what target must be; a target of any other type throws
     * ClassCastException on the first tick. Any kind above 10 expects a BaseFishWidget.
     */
    override fun onTick(millisUntilFinished: Long) {
        // kind is a val, so every tick and the finish of one instance take the same branch for the
        // whole life of the timer.
        when (kind) {
            0 -> {
                val controller = target as ZenteNixController
                // The counter advances on every tick even while the island is disabled, so
                // progress keeps counting and is only drawn when enabled.
                controller.progressMs += 1000L
                val elapsed = controller.progressMs
                if (IslandLauncher.islandEnabled) {
                    controller.updateProgress(elapsed)
                }
            }
            1 -> {
                val fetcher = target as LyricFetcher
                // The position grows by a fixed 250 ms per tick whatever interval the timer was
                // built with. It only tracks real time when the ticks are 250 ms apart.
                val position = fetcher.positionMs + 250L
                fetcher.positionMs = position
                // The new position is also stored in a value shared across instances, so other
                // code can read the latest lyric position.
                LyricFetcher.lastPositionMs = position
                val holder = fetcher.lyricHolder
                if (holder != null) {
                    val lyrics = holder.lyrics as Lyrics?
                    var line: String? = null
                    if (lyrics != null) {
                        val raw = lyrics.lineAt(position)
                        if (raw != null) {
                            line = raw.trim().toString()
                        }
                    }
                    // A missing holder skips everything, but missing lyrics or no line at the
                    // position becomes an empty string, which can still be broadcast once.
                    val text = line ?: ""
                    // The placeholder line of songs without lyrics is not broadcast
                    if (!text.contains("\u6b64\u6b4c\u66f2\u4e3a\u6ca1\u6709\u586b\u8bcd\u7684", false) &&
                        fetcher.lastLine != text
                    ) {
                        val context = fetcher.context
                        context.sendBroadcast(
                            Intent()
                                .setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_LYRIC_CHANGED")
                                .putExtra("text", text)
                                .setPackage(context.packageName)
                                .addFlags(32)
                        )
                        fetcher.lastLine = text
                    }
                }
            }
            2 -> {
                val fragment = target as AlbumLoginFragment
                // The isAdded check skips the redraw after the fragment is detached, where
                // getString and the binding may not be usable.
                if (fragment.isAdded) {
                    val format = fragment.getString(R.string.album_login_code_countdown)
                    // Integer division truncates, so 59,999 ms left shows 59.
                    val seconds = millisUntilFinished / 1000
                    val countdownText = fragment.binding.titleText
                    countdownText.text = String.format(format, seconds)
                }
            }
            // The target supplies its own tick work; this timer only supplies the timing.
            3 -> (target as ClockTicker).tickAction.invoke()
            4 -> {
                val view = target as BindPhoneDialogView
                // Same countdown text as kind 2, but guarded by window attachment because the
                // target is a view, not a fragment.
                if (view.isAttachedToWindow) {
                    val format = view.context.getString(R.string.album_login_code_countdown)
                    val seconds = millisUntilFinished / 1000
                    val countdownText = view.binding.firstView as TextView
                    countdownText.text = String.format(format, seconds)
                }
            }
            5 -> {
                val view = target as MusicLyricView
                // Advances by 250 ms per tick, like kind 1.
                view.currentTime += 250L
                val position = view.currentTime
                val holder = view.lrcData
                if (holder != null) {
                    val lyrics = holder.parsed as MultiTypeWrapper?
                    val raw = lyrics?.findBucketName(position)
                    val current = (raw?.trim()) ?: ""
                    // shown is the text at currentIndex and next is the text at currentIndex + 1;
                    // a missing entry becomes an empty string.
                    val shownLines = (view.lrcData?.parsed as MultiTypeWrapper?)?.lines as TreeMap<Int, *>?
                    val shownText = (shownLines?.get(view.currentIndex) as FileSnapshot?)?.path
                    val shown = (shownText ?: "").trim()
                    val nextLines = (view.lrcData?.parsed as MultiTypeWrapper?)?.lines as TreeMap<Int, *>?
                    val nextText = (nextLines?.get(view.currentIndex + 1) as FileSnapshot?)?.path
                    val next = (nextText ?: "").trim()
                    Logger.debug(null, LyricLogSupplier(view, current, shown, next, 1))
                    // Three outcomes: a non-empty current line that matches neither shown nor next
                    // means the view has lost its place and is laid out again. A current line
                    // equal to next advances one step. Anything else, including an empty current
                    // line, leaves the view as it is.
                    if (current.isNotEmpty() && current != shown && current != next) {
                        // Out of step with the displayed lines: lay them out again
                        Logger.debug(null, FixedLogMessage(15))
                        val reloaded = view.lrcData?.parsed as MultiTypeWrapper?
                        if (reloaded != null) {
                            MusicLyricView.updateLines(view, reloaded)
                        }
                    } else if (current.isNotEmpty() && shown != current && next == current) {
                        // Advance one line, rotating the four text views
                        view.currentIndex++
                        val binding = view.binding
                        // state % 4 rotates which physical view takes each of the four slots:
                        // state 0 passes tvLrc4, tvLrc1, tvLrc2, tvLrc3 and state 1 passes tvLrc1,
                        // tvLrc2, tvLrc3, tvLrc4. Each advance shifts the order by one and wraps
                        // after four.
                        when (view.state % 4) {
                            0 -> view.animateLinesUp(
                                binding.tvLrc4, binding.tvLrc1,
                                binding.tvLrc2, binding.tvLrc3,
                            )
                            1 -> view.animateLinesUp(
                                binding.tvLrc1, binding.tvLrc2,
                                binding.tvLrc3, binding.tvLrc4,
                            )
                            2 -> view.animateLinesUp(
                                binding.tvLrc2, binding.tvLrc3,
                                binding.tvLrc4, binding.tvLrc1,
                            )
                            3 -> view.animateLinesUp(
                                binding.tvLrc3, binding.tvLrc4,
                                binding.tvLrc1, binding.tvLrc2,
                            )
                        }
                        view.state++
                    }
                }
            }
            6 -> {
                val fragment = target as IpodMusicPlayDetailFragment
                // The position is read before being increased, so each tick shows the value from
                // before this tick. A fragment that is not added still has its position advanced.
                val elapsed = fragment.currentPosition
                if (fragment.isAdded) {
                    val binding = fragment.binding
                    binding.timeText.text = TimeFormatter.formatMillis(elapsed)
                    binding.durationText.text = TimeFormatter.formatMillis(fragment.musicDuration)
                    Logger.debug(null, MusicPositionLogLambda(fragment, 0))
                    // For example, 30,000 ms of 120,000 ms gives 0.25 × 100 = 25. The float
                    // division keeps the fraction that integer division would lose.
                    binding.progressBar.progress = (fragment.currentPosition.toFloat() / fragment.musicDuration * 100).toInt()
                }
                fragment.currentPosition += 1000L
            }
            7 -> {
                val dayMs = 86_400_000L
                // Whole days are dropped. For 90,061,000 ms left the day remainder is 3,661,000,
                // giving 1 hour, 61,000 ms left over, 1 minute and 1 second.
                val dayRemainder = millisUntilFinished - millisUntilFinished / dayMs * dayMs
                val hourMs = 3_600_000L
                val hours = dayRemainder / hourMs
                val hourRemainder = dayRemainder - hourMs * hours
                val minuteMs = 60_000L
                val minutes = hourRemainder / minuteMs
                val seconds = (hourRemainder - minuteMs * minutes) / 1000
                val widget = target as FishWorkCountdownWidget
                // After the day is removed the hour is below 24, so two digits per unit always
                // suffice: hour 1 gives digits 0 and 1.
                val hour = hours.toInt()
                val minute = minutes.toInt()
                val second = seconds.toInt()
                val showing = widget.isShowing
                val context = widget.context
                if (showing) {
                    widget.remoteViews = null
                    // A fresh RemoteViews is built on each tick while showing, so every digit
                    // image is set again from scratch.
                    val views = RemoteViews(context.packageName, R.layout.app_widget_fish_work_countdown_miui)
                    widget.remoteViews = views
                    views.setTextViewText(R.id.tvTitle, widget.title)
                    widget.remoteViews?.setImageViewResource(R.id.ivHourFirst, FishWorkCountdownWidget.digitDrawable(hour / 10))
                    widget.remoteViews?.setImageViewResource(R.id.ivHourSecond, FishWorkCountdownWidget.digitDrawable(hour % 10))
                    widget.remoteViews?.setImageViewResource(R.id.ivMinuteFirst, FishWorkCountdownWidget.digitDrawable(minute / 10))
                    widget.remoteViews?.setImageViewResource(R.id.ivMinuteSecond, FishWorkCountdownWidget.digitDrawable(minute % 10))
                    widget.remoteViews?.setImageViewResource(R.id.ivSecondFirst, FishWorkCountdownWidget.digitDrawable(second / 10))
                    widget.remoteViews?.setImageViewResource(R.id.ivSecondSecond, FishWorkCountdownWidget.digitDrawable(second % 10))
                    if (widget.remoteViews != null) {
                        // Only widget ids registered for the MIUI countdown provider receive this
                        // partial update.
                        widget.appWidgetManager.partiallyUpdateAppWidget(
                            widget.appWidgetManager.getAppWidgetIds(
                                ComponentName(context, MiuiFishWorkCountdownWidgetProvider::class.java)
                            ),
                            widget.remoteViews,
                        )
                    }
                    widget.isShowing = true
                }
                // The widget's own update runs on every tick, whether or not it is showing.
                widget.update(false)
            }
            8 -> {
                val controller = target as FishWorkWidgetController
                // On each tick the controller receives tasks built with indices 6 and 7; onFinish
                // passes 8 and 9 instead.
                controller.updateWorkStatus(WidgetScheduleTask(controller, 6), WidgetScheduleTask(controller, 7))
            }
            9 -> {
                val config = target as TimerConfig
                // The listener value is cast without a check, so a holder of another type fails
                // here.
                val registry = config.listeners.value as ListHolder
                for (widget in registry.items as List<UpdatableWidget>) {
                    // Only listeners reporting themselves as running are refreshed; the others are
                    // skipped without being removed.
                    if (widget.isRunning()) {
                        widget.onUpdate()
                    }
                }
            }
            10 -> {
                Logger.debug(null, IndexedLabelSupplier(22))
                val dayMs = 86_400_000L
                // Same days-dropped split as kind 7, passed to the widget as hour, minute and
                // second instead of digit images.
                val dayRemainder = millisUntilFinished - millisUntilFinished / dayMs * dayMs
                val hourMs = 3_600_000L
                val hours = dayRemainder / hourMs
                val hourRemainder = dayRemainder - hourMs * hours
                val minuteMs = 60_000L
                val minutes = hourRemainder / minuteMs
                val seconds = (hourRemainder - minuteMs * minutes) / 1000
                val widget = target as FishWidgetBase
                val hour = hours.toInt()
                val minute = minutes.toInt()
                val second = seconds.toInt()
                if (widget.isShowing) {
                    widget.bindWidget(hour, minute, second, widget.statusText)
                    widget.isShowing = true
                }
                widget.updateStatus(false)
            }
            else -> {
                // Negative kinds land in this branch as well as kinds above 10, and both need a
                // target of this controller type.
                val controller = target as FishWidgetController
                controller.updateWorkStatus(WidgetActionRunnable(controller, 7), WidgetActionRunnable(controller, 8))
            }
        }
    }

    /**
     * Like onTick, each branch casts target and throws ClassCastException if it has another type.
     */
    override fun onFinish() {
        when (kind) {
            // Kinds 0 and 6 do nothing when the countdown ends.
            0 -> Unit
            // Starts the timer stored on the target; nothing happens when that field is null.
            1 -> (target as LyricFetcher).countdownTimer?.start()
            // Kinds 2 and 4 end by resetting the target's code button, so the countdown text is
            // replaced only through that call.
            2 -> (target as AlbumLoginFragment).resetGetCodeButton()
            3 -> (target as ClockTicker).timer?.start()
            4 -> (target as BindPhoneDialogView).resetVerifyCodeButton()
            5 -> (target as MusicLyricView).timer?.start()
            6 -> Unit
            7 -> {
                val widget = target as FishWorkCountdownWidget
                // The finishing widget runs its task built with index 0.
                widget.runTask(FishWorkWidgetTask(widget, 0))
            }
            8 -> {
                val controller = target as FishWorkWidgetController
                // Finish uses task indices 8 and 9, after the 6 and 7 passed on each tick.
                controller.updateWorkStatus(WidgetScheduleTask(controller, 8), WidgetScheduleTask(controller, 9))
            }
            // The field is cast to CountDownTimer before start, so any non-null value of another
            // type throws.
            9 -> ((target as TimerConfig).timer as CountDownTimer?)?.start()
            // The widget is handed to a shared helper that decides whether it refreshes.
            10 -> FishWidgetBase.refreshWhenEligible(target as FishWidgetBase)
            else -> {
                val controller = target as FishWidgetController
                // Finish passes indices 5 and 6, while the ticks of this branch pass 7 and 8.
                controller.updateWorkStatus(WidgetActionRunnable(controller, 5), WidgetActionRunnable(controller, 6))
            }
        }
    }

    companion object {
        /**
         * Kind 0 selects the branch that advances a controller's progress by 1,000 ms per tick and
         * does nothing on finish.
         */
        const val KIND_NONE = 0

        /** Read by log messages that name this class (a class-init marker); always 0. */
        @JvmField val flags = 0

        /**
         * Equal to KIND_NONE, so both name the same kind-0 branch.
         */
        const val DEFAULT_KIND: Int = 0
    }
}
