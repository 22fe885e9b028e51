package app.ui.material

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.track.WidgetInfoProvider
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.MaterialItem
import kotlinx.coroutines.CoroutineScope

// The click layer of renderItem: each card click runs the matching material flow of
// MaterialItemClickAction / MaterialItemClickAction2 (tracking, the media permission request, then
// the download and preview of the material's files in the given scope).

/** Opens material pages that need no download. */
object AppLauncher {
    /** A theme card: tracks the click and opens the theme preview (MaterialItemClickAction2, default branch). */
    fun tryLaunchMaterial(context: Context, provider: WidgetInfoProvider, data: MaterialItem) {
        MaterialItemClickAction2(provider, data, context, 1).invoke()
    }
}

/**
 * Fetches the files of one downloadable material (audio photo, charging animation, bluetooth
 * popup). The work runs in [scope], so it ends when the card leaves the composition.
 */
class DownloadAgent(
    private val context: Context,
    private val provider: WidgetInfoProvider,
    private val data: MaterialItem,
    private val scope: CoroutineScope,
) {
    /** An audio photo can only be fetched when it has an audio file. */
    fun check(): Boolean = !data.item.audioUrl.isNullOrEmpty()

    /** The material's files to fetch, or null when it names none (no video, picture or audio). */
    fun downloadFile(ctx: Context): MaterialPacket? {
        val item = data.item
        val hasFile = item.video != null || item.photo != null || item.picture != null || item.audioUrl != null
        return if (hasFile) MaterialPacket(ctx, provider, data, scope) else null
    }

    /** Fetches and previews the charging animation [packet] (MaterialItemClickAction type 0). */
    fun activateLorlaZaPacket(ctx: Context, id: String?, packet: MaterialPacket) {
        packet.run(ctx, 0)
    }
}

/** The files of one material item, fetched by the flow [run] picks. */
class MaterialPacket(
    val context: Context,
    val provider: WidgetInfoProvider,
    val data: MaterialItem,
    val scope: CoroutineScope,
) {
    /** type 0 charging animation, 1 bluetooth popup, other values the audio photo. */
    fun run(ctx: Context, type: Int) {
        MaterialItemClickAction(provider, data, ctx, scope, type).invoke()
    }
}

/** Fetches the audio photo's picture and audio and opens its preview. */
fun MaterialPacket.acceptAudioFile(ctx: Context) {
    run(ctx, 2)
}

/** The bluetooth popup of a material: its album, audio and video. */
class EarPopPacket(private val packet: MaterialPacket) {
    /** Fetches the popup's files and records or adds it as the bluetooth popup (MaterialItemClickAction type 1). */
    fun activate(ctx: Context, id: String?) {
        packet.run(ctx, 1)
    }
}

/** Below an audio photo card: its description and author, as below the other material cards. */
@Composable
fun ColumnScope.rememberThemeAudioButton(data: MaterialData) {
    materialDesc(Modifier, data.user, data.title ?: "")
}
