/*
 * Looks up a cover image URL for a track from its name, first artist and duration in milliseconds,
 * and returns an empty string when nothing is found. findCoverUrl runs three searches one after
 * another: the two QQ queries, then the official cloud search. It stops at the first non-empty
 * result. Each search fetches one result list and then runs a five-step cascade of looser and
 * looser matches. A step's pick is kept only when it carries a non-empty id. Failures other than
 * coroutine cancellation are printed and become an empty result.
 */
package app.sharemusic

import app.birth.action.ExploreActionHandler
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.island.FilmMusicArtistLyricLog
import app.island.FilmMusicLyricLog
import app.island.FilmMusicNameArtistLog
import app.island.LyricDebugSupplier
import app.island.QQFilmMusicLyricLog
import app.island.QqLyricRequestLogSupplier
import app.island.QqSearchLogSupplier
import app.island.SearchLogMessage
import app.listitem.ShareMusicProvider
import app.prefs2.AppUtils.logInfo
import app.prefs2.AppUtils.logWarn
import app.remote.DelegatingAdapter
import app.widget4.WidgetAction as FilmMusicNameLog
import io.belvinor.android.box.data.OfficialCloudFilmMusicResponse
import io.belvinor.android.box.data.QQFilmMusicReqList
import java.net.URLEncoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.map
import kotlin.jvm.internal.Ref

class FilmMusicCoverFinder {
    /**
     * The empty string is the only "not found" signal between the three lookups, so the first one
     * that returns a URL ends the chain and the later network calls never run.
     */
    suspend fun findCoverUrl(name: String, artistName: String, duration: Long): String {
        val songMid = findQqSongMid(name, artistName, duration)
        return if (songMid.isNotEmpty()) {
            songMid
        } else {
            val imageUrl = findQqAlbumCover(name, artistName, duration)
            if (imageUrl.isNotEmpty()) {
                imageUrl
            } else {
                findOfficialCover(name, artistName, duration)
            }
        }
    }

    /**
     * Searches the official cloud by name only. Duration is compared in the same unit it arrives
     * in, and the result is the chosen record's coverImgUrl.
     */
    suspend fun findOfficialCover(
        name: String,
        artistName: String,
        duration: Long
    ): String {
        try {
            val res =
                PermissionDialogHelper.awaitResponse(PermissionDialogHelper.searchSong(name), 4) as OfficialCloudFilmMusicResponse

            // Each step loosens the match until a record with an id is found
            val iniObject =
                res.records.find {
                    // Every record that find inspects is logged with its step number, so a long
                    // list gives one log line per record per step until a match is hit.
                    logInfo(null, FilmMusicArtistLyricLog(it, name, artistName, duration, 1))
                    // Only the first artist is compared. A record with an empty artist list yields
                    // null here, so it never matches a non-null artistName.
                    it.name == name && it.artists.firstOrNull()?.name == artistName && it.duration == duration
                }
            // A match whose id is null or empty counts as no match, so the next, looser step runs
            // even though a record was found.
            val secondObject = if (iniObject?.id.isNullOrEmpty()) {
                res.records.find {
                    logInfo(null, FilmMusicLyricLog(it, name, duration, 2))
                    it.name == name && it.duration == duration
                }
            } else {
                iniObject
            }
            val thirdObject = if (secondObject?.id.isNullOrEmpty()) {
                res.records.find {
                    logInfo(null, FilmMusicLyricLog(it, artistName, duration, 3))
                    it.artists.firstOrNull()?.name == artistName && it.duration == duration
                }
            } else {
                secondObject
            }
            val fourthObject = if (thirdObject?.id.isNullOrEmpty()) {
                res.records.find {
                    logInfo(null, FilmMusicNameArtistLog(it, name, artistName, 1))
                    it.name == name && it.artists.firstOrNull()?.name == artistName
                }
            } else {
                thirdObject
            }
            val fifthObject = if (fourthObject?.id.isNullOrEmpty()) {
                res.records.find {
                    logInfo(null, FilmMusicNameLog(it, name, 27))
                    it.name == name
                }
            } else {
                fourthObject
            }
            logInfo(null, LyricDebugSupplier(Ref.ObjectRef<Any?>().also { it.element = fifthObject }, 6))
            val obj =
                if (fifthObject?.id.isNullOrEmpty()) {
                    logWarn(null, null) { "无记录" }
                    // The return inside the if expression leaves the whole function, so
                    // coverImgUrl is never read when all five steps fail.
                    return ""
                } else {
                    fifthObject
                }
            // A chosen record with a null coverImgUrl still yields an empty string.
            return obj?.coverImgUrl ?: ""
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the calling coroutine stop normally. Any other failure,
            // including a failed cast of the response type, is printed and falls through to the
            // empty return.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Uses the same cascade as findQqSongMid, but against a different host, the second result page
     * (p=2) and json output with a callback parameter.
     */
    suspend fun findQqAlbumCover(
        name: String,
        artistName: String,
        duration: Long
    ): String {
        try {
            // QQ results give interval in whole seconds, so the milliseconds are truncated. For
            // example, 215400 becomes 215, and a 215999 ms track also matches 215.
            val newDura = duration / 1000
            // Only the name is sent to the search; the artist and duration just filter the
            // returned list. URL-encoding keeps spaces and non-ASCII titles valid in the query.
            val url = "https://i.y.qq.com/s.music/fcgi-bin/search_for_qq_cp?g_tk=938407465&uin=0&format=json&inCharset=utf-8&outCharset=utf-8&notice=0&platform=h5&needNewCode=1&w=${URLEncoder.encode(name, "UTF-8")}&zhidaqu=1&catZhida=1&t=0&flag=1&ie=utf-8&sem=1&aggr=0&perpage=20&n=20&p=2&remoteplace=txt.mqq.all&_=1459991037831&jsonpCallback=json"
            val res =
                PermissionDialogHelper.awaitResponse(ApiClient.getRequestOf(url, String::class).apply {
                    addHeader("ApplicationId", "xxx")
                    addHeader("referer", "https://y.qq.com")
                }
                    .asFlow()
                    .map(DelegatingAdapter(ExploreActionHandler(15), 5)), 4) as QQFilmMusicReqList
            // The strictest step requires song name, first singer and interval in seconds to all
            // match at once.
            val first = res.list.find {
                logInfo(null, QqLyricRequestLogSupplier(it, name, artistName, newDura, 3))
                it.songname == name && it.singer.firstOrNull()?.name == artistName && it.interval == newDura
            }
            val second = if (first?.songmid.isNullOrEmpty()) {
                res.list.find {
                    logInfo(null, QQFilmMusicLyricLog(it, name, newDura, 6))
                    it.songname == name && it.interval == newDura
                }
            } else {
                first
            }
            val third = if (second?.songmid.isNullOrEmpty()) {
                res.list.find {
                    logInfo(null, QQFilmMusicLyricLog(it, artistName, newDura, 7))
                    it.singer.firstOrNull()?.name == artistName && it.interval == newDura
                }
            } else {
                second
            }
            val fourth =
                if (third?.songmid.isNullOrEmpty()) {
                    res.list.find {
                        logInfo(null, QqSearchLogSupplier(it, name, artistName, 3))
                        it.songname == name && it.singer.firstOrNull()?.name == artistName
                    }
                } else {
                    third
                }
            // The last resort matches on song name alone and, unlike the other steps, logs nothing
            // per record.
            val fifth =
                if (fourth?.songmid.isNullOrEmpty()) {
                    res.list.find {
                        it.songname == name
                    }
                } else {
                    fourth
                }
            logInfo(null, SearchLogMessage(Ref.ObjectRef<Any?>().also { it.element = fifth }, res, 2))
            // Every step here tests songmid, not albumid, so a kept track may still have no album
            // id.
            val obj =
                if (fifth?.songmid.isNullOrEmpty()) {
                    logWarn(null, null, ShareMusicProvider(4))
                    return ""
                } else {
                    fifth
                }
            // The folder is the album id modulo 100. For example, albumid 1234567 gives
            // .../album_500/67/500_albumpic_1234567_0.jpg.
            return "http://imgcache.qq.com/music/photo/album_500/${(obj?.albumid
                ?: 0L) % 100}/500_albumpic_${obj?.albumid}_0.jpg"
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Builds the same album-cover URL form as findQqAlbumCover, but queries the first result page
     * (p=1) on another host in jsonp format; findCoverUrl tries it before any other lookup.
     */
    suspend fun findQqSongMid(
        name: String,
        artistName: String,
        duration: Long
    ): String {
        try {
            // Converts to seconds the same way as findQqAlbumCover so that durations can be
            // compared with each item's interval.
            val newDura = duration / 1000
            val url =
                "https://c.y.qq.com/soso/fcgi-bin/search_for_qq_cp?g_tk=5381&uin=0&format=jsonp&inCharset=utf-8&outCharset=utf-8&notice=0&platform=h5&needNewCode=1&w=${URLEncoder.encode(name, "UTF-8")}&zhidaqu=1&catZhida=1&t=0&flag=1&ie=utf-8&sem=1&aggr=0&perpage=20&n=20&p=1&remoteplace=txt.mqq.all&_=1520833663464"
            val res =
                PermissionDialogHelper.awaitResponse(ApiClient.getRequestOf(url, String::class).apply {
                    addHeader("ApplicationId", "xxx")
                    addHeader("referer", "https://y.qq.com")
                }
                    .asFlow()
                    .map(DelegatingAdapter(ExploreActionHandler(16), 6)), 4) as QQFilmMusicReqList
            val first = res.list.find {
                logInfo(null, QqLyricRequestLogSupplier(it, name, artistName, newDura, 2))
                it.songname == name && it.singer.firstOrNull()?.name == artistName && it.interval == newDura
            }
            val second = if (first?.songmid.isNullOrEmpty()) {
                res.list.find {
                    logInfo(null, QQFilmMusicLyricLog(it, name, newDura, 4))
                    it.songname == name && it.interval == newDura
                }
            } else {
                first
            }
            // A song-name-only match is preferred over an artist-plus-duration match, because the
            // second step runs before this one.
            val third = if (second?.songmid.isNullOrEmpty()) {
                res.list.find {
                    logInfo(null, QQFilmMusicLyricLog(it, artistName, newDura, 5))
                    it.singer.firstOrNull()?.name == artistName && it.interval == newDura
                }
            } else {
                second
            }
            val fourth =
                if (third?.songmid.isNullOrEmpty()) {
                    res.list.find {
                        logInfo(null, QqSearchLogSupplier(it, name, artistName, 2))
                        it.songname == name && it.singer.firstOrNull()?.name == artistName
                    }
                } else {
                    third
                }
            val fifth =
                if (fourth?.songmid.isNullOrEmpty()) {
                    res.list.find {
                        it.songname == name
                    }
                } else {
                    fourth
                }
            logInfo(null, SearchLogMessage(Ref.ObjectRef<Any?>().also { it.element = fifth }, res, 3))
            val obj =
                if (fifth?.songmid.isNullOrEmpty()) {
                    logWarn(null, null, ShareMusicProvider(6))
                    return ""
                } else {
                    fifth
                }
            // An item picked without an album id falls back to folder 0 in the path.
            return "http://imgcache.qq.com/music/photo/album_500/${(obj?.albumid
                ?: 0L) % 100}/500_albumpic_${obj?.albumid}_0.jpg"
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other error leaves an empty string, which sends
            // findCoverUrl on to findQqAlbumCover.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        return ""
    }
}
