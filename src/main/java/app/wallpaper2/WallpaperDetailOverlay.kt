package app.wallpaper2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import app.lifeservice.ui.StateAction
import app.track.EventReporter
import app.wallpaper.detail.WallpaperDetailViewModel
import coil.request.ImageRequest
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import kotlinx.coroutines.CoroutineScope

/**
 * The wallpaper detail's overlay, faded in and out over the picture by WallpaperDetail: the card
 * (gradient, the bluetooth / charging / download buttons, description and size, the set-wallpaper
 * button: WallpaperCardContent) and a top row with back and the more button, whose popup is the
 * report / copyright / delete menu (WallpaperDetailContent kind 0, WallpaperDetail.kt:261).
 * [trackBuilder] fills the set-wallpaper and download events; [onSettingClick] receives the loaded
 * wallpaper bitmap (the set-wallpaper dialog).
 */
@Composable
internal fun HomeTab(
    context: Context,
    data: MaterialData,
    viewModel: WallpaperDetailViewModel,
    scope: CoroutineScope,
    trackBuilder: (EventReporter) -> Unit,
    imageRequest: ImageRequest,
    onSettingClick: (Bitmap) -> Unit,
) {
    // Each action button keeps its own loading flag for the page's lifetime.
    val earpopLoading = remember { mutableStateOf(false) }
    val chargingLoading = remember { mutableStateOf(false) }
    val downloadLoading = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            WallpaperCardContent(
                context,
                data,
                scope,
                trackBuilder,
                earpopLoading,
                chargingLoading,
                downloadLoading,
                viewModel,
                imageRequest,
                onSettingClick,
            )
        }
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(14.dp))
            Image(
                painter = painterResource(R.drawable.ic_back_white),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = remember(context) { { (context as? Activity)?.finish(); Unit } }),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.weight(1f))
            Box {
                Icon(
                    imageVector = Icons.Filled.MoreHoriz,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { showMenu.value = true },
                )
                if (showMenu.value) {
                    // The menu opens under the button; its dismiss (StateAction 10) clears showMenu,
                    // as its entries do.
                    val belowButton = with(LocalDensity.current) { 28.dp.roundToPx() }
                    Popup(
                        alignment = Alignment.TopEnd,
                        offset = IntOffset(0, belowButton),
                        onDismissRequest = remember(showMenu) { { StateAction(showMenu, 10).invoke(); Unit } },
                        content = rememberComposableLambda(
                            1170141227, true, WallpaperDetailContent(data, context, viewModel, showMenu, 0)
                        ) as @Composable () -> Unit,
                    )
                }
            }
            Spacer(modifier = Modifier.width(14.dp))
        }
    }
}
