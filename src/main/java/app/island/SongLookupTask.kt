/*
 * Picks the best-matching song from a lyric search result, then either fetches its lyric or passes
 * the search on to the next source. The variant set at construction fixes the input type and the
 * fallback. Variant 0 takes a QQFilmMusicReqList and falls back to host.searchQqPaged. Variant 1
 * takes the same type and falls back to host.searchKugou. Any other value takes a
 * KugouFilmMusicReqList and falls back to host.searchMigu. The current pick is held in a
 * Ref.ObjectRef, which is later given to the summary log supplier. Every outcome is delivered
 * through calls on the LyricFetcher host.
 */
package app.island

import app.birth.action.ExploreActionHandler
import app.bundle.bundleOf
import app.client.ApiClient
import app.matchlog.ItemLogSupplier as DispatchLambda
import app.widget4.AppSettings
import app.remote.DelegatingAdapter
import app.widget5.WidgetRegistry
import io.belvinor.android.box.data.KugouFilmMusicItem
import io.belvinor.android.box.data.KugouFilmMusicReqList
import io.belvinor.android.box.data.QQFilmMusicItem
import io.belvinor.android.box.data.QQFilmMusicReqList
import kotlin.jvm.internal.Ref

/**
 * requestId is never used for matching; it is only passed on to the host's fallback searches.
 */
class SongLookupTask(
    private val host: LyricFetcher,
    private val songName: String,
    private val singerName: String,
    private val requestId: Long,
    private val interval: Long,
    private val variant: Int,
) : Function1<Any?, Any?> {
    // Each branch tries an exact match first and then relaxes the criteria step by step.
    override fun invoke(value: Any?): Any? {
        // value is cast without a type check, so a list of the wrong type for the variant throws
        // ClassCastException.
        when (variant) {
            0 -> {
                val reqList = value as QQFilmMusicReqList
                val songName = songName
                val singerName = singerName
                val interval = interval
                val requestId = requestId
                val host = host
                // The first pass needs the title, the first listed singer and the interval to all
                // agree. Only singer[0] is compared, so a singer named later in the list never
                // matches.
                val music = Ref.ObjectRef<QQFilmMusicItem?>()
                music.element = reqList.list.firstOrNull {
                    // A log supplier is created for every candidate inspected, up to and including
                    // the first match.
                    app.widget4.AppUtils.setLogTag(null, QqLyricRequestLogSupplier(it, songName, singerName, interval, 0))
                    it.songname == songName &&
                        it.singer.firstOrNull()?.name == singerName &&
                        it.interval == interval
                }
                // A hit whose songmid is null or empty counts as no hit, so the next, looser pass
                // runs. The passes stop at the first one that yields a usable songmid.
                if (music.element?.songmid.isNullOrEmpty()) music.element = reqList.list.firstOrNull {
                    app.widget4.AppUtils.setLogTag(null, QQFilmMusicLyricLog(it, songName, interval, 0))
                    it.songname == songName && it.interval == interval
                }
                // This pass drops the title and keeps the first singer and the interval.
                if (music.element?.songmid.isNullOrEmpty()) music.element = reqList.list.firstOrNull {
                    app.widget4.AppUtils.setLogTag(null, QQFilmMusicLyricLog(it, singerName, interval, 1))
                    it.singer.firstOrNull()?.name == singerName && it.interval == interval
                }
                // The last pass ignores the interval and accepts the title and first singer alone.
                if (music.element?.songmid.isNullOrEmpty()) music.element = reqList.list.firstOrNull {
                    app.widget4.AppUtils.setLogTag(null, QqSearchLogSupplier(it, songName, singerName, 0))
                    it.songname == songName && it.singer.firstOrNull()?.name == singerName
                }
                // Logs the final pick, or null, no matter which pass decided it.
                app.widget4.AppUtils.setLogTag(null, SearchLogMessage(music, reqList, 0))
                val songmid = music.element?.songmid
                // An empty result list also ends here, because every firstOrNull returns null.
                if (songmid.isNullOrEmpty()) {
                    host.searchQqPaged(requestId, songName, singerName)
                } else {
                    val item = music.element
                    // An albumid of 0 is skipped, so no cover path is stored for it.
                    if (item != null && item.albumid != 0L) {
                        // The folder is albumid % 100. For example, albumid 12345 gives folder 45
                        // and file 500_albumpic_12345_0.jpg.
                        AppSettings.putSetting(
                            "key_notification_music_image_path",
                            "http://imgcache.qq.com/music/photo/album_500/${item.albumid % 100}/500_albumpic_${item.albumid}_0.jpg"
                        )
                        WidgetRegistry.initOnce()
                        // The path is stored before the broadcast goes out, so anything reacting
                        // to the broadcast can already read it from settings.
                        host.sendBroadcast(
                            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE",
                            bundleOf()
                        )
                    }
                    // The lyric is fetched whether or not a cover path was stored.
                    host.fetchLyric(songmid)
                }
            }

            // Runs the same four passes as variant 0. A hit here does not update the notification
            // image, and a miss moves on to Kugou instead of another QQ search.
            1 -> {
                val reqList = value as QQFilmMusicReqList
                val songName = songName
                val singerName = singerName
                val interval = interval
                val requestId = requestId
                val result2 = reqList
                val state = Ref.ObjectRef<QQFilmMusicItem?>()
                state.element = result2.list.firstOrNull {
                    app.widget4.AppUtils.setLogTag(null, QqLyricRequestLogSupplier(it, songName, singerName, interval, 1))
                    it.songname == songName &&
                        it.singer.firstOrNull()?.name == singerName &&
                        it.interval == interval
                }
                if (state.element?.songmid.isNullOrEmpty()) {
                    state.element = result2.list.firstOrNull {
                        app.widget4.AppUtils.setLogTag(null, QQFilmMusicLyricLog(it, songName, interval, 2))
                        it.songname == songName && it.interval == interval
                    }
                }
                if (state.element?.songmid.isNullOrEmpty()) {
                    state.element = result2.list.firstOrNull {
                        app.widget4.AppUtils.setLogTag(
                            null,
                            QQFilmMusicLyricLog(it, singerName, interval, 3)
                        )
                        it.singer.firstOrNull()?.name == singerName && it.interval == interval
                    }
                }
                if (state.element?.songmid.isNullOrEmpty()) {
                    state.element = result2.list.firstOrNull {
                        app.widget4.AppUtils.setLogTag(
                            null,
                            QqSearchLogSupplier(it, songName, singerName, 1)
                        )
                        it.songname == songName && it.singer.firstOrNull()?.name == singerName
                    }
                }
                app.widget4.AppUtils.setLogTag(null, SearchLogMessage(state, result2, 1))
                val songmid = state.element?.songmid
                if (songmid.isNullOrEmpty()) {
                    host.searchKugou(requestId, songName, singerName)
                } else {
                    host.fetchLyric(songmid)
                }
            }

            else -> {
                // Kugou items are matched on songName, singerName and duration, with duration
                // compared against the same interval value. A usable hit is one with a non-empty
                // albumID, not a songmid.
                val reqList = value as KugouFilmMusicReqList
                val interval = interval
                val songName = songName
                val singerName = singerName
                val requestId = requestId
                val host = host
                val kugouFilmMusicItem = Ref.ObjectRef<KugouFilmMusicItem?>()
                kugouFilmMusicItem.element = reqList.lists.firstOrNull {
                    app.widget4.AppUtils.setLogTag(
                        null,
                        LyricLogSupplier(
                            it,
                            songName,
                            singerName,
                            interval,
                            1
                        )
                    )
                    it.songName == songName &&
                        it.singerName == singerName && it.duration == interval
                }
                // As in the QQ branches, an empty albumID makes the next pass run; this pass drops
                // the singer.
                if (kugouFilmMusicItem.element?.albumID.isNullOrEmpty()) {
                    kugouFilmMusicItem.element = reqList.lists.firstOrNull {
                        app.widget4.AppUtils.setLogTag(
                            null,
                            KugouLyricLog(it, songName, interval, 0)
                        )
                        it.songName == songName && it.duration == interval
                    }
                }
                // This pass drops the title and keeps the singer and the duration.
                if (kugouFilmMusicItem.element?.albumID.isNullOrEmpty()) {
                    kugouFilmMusicItem.element = reqList.lists.firstOrNull {
                        app.widget4.AppUtils.setLogTag(
                            null,
                            KugouLyricLog(it, singerName, interval, 1)
                        )
                        it.singerName == singerName && it.duration == interval
                    }
                }
                // The final pass ignores duration and needs only the title and singer.
                if (kugouFilmMusicItem.element?.albumID.isNullOrEmpty()) {
                    kugouFilmMusicItem.element = reqList.lists.firstOrNull {
                        app.widget4.AppUtils.setLogTag(
                            null,
                            DispatchLambda(
                                it,
                                songName,
                                6,
                                singerName
                            )
                        )
                        it.songName == songName && it.singerName == singerName
                    }
                }
                // Logs the Kugou pick through the same Ref, so the logged item is whatever the
                // last pass left.
                app.widget4.AppUtils.setLogTag(null, LyricDebugSupplier(kugouFilmMusicItem, 0))
                // If no pass produced an albumID, the search is handed to Migu.
                if (kugouFilmMusicItem.element?.albumID.isNullOrEmpty()) {
                    host.searchMigu(requestId, songName, singerName)
                } else {
                    val albumId = kugouFilmMusicItem.element?.albumID ?: ""
                    val fileHash = kugouFilmMusicItem.element?.fileHash ?: ""
                    // System.currentTimeMillis() is put into the query, so each call builds a
                    // different URL.
                    val request = ApiClient.getRequestOf(
                        "https://wwwapi.kugou.com/yy/index.php?r=play/getdata&mid=1&%20hash=$fileHash&%20platid=4&%20album_id=$albumId&%20_=%${System.currentTimeMillis()}",
                        String::class
                    ).apply {
                        addHeader("ApplicationId", "xxx")
                    }

                    // The response is mapped through DelegatingAdapter and then sent to
                    // LyricsResultHandler(host, 0) by CallbackAdapter in doOnNext. The subscribe
                    // success callback is empty, and errors go to LyricsResultHandler(host, 3).
                    val source = request.asFlow()
                    val mapper = DelegatingAdapter(ExploreActionHandler(13), 3)
                    val mapped = source.map(mapper)
                    val resultHandler = LyricsResultHandler(host, 0)
                    val callback = CallbackAdapter(resultHandler, 2)
                    mapped.doOnNext(callback).subscribe({ }, { LyricsResultHandler(host, 3).invoke(it) })
                }
            }
        }
        // Every variant returns Unit. Results reach the caller only through calls on host.
        return Unit
    }
}
