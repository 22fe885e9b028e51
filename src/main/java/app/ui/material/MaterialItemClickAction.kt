/*
 * Click action for a material card whose behaviour depends on type: 0 opens a charging preview, 1
 * goes through the bluetooth album flow, any other value opens an audio preview. Each branch first
 * records a tracking event with its own label and the item id, empty when null. All real work runs
 * only inside the media permission callback, and the preview branches launch their loaders on the
 * given scope.
 */
package app.ui.material

import android.content.Context
import app.data.store.PermissionDialogHelper
import app.track.WidgetInfoProvider
import io.belvinor.android.box.data.MaterialItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

internal class MaterialItemClickAction(
    private val clickHandler: WidgetInfoProvider,
    private val item: MaterialItem,
    private val context: Context,
    private val scope: CoroutineScope,
    private val type: Int
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                clickHandler.trackCardClick("charge_animation", item.item.id.orEmpty())
                val data = item.item
                val photo = data.photo
                // A GIF photo gets "#gif" appended, so "x" becomes "x#gif"; a non-GIF photo keeps
                // its URL, and a missing photo gives null.
                val picUrl = if (photo != null && photo.isGif()) {
                    photo.picUrl + "#gif"
                } else {
                    photo?.picUrl
                }
                val id = data.id.orEmpty()
                // The video URL wins over the picture URL; with neither, url is an empty string.
                val url = data.video?.url ?: picUrl.orEmpty()
                // A missing type counts as "VIDEO", which also selects window_type_video below.
                val mediaType = data.type ?: "VIDEO"
                // Keep the cache from growing without bound
                if (ExploreCache.cache.size > 50) {
                    ExploreCache.cache.clear()
                }
                // The holder starts out empty and is handed to the loader, which can put a dialog
                // in it.
                val holder = Ref.ObjectRef<AlertDialog?>()
                val windowType = if (mediaType == "VIDEO") "window_type_video" else "window_type_image"
                PermissionDialogHelper.requestMediaPermission(context) {
                    scope.launch { ChargingPreviewLoader(url, holder, context, mediaType, id, windowType).load() }
                }
            }

            1 -> {
                clickHandler.trackCardClick("bluetooth", item.item.id.orEmpty())
                val data = item.item
                val photo = data.photo
                val album = if (photo != null && photo.isGif()) {
                    photo.picUrl + "#gif"
                } else {
                    photo?.picUrl
                }
                val id = data.id.orEmpty()
                val videoFile = data.video?.url
                val cardTitle = data.transformToDataTheme()
                val audio = data.audioUrl

                PermissionDialogHelper.requestMediaPermission(context) {
                    // Unlike the other branches nothing is launched here; the scope is passed on
                    // to the helper.
                    KeyCardHelper.doRecordOrAddAlbumBluetooth(
                        context,
                        scope,
                        album = album,
                        audio = audio,
                        videoFile = videoFile,
                        cardTitle = cardTitle,
                        id = id,
                    )
                }
            }

            else -> {
                clickHandler.trackCardClick("audio_photo", item.item.id.orEmpty())
                val data = item.item
                // Keep the cache from growing without bound
                if (ExploreCache.cache.size > 50) {
                    ExploreCache.cache.clear()
                }
                val holder = Ref.ObjectRef<AlertDialog?>()
                PermissionDialogHelper.requestMediaPermission(context) {
                    scope.launch {
                        // Missing audio or picture URLs are passed as empty strings.
                        AudioPreviewCoroutine(data.audioUrl ?: "", holder, context, data.picture?.picUrl ?: "", data).run()
                    }
                }
            }
        }
    }
}
