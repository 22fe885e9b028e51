package app.island

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import app.bundle.bundleOf
import app.client.ApiClient
import app.core2.MultiCallback
import app.log.Logger
import app.music.notification.MusicShareLogSupplier
import app.util4.MultiTypeWrapper
import io.belvinor.android.box.data.FilmMusicLrc
import io.belvinor.android.box.data.KugouFilmMusicReqList
import io.belvinor.android.box.data.MiguFilmMusicReqList
import io.belvinor.android.box.data.QQFilmMusicReqList
import io.reactivex.Observable
import island.DynamicIslandState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlin.reflect.KClass

/**
 * The lyric of the song the music session plays (the log messages call it MusicLyricHelper).
 *
 * A title change starts a search ([LyricRequestCoroutine]: the official cloud search first), and
 * each source that finds nothing usable hands on to the next one: [searchNextSource] (QQ),
 * [searchQqPaged] (QQ, second page), [searchKugou], then [searchMigu], which clears the lyric when
 * it finds nothing either. The sources this class asks itself are answered by the app's backend
 * lyric search ([LYRIC_SEARCH_PATH], resolved against the API client's base url, which the JVM
 * setting app.backend.url points at the stand-in); the result classes are the sources' own lists,
 * so [SongLookupTask] and [LyricFetchFunction] pick the song. The found LRC text is stored by
 * [updateLyric] (which sends it to the music pages) and parsed by a [MultiCallback] lyric parser in
 * [callback]. A 250 ms timer ([CountdownDispatcher] kind 1) then advances [positionMs] and hands the
 * line at that position to the island (ACTION_DYNAMIC_ISLAND_MUSIC_LYRIC_CHANGED).
 */
class LyricFetcher(@JvmField val context: Context) {

    /** The playing position the lyric follows, in ms: set from the playback state, advanced by the timer. */
    @JvmField
    var positionMs: Long = 0L

    /** The caller's other name for [positionMs]. */
    var position: Long
        get() = positionMs
        set(value) {
            positionMs = value
        }

    /** The line last sent to the island; the timer sends a line only when it differs. */
    @JvmField
    var lastLine: String? = null

    /** The lyric timer (CountdownDispatcher kind 1, 250 ms ticks), made by [restartTimer]. */
    @JvmField
    var countdownTimer: CountDownTimer? = null

    /** The caller's other name for [countdownTimer]. */
    var countDownTimer: CountDownTimer?
        get() = countdownTimer
        set(value) {
            countdownTimer = value
        }

    /** Set when the owning widget controller releases this fetcher; [restart] clears it. */
    @JvmField
    var stopped: Boolean = false

    /** Scope of the searches this fetcher has running; cancelling it drops them. */
    var fetchScope: CoroutineScope = MainScope()

    /** The title the lyric is searched for (the log suppliers print it as artist). */
    @JvmField
    var artist: String = ""

    /** The widget controller's name for [artist]. */
    var currentName: String
        get() = artist
        set(value) {
            artist = value
        }

    /** The LRC parser of the current lyric (null while there is none). */
    @JvmField
    var callback: MultiCallback? = null

    /** The callers' other names for [callback]. */
    var lyricData: MultiCallback?
        get() = callback
        set(value) {
            callback = value
        }

    val lyricHolder: MultiCallback?
        get() = callback

    /** Whether the lyric timer runs: made by [restartTimer] and not stopped since. */
    val isRunning: Boolean
        get() = countdownTimer != null && !stopped

    init {
        Logger.log(null, MusicShareLogSupplier(24))
    }

    /** Replaces the lyric timer by a new one started now. */
    fun restartTimer() {
        countdownTimer?.cancel()
        countdownTimer = CountdownDispatcher(this, 1, true).apply {
            start()
        }
    }

    /** Undoes a release: searches may run again and the timer restarts. */
    fun restart() {
        stopped = false
        fetchScope = MainScope()
        restartTimer()
    }

    /**
     * Stores the lyric (null counts as none) and sends it with the position to the music pages
     * (FilmMusicReceiver / IpodMusicReceiver start their lyric view from it).
     */
    fun updateLyric(lyric: String?) {
        val text = lyric ?: ""
        LyricFetcher.lyric = text
        sendBroadcast(
            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_LRC_UPDATE",
            bundleOf("music_position" to positionMs, "content" to text)
        )
    }

    /** Sends action with extras to this app's own receivers. */
    fun sendBroadcast(action: String, extras: Bundle) {
        context.sendBroadcast(
            Intent()
                .setAction(action)
                .putExtras(extras)
                .setPackage(context.packageName)
                .addFlags(32)
        )
    }

    /** The caller's other name for [sendBroadcast]. */
    fun sendAction(action: String, extras: Bundle) = sendBroadcast(action, extras)

    /** Second QQ page; nothing usable there goes on to [searchKugou]. */
    fun searchQqPaged(duration: Long, songName: String?, singerName: String?) {
        request(
            search(QQFilmMusicReqList::class, "qq", 2, songName, singerName, duration),
            SongLookupTask(this, songName ?: "", singerName ?: "", duration, duration / 1000, 1),
            LyricFetchFunction(this, songName, singerName, duration, 2),
        )
    }

    /** Kugou search; nothing usable there goes on to [searchMigu]. */
    fun searchKugou(duration: Long, songName: String?, singerName: String?) {
        request(
            search(KugouFilmMusicReqList::class, "kugou", 1, songName, singerName, duration),
            SongLookupTask(this, songName ?: "", singerName ?: "", duration, duration / 1000, 2),
            LyricFetchFunction(this, songName, singerName, duration, 1),
        )
    }

    /** Migu search, the last source: nothing usable there clears the lyric. */
    fun searchMigu(duration: Long, songName: String?, singerName: String?) {
        request(
            search(MiguFilmMusicReqList::class, "migu", 1, songName, singerName, duration),
            LyricFetchFunction(this, songName, singerName, duration, 3),
            LyricsResultHandler(this, 3),
        )
    }

    /** Fetches the LRC text of the QQ song songmid; a failure clears the lyric. */
    fun fetchLyric(songmid: String) {
        val request = ApiClient.get(LYRIC_SEARCH_PATH, FilmMusicLrc::class)
        request.addParam(songmid, "id")
        request(request.asFlow(), LyricsResultHandler(this, 2), LyricsResultHandler(this, 3))
    }

    /** The QQ search failed: go on as if it had found nothing. */
    fun onRequestError(duration: Long, songName: String?, singer: String?) {
        searchQqPaged(duration, songName, singer)
    }

    /** The Kugou search failed: go on to the last source. */
    fun onLyricRequestError(duration: Long, songName: String?, singer: String?) {
        searchMigu(duration, songName, singer)
    }

    /** The second QQ page failed: go on to Kugou. */
    fun onSearchRequestError(duration: Long, songName: String?, singer: String?) {
        searchKugou(duration, songName, singer)
    }

    /** One source's search on the backend lyric search, answered as that source's list type. */
    private fun <T : Any> search(
        type: KClass<T>,
        source: String,
        page: Int,
        songName: String?,
        singerName: String?,
        duration: Long,
    ): Observable<T> {
        val request = ApiClient.get(LYRIC_SEARCH_PATH, type)
        request.addParam(source, "source")
        request.addParam(page, "page")
        request.addParam(songName ?: "", "song")
        request.addParam(singerName ?: "", "singer")
        request.addParam(duration, "duration")
        return request.asFlow()
    }

    /**
     * Runs flow in [fetchScope]: the result goes to onResult, a failure to onError, and cancelling
     * the scope disposes the request. A released fetcher starts nothing; a scope cancelled for a
     * new title is replaced.
     */
    private fun request(flow: Observable<*>, onResult: (Any?) -> Any?, onError: (Any?) -> Any?) {
        if (stopped) {
            return
        }
        if (!fetchScope.isActive) {
            fetchScope = MainScope()
        }
        val job = fetchScope.coroutineContext[Job]
        var handle: DisposableHandle? = null
        val disposable = flow
            .doFinally { handle?.dispose() }
            .subscribe(CallbackAdapter(onResult, 12), CallbackAdapter(onError, 13))
        if (!disposable.isDisposed) {
            handle = job?.invokeOnCompletion { disposable.dispose() }
        }
    }

    companion object {
        /** The backend's lyric search (GET song, singer, duration, source, page; or id for one LRC text). */
        const val LYRIC_SEARCH_PATH = "/v1/lyrics/search"

        /** The current lyric (LRC text, "" when none), shared with the music pages. */
        @JvmField
        var lyric: String? = null

        /** The music pages' other name for [lyric]. */
        var currentLyric: String?
            get() = lyric
            set(value) {
                lyric = value
            }

        /** The last playing position of any fetcher, in ms. */
        @JvmField
        var lastPositionMs: Long = 0L

        /** The callers' other names for [lastPositionMs]. */
        var lastPosition: Long
            get() = lastPositionMs
            set(value) {
                lastPositionMs = value
            }

        var lastLyricTime: Long
            get() = lastPositionMs
            set(value) {
                lastPositionMs = value
            }

        /** Whether lyrics are wanted: the island shows the music lyric line (WidgetUtil.updateZenteNixState). */
        val enabled: Boolean
            get() = DynamicIslandState.showMusicLyric

        @JvmStatic
        fun isEnabled(): Boolean = enabled

        /** The source after the official cloud search: QQ; nothing usable there goes on to its second page. */
        @JvmStatic
        fun searchNextSource(fetcher: LyricFetcher, songName: String?, singer: String?, duration: Long) {
            fetcher.request(
                fetcher.search(QQFilmMusicReqList::class, "qq", 1, songName, singer, duration),
                SongLookupTask(fetcher, songName ?: "", singer ?: "", duration, duration / 1000, 0),
                LyricFetchFunction(fetcher, songName, singer, duration, 0),
            )
        }
    }
}

/** The lyric lines a [MultiCallback] lyric parser holds (its parsed MultiTypeWrapper). */
val MultiCallback.lyrics: Any?
    get() = parsed

/** The text of the lyric line playing at position ms ("" before the first line). */
fun MultiTypeWrapper.lineAt(position: Long): String? = findBucketName(position)
