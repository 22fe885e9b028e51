package app.ui.material

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.debug.DebugText
import app.track.WidgetInfoProvider
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.MaterialItem
import io.belvinor.android.box.data.base.Picture

@Composable
fun renderItem(provider: WidgetInfoProvider, modifier: Modifier, data: MaterialItem, onClick: () -> Unit) {
    val ctx = LocalContext.current
    // The scope is cancelled when this call leaves the composition. It is given to every
    // DownloadAgent made below.
    val coroutineScope = rememberCoroutineScope()
    // Item types not listed here render nothing and take no clicks.
    when (data.itemType) {
        "theme" -> {
            // The click lambda is remembered so recomposition does not hand clickable a new one
            // each time. Keys must list everything it captures, or it keeps stale values.
            val btnAction = remember(provider, data, ctx) {
                { AppLauncher.tryLaunchMaterial(ctx, provider, data) }
            }
            renderThemeItem(modifier.clickable(onClick = btnAction), data.item)
        }
        "wallpaper" -> {
            // Keyed on onClick so a new callback from the caller replaces the remembered one.
            val btnAction = remember(provider, data, onClick) {
                { onClick() }
            }
            renderWallpaperItem(modifier.clickable(onClick = btnAction), data.item) {
                materialDesc(null, it.user, it.title ?: "")
            }
        }
        "audio-photo" -> {
            val btnAction = remember(provider, data, ctx, coroutineScope) {
                {
                    val downloader = DownloadAgent(ctx, provider, data, coroutineScope)
                    // The download starts only when check() returns true.
                    if (downloader.check()) {
                        downloader.downloadFile(ctx)?.acceptAudioFile(ctx)
                    }
                }
            }
            velroZaItem(modifier.clickable(onClick = btnAction), data.item) {
                rememberThemeAudioButton(it)
            }
        }
        "charging-animation" -> {
            val btnAction = remember(provider, data, ctx, coroutineScope) {
                {
                    DownloadAgent(ctx, provider, data, coroutineScope).run {
                        // A null download result skips activation.
                        downloadFile(ctx)?.let { activateLorlaZaPacket(ctx, data.item.id, it) }
                    }
                }
            }
            LorlaZaItem(modifier.clickable(onClick = btnAction), data.item) {
                materialDesc(null, it.user, it.title ?: "")
            }
        }
        "bluetooth-popup" -> {
            val btnAction = remember(provider, data, ctx, coroutineScope) {
                {
                    val downloader = DownloadAgent(ctx, provider, data, coroutineScope)
                    // A null result leaves the popup unchanged.
                    val pkg = downloader.downloadFile(ctx)
                    if (pkg != null) {
                        EarPopPacket(pkg).activate(ctx, data.item.id)
                    }
                }
            }
            EarpopItem(modifier.clickable(onClick = btnAction), data.item) {
                materialDesc(null, it.user, it.title ?: "")
            }
        }
    }
}

@Composable
fun renderThemeItem(mod: Modifier, data: MaterialData) {
    Column(modifier = mod, verticalArrangement = Arrangement.Top) {
        // Falls back to a picture built from the preview image URL
        autoSizeImage(data.preview ?: Picture(url = data.previewImg ?: ""), width = 0.46388888f)
        materialDesc(null, data.user, data.title ?: "")
    }
    // This sits outside the Column, so it is laid out by the caller's container.
    DebugText(data.id ?: "")
}

@Composable
fun renderWallpaperItem(mod: Modifier, data: MaterialData, content: ItemContent) {
    Column(modifier = mod, verticalArrangement = Arrangement.Top) {
        autoSizeImage(data.item)
        content(data)
    }
    DebugText(data.id ?: "")
}
