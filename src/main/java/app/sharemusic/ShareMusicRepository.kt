/*
 * Shares a song to the server's share-music endpoint once its source app passes a check and its
 * cover resolves to an uploaded key. shareMusic first requires the package to be among the user's
 * selected apps. It then gets a cover key through fetchCover, from either the given cover path or
 * a cover it looks up by song, artist and duration, downloads with Glide and saves to a file.
 * fetchCover reuses a key that WidgetRepository holds for the file, or uploads the file and stores
 * the new key. Most failures record a "music_share_failed" event and stop.
 */
package app.sharemusic

import app.data.repository.WidgetRepository

import com.bumptech.glide.Glide
import com.bradalor.birth.R
import io.belvinor.android.box.data.SuccessResponse
import app.analytics.WidgetUtils
import app.obrenia.ui.FileCacheAction
import app.bluetooth.popup.ErrorMessageProvider
import app.bootstrap.AppContextHolder
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.debug2.ShareMusicSupplier
import com.bumptech.glide.RequestManager as GlideRequests
import app.listitem.ShareMusicProvider
import app.push.core.JsonParser
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import app.standby.DialogActionRunner
import android.util.Log
import app.log.Logger
import app.widget.lambda.WidgetLambda
import app.widget.shortcut.ShortcutLabelProvider
import app.widget4.GlideImageEngine
import org.json.JSONObject
import java.io.File

class ShareMusicRepository {

    private val musicCache by lazy(ShareMusicProvider(9))

    /**
     * packageAppMap turns a package name into a platform key; both icon maps use those keys plus
     * "OTHER", which is the fallback for unlisted packages.
     */
    companion object {
        // app_package -> share_platform
        val packageAppMap = mapOf(
            "com.spotify.music" to "SPOTIFY",
            "com.apple.android.music" to "APPLE_MUSIC",
            "com.tencent.qqmusic" to "QQ_MUSIC",
            "com.netease.cloudmusic" to "NETEASE_MUSIC"
        )

        val shareMusicIcons = mapOf(
            "SPOTIFY" to R.drawable.ic_share_music_spotify,
            "APPLE_MUSIC" to R.drawable.ic_share_music_apple_music,
            "NETEASE_MUSIC" to R.drawable.ic_share_music_netease_music,
            "QQ_MUSIC" to R.drawable.ic_share_music_qq_music,
            "OTHER" to R.drawable.ic_share_music_other
        )

        val shareMusicWidgetIcons = mapOf(
            "SPOTIFY" to R.drawable.ic_share_music_widget_spotify,
            "APPLE_MUSIC" to R.drawable.ic_share_music_widget_apple_music,
            "NETEASE_MUSIC" to R.drawable.ic_share_music_widget_netease_music,
            "QQ_MUSIC" to R.drawable.ic_share_music_widget_qq_music,
            "OTHER" to R.drawable.ic_share_music_widget_other
        )
    }

    /**
     * Returns nothing; the outcome shows only through log calls and the failure event, and a
     * package outside the selected list returns before any event is tracked.
     */
    suspend fun shareMusic(
        song: String,
        artist: String,
        cover: String?,
        packageName: String,
        duration: Long
    ) {
        // Only the package names of the apps stored under this key count, so an empty selection
        // rejects every share.
        val allowedPackages = ApplicationData.parseApps("key_share_music_selected_app").map { st ->
            st.appPackage
        }
        if (packageName !in allowedPackages) {
            Logger.log(Log.ERROR, null, ShareMusicProvider(13))
            return
        }
        // A non-empty cover goes straight to fetchCover, which opens it as a File, so it must be a
        // local path.
        val path = if (!cover.isNullOrEmpty()) {
            Logger.log(Log.WARN, null, ShareMusicProvider(14))
            fetchCover(cover)
        } else {
            Logger.log(Log.WARN, null, ShareMusicProvider(12));
            // Any exception from the lookup, the download, the save or the casts below is caught
            // here and yields "", which leads to the failure event at the empty-path check.
            runCatching {
                val coverUrlKey = (musicCache as FilmMusicCoverFinder).findCoverUrl(song, artist, duration)
                Logger.log(Log.ERROR, null, ShortcutLabelProvider(coverUrlKey, 9));
                val app = AppContextHolder.instance.context
                val coverBitmap =
                    (Glide.with(app) as GlideRequests).asBitmap().load(coverUrlKey).submit().get()!!
                val file = GlideImageEngine.createPicFile(
                    "jpeg",
                    true
                )
                // The saved file comes back through awaitResponse and is cast to File, and that
                // file is then uploaded or matched to a stored key by fetchCover.
                val coverFile = PermissionDialogHelper.awaitResponse(
                    GlideImageEngine.saveBitmapDefault(
                        coverBitmap,
                        null,
                        file
                    ).toObservable(),
                    4
                ) as File
                Logger.log(Log.WARN, null, FileCacheAction(coverFile, 6))
                Logger.log(Log.ERROR, null, ShareMusicSupplier(coverFile, coverUrlKey, 1))
                fetchCover(coverFile.absolutePath)
            }.getOrElse {
                it.printStackTrace()
                Logger.log(Log.WARN, null, ErrorMessageProvider(it, 14))
                ""
            }
        }
        if (path.isEmpty()) {
            WidgetUtils.trackEvent("music_share_failed")
            return
        }
        // For example "com.netease.cloudmusic" gives "NETEASE_MUSIC", while any unmapped package
        // gives "OTHER".
        val app = packageAppMap[packageName] ?: "OTHER"
        runCatching {
            val request = ApiClient.post(
                "/v1/widgets/share-music/share",
                SuccessResponse::class
            ).apply {
                addParam(song, "song")
                addParam(artist, "artist")
                // The key from fetchCover is the text of a JSONObject, so it is parsed back into
                // an object here before being sent as the cover.
                addParam(JsonParser.getInstance().fromJson(Any::class.java, path), "cover")
                addParam(app, "shareRef")
            }
            return@runCatching PermissionDialogHelper.awaitResponse(request.asFlow(), 2) as SuccessResponse?
        }.onSuccess {
            // Only a non-null response whose success is true counts; a null or false response
            // takes the failure branch.
            if (it?.success == true) {
                Logger.log(Log.ERROR, 
                    null,
                    DialogActionRunner(
                        song,
                        artist,
                        cover,
                        app,
                        20
                    )
                )
            } else {
                WidgetUtils.trackEvent("music_share_failed")
                if (it != null) {
                    Logger.log(Log.ERROR, null, WidgetLambda(it, 10))
                } else {
                    Logger.log(Log.ERROR, null, ShareMusicProvider(10))
                }
            }
        }.onFailure {
            // Reached when the request or the SuccessResponse cast throws.
            WidgetUtils.trackEvent("music_share_failed")
            Logger.log(Log.ERROR, null, ErrorMessageProvider(it, 13))
        }
    }

    /**
     * Returns the cover key for the file at microApp, or "" when the upload fails or returns no
     * usable result.
     */
    suspend fun fetchCover(microApp: String): String {
        val file = File(microApp)
        val instance = WidgetRepository.getInstance()
        val path = instance.findUploadMsg(file)
        return if (path.isNullOrEmpty()) {
            Logger.log(Log.INFO, null, ShortcutLabelProvider(microApp, 7))
            runCatching {
                PermissionDialogHelper.awaitResponse(
                    GlideImageEngine.uploadImages(listOf(microApp)),
                    2
                ) as List<Pair<String?, JSONObject?>?>
            }.onFailure {
                // This return leaves fetchCover itself, because onFailure takes an inline lambda.
                return ""
            }.onSuccess {
                Logger.log(Log.INFO, null, ShareMusicProvider(11))
                // Only the first result is used. An empty list or a missing JSON object gives "",
                // which is not cached.
                val key = it.getOrNull(0)?.second?.toString() ?: return ""
                WidgetRepository.getInstance().saveFileIdentifier(file, key)
                return key
            }
            ""
        } else {
            // A stored key is reused, so the same file is uploaded only once while
            // WidgetRepository keeps it.
            Logger.log(Log.INFO, null, ShortcutLabelProvider(path, 8))
            path
        }
    }
}
