/*
 * Handles the outcome of a lyric lookup as a one-argument callback whose type code picks the
 * branch: codes 0 to 2 forward request failures to the fetcher, code 3 picks an item from a Migu
 * search list and downloads its lyric, code 4 picks a record from a cloud search response and
 * requests its lyric, and any other code moves on to the next source. Both matching branches try
 * progressively looser criteria and keep the pick in a Ref.ObjectRef so LyricDebugSupplier can
 * report it lazily. They then hand the network result to LyricsResultHandler, and stream errors go
 * to LyricsResultHandler code 3.
 */
package app.island

import app.bundle.bundleOf
import app.client.ApiClient
import app.prefs2.AppUtils
import app.matchlog.ItemLogSupplier
import app.widget5.WidgetRegistry as MusicNotifier
import shared.SongResponseMapper as ResponseParsers
import app.gallefen.ActionDispatcher as FunctionAdapter
import common.Prefs
import io.belvinor.android.box.data.FilmMusicArtists
import io.belvinor.android.box.data.FilmMusicItem
import io.belvinor.android.box.data.MiguFilmMusicItem
import io.belvinor.android.box.data.MiguFilmMusicReqList
import io.belvinor.android.box.data.OfficialCloudFilmMusicResponse
import kotlin.jvm.internal.Ref
import adapters.ConsumerAdapter

class LyricFetchFunction(
    @JvmField val fetcher: LyricFetcher,
    @JvmField val songName: String?,
    @JvmField val singer: String?,
    @JvmField val duration: Long,
    @JvmField val type: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Every branch returns Unit; the argument is read only by codes 3 and 4.
        val result = Unit
        when (type) {
            0 -> {
                fetcher.onRequestError(duration, songName, singer)
                return result
            }
            1 -> {
                fetcher.onLyricRequestError(duration, songName, singer)
                return result
            }
            2 -> {
                fetcher.onSearchRequestError(duration, songName, singer)
                return result
            }
            3 -> {
                val list = arg as MiguFilmMusicReqList
                val match = Ref.ObjectRef<Any?>()
                // Exact match first, then relax the criteria step by step while no lyric url was found.
                match.element = list.result.firstOrNull { item ->
                    AppUtils.logDebug(null, LyricLogSupplier(item, songName, singer, duration, 0))
                    item.songName == songName && item.singer == singer && item.duration == duration
                }
                // Each looser pass overwrites the previous pick, so a pass that finds nothing
                // resets the match to null even if an earlier pass found an item lacking a lyric
                // url.
                if ((match.element as MiguFilmMusicItem?)?.lyricUrl.isNullOrEmpty()) {
                    match.element = list.result.firstOrNull { item ->
                        AppUtils.logDebug(null, MiguSearchLogSupplier(item, songName, duration, 0))
                        item.songName == songName && item.duration == duration
                    }
                }
                if ((match.element as MiguFilmMusicItem?)?.lyricUrl.isNullOrEmpty()) {
                    match.element = list.result.firstOrNull { item ->
                        AppUtils.logDebug(null, MiguSearchLogSupplier(item, singer, duration, 1))
                        item.singer == singer && item.duration == duration
                    }
                }
                if ((match.element as MiguFilmMusicItem?)?.lyricUrl.isNullOrEmpty()) {
                    match.element = list.result.firstOrNull { item ->
                        AppUtils.logDebug(null, ItemLogSupplier(item, songName, 7, singer))
                        // Example: an item with the right name and singer but a duration one
                        // second off fails the first three passes and is picked only here.
                        item.songName == songName && item.singer == singer
                    }
                }
                AppUtils.logDebug(null, LyricDebugSupplier(match, 1))
                // The lyric is fetched only when the final pick has a non-empty url; otherwise the
                // shown lyric is cleared and lyricData dropped, without trying another source as
                // code 4 does.
                if (!(match.element as MiguFilmMusicItem?)?.lyricUrl.isNullOrEmpty()) {
                    val url = (match.element as MiguFilmMusicItem?)?.lyricUrl ?: ""
                    val request = ApiClient.get(url, String::class)
                    request.addHeader("ApplicationId", "xxx")
                    val stream = request.asFlow()
                    val handler = LyricsResultHandler(fetcher, 4)
                    val consumer = ConsumerAdapter(handler, 11)
                    // The success callback is empty because the body is delivered through the
                    // doOnNext consumer, LyricsResultHandler code 4 wrapped by ConsumerAdapter;
                    // failures go to LyricsResultHandler code 3.
                    stream.doOnNext(consumer).subscribe({ }, { LyricsResultHandler(fetcher, 3).invoke(it) })
                } else {
                    fetcher.updateLyric("")
                    fetcher.lyricData = null
                }
                return result
            }
            4 -> {
                val response = arg as OfficialCloudFilmMusicResponse
                val match = Ref.ObjectRef<Any?>()
                // Exact match first, then relax the criteria step by step while no song id was found.
                match.element = response.records.firstOrNull { item ->
                    AppUtils.logDebug(null, FilmMusicArtistLyricLog(item, songName, singer, duration, 0))
                    // Only the first listed artist is compared with the singer, so a record whose
                    // singer is listed second never matches on singer.
                    item.name == songName &&
                        item.artists.firstOrNull()?.name == singer &&
                        item.duration == duration
                }
                // A pick counts as found only when its id is non-empty; a record with an empty id
                // is treated like no match and the next, looser pass runs.
                if ((match.element as FilmMusicItem?)?.id.isNullOrEmpty()) {
                    match.element = response.records.firstOrNull { item ->
                        AppUtils.logDebug(null, FilmMusicLyricLog(item, songName, duration, 0))
                        item.name == songName && item.duration == duration
                    }
                }
                if ((match.element as FilmMusicItem?)?.id.isNullOrEmpty()) {
                    match.element = response.records.firstOrNull { item ->
                        AppUtils.logDebug(null, FilmMusicLyricLog(item, singer, duration, 1))
                        item.artists.firstOrNull()?.name == singer &&
                            item.duration == duration
                    }
                }
                if ((match.element as FilmMusicItem?)?.id.isNullOrEmpty()) {
                    match.element = response.records.firstOrNull { item ->
                        AppUtils.logDebug(null, FilmMusicNameArtistLog(item, songName, singer, 0))
                        item.name == songName &&
                            item.artists.firstOrNull()?.name == singer
                    }
                }
                AppUtils.logDebug(null, LyricDebugSupplier(match, 2))
                val songId = (match.element as FilmMusicItem?)?.id
                if (!songId.isNullOrEmpty()) {
                    // The cover url is stored and announced before the lyric request and
                    // regardless of its later success; a missing cover skips only this step.
                    val coverUrl = (match.element as FilmMusicItem?)?.coverImgUrl
                    if (!coverUrl.isNullOrEmpty()) {
                        Prefs.put("key_notification_music_image_path", coverUrl)
                        MusicNotifier.initOnce()
                        fetcher.sendAction(
                            "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE",
                            bundleOf()
                        )
                    }
                    // bizContentJson holds a JSON object serialised as a string, hence the doubled
                    // escaping: for song id 123 the body contains
                    // "bizContentJson":"{\"songId\":\"123\"}", and the timestamp is the current
                    // epoch milliseconds.
                    val body = "{\"appId\":\"YOUR_APP_ID\",\"accessToken\":\"YOUR_ACCESS_TOKEN\",\"timestamp\":" +
                        System.currentTimeMillis() +
                        ",\"url\":\"/openapi/music/basic/song/lyric/get/v2\",\"bizContentJson\":\"{\\\"songId\\\":\\\"" +
                        songId + "\\\"}\"}"
                    val request = ApiClient.post(
                        "https://interface.music.163.com/api/growth/external/sandbox/request",
                        String::class
                    )
                    request.addHeader("accept", "application/json;charset=utf-8, text/javascript")
                    request.addHeader("accept-language", "zh-CN,zh;q=0.9")
                    request.setJson(body)
                    val stream = request.asFlow()
                    val parser = ResponseParsers(11)
                    val adapter = FunctionAdapter(parser, 0)
                    // The response text passes through ResponseParsers code 11, wrapped by
                    // FunctionAdapter, before LyricsResultHandler code 1 receives it in doOnNext.
                    val mapped = stream.map(adapter)
                    val handler = LyricsResultHandler(fetcher, 1)
                    val consumer = ConsumerAdapter(handler, 5)
                    mapped.doOnNext(consumer).subscribe({ }, {
                        LyricsResultHandler(fetcher, 3).invoke(it)
                    })
                } else {
                    // Without a usable id the same query goes to searchNextSource, so the lookup
                    // continues elsewhere instead of clearing the lyric.
                    LyricFetcher.searchNextSource(fetcher, songName, singer, duration)
                }
                return result
            }
            else -> {
                // Unrecognised codes also hand the query to the next source.
                LyricFetcher.searchNextSource(fetcher, songName, singer, duration)
                return result
            }
        }
    }
}
