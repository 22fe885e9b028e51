/*
 * Holds one value whose meaning is picked by an integer type, and exposes several roles on it: a
 * property delegate, an event bus, a buffered body reader and player navigation helpers. As a
 * delegate, setValue asks beforeChange before storing and then reports the old and new values to
 * afterChange. As an event bus, subscribe and subscribeOnce fill a map of per-event queues that
 * dispatchEvent and unsubscribe read. readBytes drains openStream once and caches the result in
 * value. The player methods work out a target index and position from the current timeline and
 * hand them to seekInternal, which subclasses must override.
 */
package app.data

import androidx.fragment.app.FragmentActivity
import app.birth.action.ExploreActionSupplier
import app.events.Callback
import app.events.OnceCallback
import app.home.ActivityTask
import app.items.Item
import app.listeners.ListenerHolder
import app.observe.StateObserver
import app.platform.ApiLogger
import app.push.PlayerImpl
import com.google.android.exoplayer2.MediaItem as MediaEntry
import com.google.android.exoplayer2.Timeline.Window
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.util.Util as TimeUtil
import app.widget5.WidgetRegistry
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * What value holds depends on type and on the subclass. Each method casts value to the kind it
 * needs (List, ListenerHolder, event map, Timeline.Window or ByteArray), and the player methods cast
 * this to PlayerImpl. Calling one on a holder of another kind throws ClassCastException.
 */
abstract class ObservableStateHolder(@JvmField var value: Any?, @JvmField val type: Int) :
    ReadWriteProperty<Any?, Any?> {
    /**
     * Stores the activity itself as value under type 2.
     */
    constructor(activity: FragmentActivity) : this(activity, 2)

    /** The activity a type-2 holder was made with; the base classes show their dialogs on it. */
    val activity: Any? get() = value
    /**
     * Type 5 holds a Timeline.Window that getWindow fills, 6 the event-to-handlers map, and 8 starts
     * as null. Every other type gets a ListenerHolder.
     */
    constructor(value: Int) : this(when (value) {
        // This Window is reused by every timeline query below, so each query overwrites the
        // previous one's result.
        5 -> Window()
        6 -> ConcurrentHashMap<String, ConcurrentLinkedQueue<Callback>>()
        // Type 8 starts empty so that readBytes sees no cached body on its first call.
        8 -> null
        else -> ListenerHolder()
    }, value)

    /**
     * Subclasses override this; onPermissionGranted calls it again.
     */
    open fun prepare() {
        WidgetRegistry.requestShortcutToolWidgets()
    }

    open fun getValues(): List<*> = value as List<*>

    /**
     * A list counts as trivial when it is empty or holds one Item that reports itself empty, so
     * [Item.isEmpty()] is trivial but [] with two empty Items is not; every element read must be
     * an Item or the cast fails.
     */
    open fun isTrivial(): Boolean {
        val list = value as List<*>
        return list.isEmpty() || list.size == 1 && (list[0] as Item).isEmpty()
    }

    open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {}

    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean = true

    open fun addObserver(observer: StateObserver) {
        (value as ListenerHolder).add(observer)
    }

    // Hook for subclasses; does nothing here.
    open fun release() {}

    /**
     * Starts the page: initializes the app, prepares after 500 ms and, when isPlayingAd asks for
     * it, shows the usage permission dialog; hides the task from recents when that is set.
     */
    open fun onStart() {
        // The supplier receives this holder, so what it runs depends on the overridable methods
        // here.
        ExploreActionSupplier(this, 0).invoke()
    }

    // Once the usage permission is granted the page is prepared again with it.
    open fun onPermissionGranted() {
        prepare()
    }

    /**
     * With no queue for the event, the call does nothing. Handlers run in insertion order on the
     * caller's thread, and the same args are passed to each.
     */
    open fun dispatchEvent(event: String, vararg args: Any?) {
        val handlers = (value as ConcurrentHashMap<String, ConcurrentLinkedQueue<Callback>>)[event]
            ?: return // No handlers registered

        // ConcurrentLinkedQueue iteration is weakly consistent, so a handler that subscribes or
        // unsubscribes during dispatch does not throw ConcurrentModificationException.
        for (handler in handlers) {
            handler.call(*args)
        }
    }

    @Throws(IOException::class)
    open fun readBytes(): ByteArray? {
        // Cache the bytes to handle multiple calls.
        return (value as ByteArray?) ?: run {
            // A length of -1 means the length is unknown, and the later length check skips it.
            val contentLength = getContentLength()
            if (contentLength > Integer.MAX_VALUE) {
                throw IOException("Cannot buffer entire body for content length: $contentLength")
            }

            val source = openStream()
            var bytes: ByteArray? = null
            var dataIs: DataInputStream? = null
            var output: ByteArrayOutputStream? = null

            try {
                dataIs = DataInputStream(source)
                output = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var length: Int

                // Reads in 1024-byte chunks until end of stream; read returns -1 only at the end.
                while (dataIs.read(buffer).also { length = it } != -1) {
                    output.write(buffer, 0, length)
                }

                output.flush()
                bytes = output.toByteArray()
            } catch (e: Exception) {
                // A failed read is logged, not thrown, so bytes stays null and the method returns
                // null.
                ApiLogger.log("mtopsdk.ResponseBody", null, e, "[readBytes] read bytes from byteStream error.")
            } finally {
                runCatching { dataIs?.close() }
                runCatching { output?.close() }
            }

            // A known length must match the bytes read; for example, a declared 2048 with 2000
            // bytes read throws here.
            if (bytes != null && contentLength != -1L && contentLength != bytes.size.toLong()) {
                throw IOException("Content-Length and stream length disagree")
            }

            // Storing null after a failed read leaves nothing cached, so the next call reads the
            // stream again.
            value = bytes
            bytes
        }
    }

    open fun isTrackSupported(value: Int): Boolean {
        val player = this as PlayerImpl
        player.prepareState()
        return player.commands.contains(value)
    }

    /**
     * Reads durationUs from the window at the current item index and converts it to milliseconds.
     */
    open fun getDurationMs(): Long {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        if (timeline.isEmpty()) {
            // Unknown duration.
            return -9223372036854775807L
        }
        // The current index's window is written into the shared Timeline.Window, and its durationUs
        // is converted to milliseconds.
        return TimeUtil.usToMs(timeline.getWindow(player.getCurrentMediaItemIndex(), value as Window, 0L).durationUs)
    }

    open fun isLive(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        // Returns false on an empty timeline; otherwise reports the current window's isDynamic
        // flag.
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), value as Window, 0L).isDynamic
    }

    open fun isSeekable(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        // Returns false on an empty timeline; otherwise reports the current window's isLive()
        // result.
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), value as Window, 0L).isLive()
    }

    open fun isNotDerived(): Boolean = this !is ActivityTask

    open fun isLiveStream(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        // Returns false on an empty timeline; otherwise reports the current window's isSeekable
        // flag.
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), value as Window, 0L).isSeekable
    }

    open fun isPlayingAd(): Boolean = false

    open fun fastForward() {
        val player = this as PlayerImpl
        player.prepareState()
        // Moves forward by the player's fastForwardMs, clamped in seekBy.
        seekBy(12, player.fastForwardMs)
    }

    open fun subscribe(event: String, callback: Callback) {
        val map = value as ConcurrentHashMap<String, ConcurrentLinkedQueue<Callback>>
        var queue = map[event]
        if (queue == null) {
            queue = ConcurrentLinkedQueue()
            // If another thread stored a queue for this event first, putIfAbsent returns it and
            // that queue is used, so no callback lands in a queue the map has dropped.
            val existing = map.putIfAbsent(event, queue)
            if (existing != null) {
                queue = existing
            }
        }
        queue.add(callback)
    }

    open fun unsubscribe(event: String, callback: Callback) {
        val handlers = (value as ConcurrentHashMap<String, ConcurrentLinkedQueue<Callback>>)[event] ?: return
        val iterator = handlers.iterator()
        while (iterator.hasNext()) {
            val handler = iterator.next()
            // Only the first matching listener is removed.
            if (callback == handler || handler is OnceCallback && callback == handler.handler) {
                iterator.remove()
                return
            }
        }
    }

    open fun subscribeOnce(event: String, callback: Callback) {
        // Wraps the callback in OnceCallback with this holder and the event name, which
        // unsubscribe matches through its handler field.
        subscribe(event, OnceCallback(this, event, callback))
    }

    open fun seekBack() {
        val player = this as PlayerImpl
        player.prepareState()
        // The offset is negated, so seekBy moves back by seekBackMs.
        seekBy(11, -player.seekBackMs)
    }

    /**
     * Returns early on an empty timeline or while an ad plays. The target comes from
     * getNextWindowIndex, with repeat-one treated as repeat-off.
     */
    open fun seekToPrevious() {
        val player = this as PlayerImpl
        if (player.currentTimeline().isEmpty() || player.isAdPlaying()) {
            return
        }
        val timeline = player.currentTimeline()
        val nextWindowIndex: Int
        if (timeline.isEmpty()) {
            nextWindowIndex = -1
        } else {
            val index = player.getCurrentMediaItemIndex()
            player.prepareState()
            val repeatMode = player.repeatMode
            // Repeat-one counts as repeat-off when moving between items.
            val repeatModeForNavigation = if (repeatMode == 1) 0 else repeatMode
            player.prepareState()
            nextWindowIndex = timeline.getNextWindowIndex(index, repeatModeForNavigation, player.shuffleModeEnabled)
        }
        if (nextWindowIndex != -1) {
            // The timeline and index are read again, and the seek uses this second result.
            val latestTimeline = player.currentTimeline()
            val window: Int
            if (latestTimeline.isEmpty()) {
                window = -1
            } else {
                val index = player.getCurrentMediaItemIndex()
                player.prepareState()
                val repeatMode = player.repeatMode
                val repeatModeForNavigation = if (repeatMode == 1) 0 else repeatMode
                player.prepareState()
                window = latestTimeline.getNextWindowIndex(index, repeatModeForNavigation, player.shuffleModeEnabled)
            }
            if (window != -1) {
                // When the computed window is the current one, seekInternal is told the current
                // item is repeating.
                if (window == player.getCurrentMediaItemIndex()) {
                    seekInternal(player.getCurrentMediaItemIndex(), true, -9223372036854775807L)
                    return
                }
                seekInternal(window, false, -9223372036854775807L)
                return
            }
        } else if (isSeekable() && isLive()) {
            seekInternal(player.getCurrentMediaItemIndex(), false, -9223372036854775807L)
        }
    }

    /**
     * The target is the current position plus offsetMs, kept within zero and the duration.
     */
    open fun seekBy(command: Int, offsetMs: Long) {
        val player = this as PlayerImpl
        val position = player.currentPosition + offsetMs
        player.prepareState()
        val durationMs: Long
        // During an ad, the limit is that ad's own duration, looked up from the playing period's
        // ad group and index.
        if (player.isAdPlaying()) {
            val playing = player.playing
            val periodId = playing.periodId
            val timeline = playing.timeline
            val uid = periodId.periodUid
            val period = player.period
            timeline.getPeriodByUid(uid, period)
            durationMs = TimeUtil.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup))
        } else {
            durationMs = player.getDurationMs()
        }
        // For example, 58000 + 15000 against a duration of 60000 gives 60000, and 5000 - 15000
        // gives 0. An unknown duration only clamps at zero.
        val max = Math.max(if (durationMs != -9223372036854775807L) Math.min(position, durationMs) else position, 0L)
        seekInternal(player.getCurrentMediaItemIndex(), false, max)
    }

    /**
     * Replaces the player's sources with the single source that player.converter builds for this
     * item.
     */
    open fun seekRelative(item: MediaEntry) {
        val items = listOf(item)
        val player = this as PlayerImpl
        player.prepareState()
        val sources = ArrayList<MediaSource>()
        for (i in 0 until items.size) {
            val entry = items[i]
            sources.add(player.converter.createMediaSource(entry))
        }
        player.setMediaSources(sources)
    }

    /**
     * Returns early on an empty timeline or while an ad plays; hasPrevious records whether the
     * timeline has a previous window.
     */
    open fun skipPrevious() {
        val player = this as PlayerImpl
        if (player.currentTimeline().isEmpty() || player.isAdPlaying()) {
            return
        }

        val timeline = player.currentTimeline()
        val previousWindowIndex: Int
        if (timeline.isEmpty()) {
            previousWindowIndex = -1
        } else {
            val index = player.getCurrentMediaItemIndex()
            player.prepareState()
            val repeatMode = player.repeatMode
            // Repeat-one counts as repeat-off when moving between items.
            val repeatModeForNavigation = if (repeatMode == 1) 0 else repeatMode
            player.prepareState()
            previousWindowIndex = timeline.getPreviousWindowIndex(index, repeatModeForNavigation, player.shuffleModeEnabled)
        }
        val hasPrevious = (previousWindowIndex != -1)
        // When isSeekable is true and isLiveStream is false, it jumps to the previous window if
        // there is one, and otherwise does nothing.
        if (isSeekable() && !isLiveStream()) {
            if (hasPrevious) {
                val latestTimeline = player.currentTimeline()
                val window: Int
                if (latestTimeline.isEmpty()) {
                    window = -1
                } else {
                    val index = player.getCurrentMediaItemIndex()
                    player.prepareState()
                    val repeatMode = player.repeatMode
                    val repeatModeForNavigation = if (repeatMode == 1) 0 else repeatMode
                    player.prepareState()
                    window = latestTimeline.getPreviousWindowIndex(index, repeatModeForNavigation, player.shuffleModeEnabled)
                }
                if (window != -1) {
                    if (window == player.getCurrentMediaItemIndex()) {
                        seekInternal(player.getCurrentMediaItemIndex(), true, -9223372036854775807L)
                        return
                    }
                    seekInternal(window, false, -9223372036854775807L)
                    return
                }
            }
        } else {
            if (hasPrevious) {
                val position = player.currentPosition
                player.prepareState()
                // Within the first three seconds of the item, skip to the previous item.
                if (position <= 3000L) {
                    val latestTimeline = player.currentTimeline()
                    val previousWindow: Int
                    if (latestTimeline.isEmpty()) {
                        previousWindow = -1
                    } else {
                        val index = player.getCurrentMediaItemIndex()
                        player.prepareState()
                        val repeatMode = player.repeatMode
                        val repeatModeForNavigation = if (repeatMode == 1) 0 else repeatMode
                        player.prepareState()
                        previousWindow = latestTimeline.getPreviousWindowIndex(index, repeatModeForNavigation, player.shuffleModeEnabled)
                    }
                    if (previousWindow == -1) {
                        return
                    }
                    if (previousWindow == player.getCurrentMediaItemIndex()) {
                        seekInternal(player.getCurrentMediaItemIndex(), true, -9223372036854775807L)
                        return
                    }
                    seekInternal(previousWindow, false, -9223372036854775807L)
                    return
                }
            }
            // Reached when no previous window exists or the position is past 3000 ms, and it seeks
            // the current item to 0.
            seekInternal(player.getCurrentMediaItemIndex(), false, 0L)
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    /**
     * When beforeChange returns false the stored value stays as it was and afterChange is not
     * called.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        // Type 0 prints the list as "values=[...]", or an empty string when the list is empty;
        // type 7 wraps the value.
        return when (type) {
            0 -> {
                val builder = StringBuilder()
                val list = value as List<*>
                if (!list.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(list.toTypedArray()))
                }
                builder.toString()
            }
            7 -> "ObservableProperty(value=${value})"
            else -> super.toString()
        }
    }

    // Only the response bodies (type 8) have content; on other kinds these throw.
    open fun openStream(): InputStream = throw UnsupportedOperationException("type $type holds no body")

    open fun getContentLength(): Long = throw UnsupportedOperationException("type $type holds no body")

    /**
     * The player methods route every seek through here, so a player subclass must override it.
     */
    open fun seekInternal(mediaItemIndex: Int, isRepeatingCurrentItem: Boolean, positionMs: Long): Unit =
        throw UnsupportedOperationException("type $type is no player")
}
