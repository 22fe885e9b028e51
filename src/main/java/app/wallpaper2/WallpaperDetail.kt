/*
 * Builds the full-screen wallpaper detail screen in Compose. WallpaperDetail loads the picture
 * through one Coil request and shows an error illustration over it when the view model's loading
 * flow is true. It also fades HomeTab in and out on top. Smaller composables supply the error
 * view, the action buttons and the popup menu rows. State lives in WallpaperDetailViewModel; the
 * screen reads its flow and state values and passes it into remembered callbacks. runIfLoggedIn
 * runs an action only behind a stored login flag, a known user and a non-empty API token, and
 * opens the login page otherwise.
 */
package app.wallpaper2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.User
import app.client.ApiClient
import app.image.NetworkImage
import app.user.UserManager
import app.util7.AppHelper
import app.util8.AppUtils
import app.util8.isCurrentUser
import app.push.core.JsonParser
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.wallpaper.detail.WallpaperDetailViewModel
import app.ui.components.ReportDialog
import app.track.EventReporter as ContentTrackResp
import android.graphics.Bitmap
import app.ui.callback.CallbackLambda
import app.common.ContextCallback

/**
 * Declared on BoxScope so it can centre itself with align; it can only be called inside a Box, as
 * WallpaperDetail does when loading fails.
 */
@Composable
fun BoxScope.DetailError() {
    val wrapContentWidth = Modifier.align(Alignment.Center)
    Column(
        modifier = wrapContentWidth,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // FillBounds stretches the drawable to exactly 120 by 140 dp, ignoring the drawable's own
        // aspect ratio.
        Image(
            painter = painterResource(R.drawable.ill_wallpaper_error),
            contentDescription = null,
            modifier = Modifier
                .width(120.dp)
                .height(140.dp),
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.wallpaper_load_failed),
            color = colorResource(R.color.color_818181),
            fontSize = 14.sp,
        )
    }
}

/**
 * JvmName only changes the name seen from Java bytecode; Kotlin callers still use
 * WallpaperActionButton. The caller's modifier places the whole column, while iconModifier styles
 * only the icon.
 */
@Composable
@JvmName("ActionButton")
fun WallpaperActionButton(
    modifier: Modifier,
    iconRes: Int,
    text: String,
    iconModifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // size(42.dp) is appended after the caller's iconModifier, so a size set earlier in that
        // chain constrains it rather than being replaced by it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = iconModifier
                .size(42.dp),
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.height(2.dp))
        // The fixed 64 dp width with maxLines 2 makes longer labels wrap onto a second line and
        // get cut after it; the black shadow keeps the white text readable over any wallpaper.
        Text(
            text = text,
            modifier = Modifier.width(64.dp),
            fontWeight = FontWeight(590),
            maxLines = 2,
            style = TextStyle(
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight(590),
                textAlign = TextAlign.Center,
                shadow = Shadow(
                    color = colorResource(R.color.black),
                    blurRadius = 3.toFloat(),
                ),
            ),
        )
    }
}

/**
 * Layers are drawn in Box order: the cropped wallpaper first, then the error view when loadingFlow
 * is true, then HomeTab on top. onSettingClick and trackBuilder are not called here and are only
 * passed down to HomeTab.
 */
@Composable
internal fun WallpaperDetail(
    viewModel: WallpaperDetailViewModel,
    data: MaterialData,
    onSettingClick: (Bitmap) -> Unit,
    trackBuilder: (ContentTrackResp) -> Unit,
) {
    // collectAsState subscribes for as long as this composition lives and recomposes the screen
    // each time loadingFlow emits.
    val isLoadErrorState = viewModel.loadingFlow.collectAsState()
    val ctx = LocalContext.current

    // 底层大图请求：负责基本的图片加载
    val imageRequest = ImageRequest.Builder(ctx)
        .data(data.item?.picUrl)
        .placeholderMemoryCacheKey(data.item?.middlePicUrl?.let { MemoryCache.Key(it) })
        .build()

    // The scope is tied to this composition, so coroutines that HomeTab launches on it are
    // cancelled when the screen leaves composition.
    val uiCoroutineScope = rememberCoroutineScope()

    // The dialog's visibility follows viewModel.isLoading. Its callbacks are wrapped in remember,
    // keyed on their inputs, so recomposition reuses the same instances unless viewModel or data
    // changes.
    ReportDialog(
        show = viewModel.isLoading.value,
        onReport = remember(viewModel, data) { CallbackLambda(19, viewModel, data) },
        onDismiss = remember(viewModel) { FolderPickerAction(viewModel, 0) },
    )

    // The whole screen is the click target. Its handler is remembered per viewModel and built with
    // a different integer argument from the dialog's dismiss handler.
    Box(
        modifier = Modifier
            .background(colorResource(R.color.color_222222))
            .fillMaxSize()
            .clickable(onClick = remember(viewModel) { FolderPickerAction(viewModel, 1) })
    ) {
        val picUrl = data.item?.picUrl
        // The effect restarts only when picUrl changes. A new data, ctx, imageRequest or viewModel
        // produces a new remembered block, but that alone does not relaunch an effect that is
        // already running.
        LaunchedEffect(
            picUrl,
            remember(data, ctx, imageRequest, viewModel) { ImageLoadEffect(data, ctx, imageRequest, viewModel) },
        )

        // Crop fills the screen while keeping the aspect ratio, trimming whichever edges overflow.
        NetworkImage(
            imageRequest = imageRequest,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        ) {}

        // Drawn after the image, so the error view sits above it in the Box.
        if (isLoadErrorState.value) {
            DetailError()
        }

        // 根据 isEmptyStateVisible 状态（点击图片切换）淡入淡出上层内容
        androidx.compose.animation.AnimatedVisibility(
            visible = viewModel.isEmptyStateVisible.value,
            enter = androidx.compose.animation.fadeIn(),
            exit = androidx.compose.animation.fadeOut(),
        ) {
            HomeTab(
                ctx,
                data,
                viewModel,
                uiCoroutineScope,
                trackBuilder,
                imageRequest,
                onSettingClick,
            )
        }
    }
}

/**
 * iconTint colours the label text, not the icon, which is drawn untinted.
 */
@Composable
@JvmName("WallpaperPopupItem")
fun WallpaperPopupItem(
    modifier: Modifier,
    icon: Int,
    option: String,
    iconTint: Color = colorResource(R.color.wallpaper_menu_item),
) {
    // A fixed 150 by 40 dp row minus 16 dp of padding on each side leaves 118 dp. After the 18 dp
    // icon and the 6 dp gap, 94 dp remain for the label.
    Row(
        modifier = modifier
            .size(150.dp, 40.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = option,
            color = iconTint,
            fontSize = 14.sp,
            fontWeight = FontWeight(400)
        )
    }
}

/**
 * Runs the action only when the stored login flag is true, a user is found and the API token is
 * non-empty. Every other path, including a false flag, opens the login page instead and skips the
 * action.
 */
internal fun runIfLoggedIn(context: Context, AdUnlockState: () -> Unit) {
    UserManager.getInstance()
    val mmkv by AppSettings.mmkvLazy
    if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
        // The in-memory user is tried first; the stored JSON is parsed only when it is null.
        var user: User? = AppHelper.currentUser
        if (user == null) {
            // runCatching turns a parse error or a failed cast to User into null, so a corrupt
            // saved profile falls through to the login page instead of throwing.
            user = runCatching {
                val jsonStr = AppSettings.getSetting("", "key_user_data") as String
                JsonParser.getInstance().fromJson(User::class.java, jsonStr) as User
            }.getOrNull()
        }
        // Both a user and a token are required; a user with an empty token still counts as logged
        // out.
        if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
            AdUnlockState()
            return
        }
    }
    WidgetHelper.openLoginPage(context, null)
}

@Composable
@JvmName("PopupMenu")
fun WallpaperPopupMenu(
    modifier: Modifier,
    user: User?,
    onDelete: () -> Unit,
    onReport: () -> Unit,
    onDismiss: () -> Unit,
) {
    val ctx = LocalContext.current
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        WallpaperPopupItem(
            icon = R.drawable.ic_wallpaper_report,
            option = stringResource(R.string.wallpaper_report),
            modifier = Modifier.clickable(onClick = remember(onReport, onDismiss) { CropRequestFactory(onReport, onDismiss, 0) }),
        )
        WallpaperPopupItem(
            icon = R.drawable.ic_wallpaper_copyright,
            option = stringResource(R.string.copyright),
            modifier = Modifier.clickable(onClick = remember(onDismiss, ctx) { ContextCallback(onDismiss, ctx, 3) }),
        )
        // The beta check reads UserManager's user directly, so it can pass even when the user
        // argument is null.
        if ((UserManager.getInstance().user?.isBeta == true) || (user != null && AppUtils.isCurrentUser(user))) {
            WallpaperPopupItem(
                icon = R.drawable.ic_wallpaper_delete,
                option = stringResource(R.string.wallpaper_delete),
                iconTint = colorResource(R.color.wallpaper_menu_item_delete),
                modifier = Modifier.clickable(onClick = remember(onDismiss, onDelete) { CropRequestFactory(onDismiss, onDelete, 1) }),
            )
        }
    }
}
