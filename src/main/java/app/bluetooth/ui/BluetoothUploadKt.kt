/*
 * Builds the Compose upload screen for a Bluetooth headset popup. The screen shows a live mock-up
 * of that popup over a blurred backdrop, and below it a white form for media, background theme,
 * audio, title and description, ending in a publish button. uploadScreen stacks the title bar, an
 * optional window-type dialog, the theme selector and uploadContent, in that order. Every
 * composable that takes a VideoUploadViewModel defaults to viewModel(), so they read and write one
 * shared config only when composed under the same ViewModelStoreOwner. Layout choices are read
 * from viewModel.config, and user actions go back to the view model as callbacks or as direct
 * calls such as updateTitle and selectTheme.
 */
@file:JvmName("BluetoothUploadKt")

package app.bluetooth.ui

import android.widget.EditText
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bluetooth.popup.VideoUploadViewModel
import app.bluetooth2.GifWindowThemes
import app.ui.components.BluetoothSettingItems
import app.ui.components.settingItemText
import app.ui.components.uploadItem
import app.ui.base.actionButton as titleBar
import app.video.VideoUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.BlurTransformation
import com.bradalor.birth.R
import java.io.File

/**
 * Entry composable for the screen. Its children fetch their own view model through viewModel(), so
 * passing a view model that did not come from the current owner would split state between this
 * function and its children. onBindPhone and onFinish are not called here directly; they are
 * handed unchanged to the view model methods, which decide when to run them.
 */
@Composable
fun uploadScreen(
    viewModel: VideoUploadViewModel = viewModel(),
    onBindPhone: () -> Unit,
    onFinish: () -> Unit
) {
    Column {
        // The title shown in the bar is config.title, the same value the title field edits.
        titleBar(
            title = viewModel.config.title,
            color = Color.White,
            onBack = { onFinish() }
        )
        // Composed before the selector and the content, and only emits anything while
        // config.showUploadDialog is true.
        showUploadDialogIfNeeded()
        // LocalContext can only be read during composition, so it is captured here for the Toast,
        // audio and publish lambdas, which run later on user events.
        val context = LocalContext.current
        // Selector state lives in config (themeExpanded, theme). Toggling and choosing both go
        // through the view model, and any message the selector reports is shown as a short Toast.
        windowThemeSelector(
            themeExpanded = viewModel.config.themeExpanded,
            selectedTheme = viewModel.config.theme,
            themes = GifWindowThemes.themes,
            onMessage = { message: String ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            },
            onThemeSelected = { theme: String -> viewModel.selectTheme(theme) },
            onToggle = { viewModel.toggleThemeExpanded() }
        )
        // Each form action is forwarded to a view model method. Audio and publish also get the
        // captured context, and publish additionally gets onFinish so it can close the screen
        // itself.
        uploadContent(
            onUploadClick = { viewModel.requestUpload(onBindPhone) },
            onBackgroundClick = { viewModel.chooseBackground() },
            onAudioClick = { viewModel.chooseAudio(context, onBindPhone) },
            onPublish = { viewModel.publish(context, onBindPhone, onFinish) }
        )
    }
}

/**
 * Stacks three layers in one Box: a blurred backdrop, the popup preview and a white form sheet
 * that is pushed down by top padding so it overlaps the two layers above it. The scroll state is
 * remembered here, so the scroll position survives recomposition but is not shared with other
 * screens.
 */
@Composable
fun uploadContent(
    viewModel: VideoUploadViewModel = viewModel(),
    onUploadClick: () -> Unit,
    onBackgroundClick: () -> Unit,
    onAudioClick: () -> Unit,
    onPublish: () -> Unit
) {
    // verticalScroll comes before fillMaxWidth, so the Box may grow taller than the viewport. Its
    // height comes from its tallest child, the form sheet.
    Box(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
    ) {
        // Blurred backdrop taken from the chosen video or image
        if (viewModel.config.videoPath.isNotEmpty()) {
            val videoPath = viewModel.config.videoPath
            // Keyed on the path, so the frame is fetched again only when videoPath changes, not on
            // every recomposition.
            val bitmap = remember(videoPath) { VideoUtils.getVideoFrame(viewModel.config.videoPath) }
            // Coil loads the frame and blurs it before drawing. The backdrop is 377dp tall and
            // crop-scaled to fill the width.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(bitmap)
                    .transformations(BlurTransformation(LocalContext.current))
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(377.dp),
                contentScale = ContentScale.Crop
            )
        } else if (viewModel.config.imagePath.isNotEmpty()) {
            val imagePath = viewModel.config.imagePath
            // Also keyed on the path. A video path wins over an image path, so this branch runs
            // only when videoPath is empty.
            val file = remember(imagePath) { File(viewModel.config.imagePath) }
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(file)
                    .transformations(BlurTransformation(LocalContext.current))
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(377.dp),
                contentScale = ContentScale.Crop
            )
        }
        val config = viewModel.config
        // With neither media chosen, the preview area gets a tinted placeholder background. Once
        // either path is set it turns transparent so the blurred backdrop shows through.
        val viewColor = if (config.videoPath.isEmpty() && config.imagePath.isEmpty()) {
            colorResource(R.color.black_ar20)
        } else Color.Transparent
        // Preview of the headset popup as it will look with the chosen media
        Box(
            modifier = Modifier
                .background(viewColor)
                .padding(top = 30.dp, bottom = 54.dp)
                .padding(horizontal = 42.dp)
                .fillMaxWidth()
                .height(290.dp)
                .clip(RoundedCornerShape(18.dp))
        ) {
            // Only the exact string "VIDEO" selects the video layout. Any other type, including an
            // empty one, falls through to the image layout with theme art.
            if (viewModel.config.type == "VIDEO") {
                if (viewModel.config.videoPath.isNotEmpty()) {
                    val videoPath = viewModel.config.videoPath
                    val bitmap = remember(videoPath) { VideoUtils.getVideoFrame(viewModel.config.videoPath) }
                    AsyncImage(
                        model = bitmap,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Grey placeholder shown until a video is chosen. The 42dp bottom padding
                    // keeps it above the lower part of the card, which the headset background
                    // image covers.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 42.dp)
                            .background(colorResource(R.color.color_B3B3B3))
                    )
                }
                // The 167dp headset background is pinned to the bottom and stretched to fill, with
                // FillBounds ignoring its aspect ratio. Status and buttons are drawn over it next.
                Image(
                    painter = painterResource(R.drawable.ill_bluetooth_headset_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(167.dp)
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Fixed literal caption, not a string resource, so it is not localized.
                    Text(
                        text = "\u5df2\u8fde\u63a5 \u84dd\u7259\u8033\u673a",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500)
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    // Called with no arguments, so both indicators use their defaults: the dark
                    // brown tint and the video-preview images.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        batteryInfo()
                        Spacer(modifier = Modifier.width(25.dp))
                        volumeInfo()
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    // Equal weights split the row into two same-width buttons, with 15dp gaps on
                    // both edges and between them.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(15.dp))
                        settingButtonPreview(Modifier.weight(1f))
                        Spacer(modifier = Modifier.width(15.dp))
                        openButtonPreview(Modifier.weight(1f))
                        Spacer(modifier = Modifier.width(15.dp))
                    }
                    Spacer(modifier = Modifier.height(13.dp))
                }
            } else {
                // Maps each known theme key to its full-card background. Both the transparent key
                // and any unknown key fall back to the default drawable, so an unmatched theme
                // still renders.
                val backgroundRes = when (viewModel.config.theme) {
                    "gif_window_theme_1" -> R.drawable.ill_bluetooth_headset_gif_bg_theme_1
                    "gif_window_theme_2" -> R.drawable.ill_bluetooth_headset_gif_bg_theme_2
                    "gif_window_theme_3" -> R.drawable.ill_bluetooth_headset_gif_bg_theme_3
                    "gif_window_theme_4" -> R.drawable.ill_bluetooth_headset_gif_bg_theme_4
                    "gif_window_theme_5" -> R.drawable.ill_bluetooth_headset_gif_bg_theme_5
                    "gif_window_theme_6" -> R.drawable.ill_bluetooth_headset_gif_bg_theme_6
                    "gif_window_theme_7" -> R.drawable.ill_bluetooth_headset_gif_bg_theme_7
                    "gif_window_theme_8" -> R.drawable.ill_bluetooth_headset_gif_bg_theme_8
                    "gif_window_theme_transparent" -> R.drawable.ill_bluetooth_headset_gif_bg_theme_default
                    else -> R.drawable.ill_bluetooth_headset_gif_bg_theme_default
                }
                // Drawn first, so the chosen image and the bottom art layer above it.
                Image(
                    painter = painterResource(backgroundRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                val imagePath = viewModel.config.imagePath
                // Keyed on imagePath. The chosen image is crop-scaled over the theme background
                // and covers it wherever the image is opaque.
                val file = remember(imagePath) { File(viewModel.config.imagePath) }
                AsyncImage(
                    model = file,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Unlike the full background, the transparent key has its own bottom art here.
                // Only keys not listed fall back to the default.
                val bottomRes = when (viewModel.config.theme) {
                    "gif_window_theme_1" -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_1
                    "gif_window_theme_2" -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_2
                    "gif_window_theme_3" -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_3
                    "gif_window_theme_4" -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_4
                    "gif_window_theme_5" -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_5
                    "gif_window_theme_6" -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_6
                    "gif_window_theme_7" -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_7
                    "gif_window_theme_8" -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_8
                    "gif_window_theme_transparent" -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_transparent
                    else -> R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_default
                }
                // FillWidth keeps the art's aspect ratio, so its height follows the card width. It
                // is anchored to the bottom edge.
                Image(
                    painter = painterResource(bottomRes),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The transparent theme uses a darker text colour; every other theme, listed
                    // or not, gets white. This one colour tints the battery, volume and caption
                    // below.
                    val textColor = colorResource(
                        if (viewModel.config.theme == "gif_window_theme_transparent") R.color.color_65615F
                        else R.color.white
                    )
                    // The image-preview drawables replace the defaults, and the End alignment with
                    // 22dp padding right-aligns the indicators inside the centred column.
                    batteryInfo(
                        Modifier
                            .align(Alignment.End)
                            .padding(end = 22.dp),
                        textColor,
                        R.drawable.ic_battery_image_preview
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    volumeInfo(
                        Modifier
                            .align(Alignment.End)
                            .padding(end = 22.dp),
                        textColor,
                        R.drawable.ic_bluetooth_volume_image_preview
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Same fixed caption as the video layout, but drawn in the theme-dependent
                    // colour.
                    Text(
                        text = "\u5df2\u8fde\u63a5 \u84dd\u7259\u8033\u673a",
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500)
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(15.dp))
                        settingButtonPreview(Modifier.weight(1f))
                        Spacer(modifier = Modifier.width(15.dp))
                        openButtonPreview(Modifier.weight(1f))
                        Spacer(modifier = Modifier.width(15.dp))
                    }
                    Spacer(modifier = Modifier.height(13.dp))
                }
            }
        }
        // The 353dp top padding starts the white sheet 24dp above the 377dp backdrop's lower edge,
        // so its rounded top corners overlap the blurred image. Clip and background come after
        // that padding, so they start at the sheet, not at the Box top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 353.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White)
                .padding(horizontal = 20.dp)
                .align(Alignment.TopCenter)
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            val uploadConfig = viewModel.config
            // The whole upload row is clickable. isEmpty is true only when both paths are empty,
            // and the duration text is always computed from videoPath, even when an image was
            // chosen.
            uploadItem(
                modifier = Modifier.clickable { onUploadClick() },
                isEmpty = uploadConfig.videoPath.isEmpty() && uploadConfig.imagePath.isEmpty(),
                hasImage = viewModel.config.imagePath.isNotEmpty(),
                hasVideo = viewModel.config.videoPath.isNotEmpty(),
                duration = VideoUtils.formatDuration(viewModel.config.videoPath)
            )
            Spacer(modifier = Modifier.height(15.dp))
            // Background and audio options exist only for image uploads. A video path alone never
            // shows them.
            if (viewModel.config.imagePath.isNotEmpty()) {
                // A further flag inside the image branch decides whether the theme row appears at
                // all.
                if (viewModel.config.showBackgroundSelection) {
                    val title = stringResource(R.string.bluetooth_background_selection)
                    val themeConfig = viewModel.config
                    // Looks up the display name in the second element of the pair whose first
                    // element equals config.theme. config.theme must match one of those keys,
                    // because first() throws when the filter leaves nothing.
                    val themeName = GifWindowThemes.themes.filter { it.first == themeConfig.theme }.first().second
                    BluetoothSettingItems.Item(
                        modifier = Modifier.clickable { onBackgroundClick() },
                        icon = R.drawable.ic_bluetooth_image_type_theme,
                        title = title,
                        text = themeName
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // Picks one of two fixed literals depending on whether audioPath is set. The row
                // title is also a fixed literal.
                val audioState = if (viewModel.config.audioPath.isNotEmpty()) "\u5df2\u4e0a\u4f20" else "\u672a\u4e0a\u4f20"
                BluetoothSettingItems.Item(
                    modifier = Modifier.clickable { onAudioClick() },
                    icon = R.drawable.ic_bluetooth_audio,
                    title = "\u4e0a\u4f20\u8bed\u97f3\uff08\u53ef\u9009\uff09",
                    text = audioState
                )
                Spacer(modifier = Modifier.height(15.dp))
            }
            // Both text fields are always shown, whatever media is chosen. The description field's
            // outer height is fixed at 147dp.
            bluetoothTitleInput(Modifier.wrapContentHeight())
            Spacer(modifier = Modifier.height(15.dp))
            bluetoothDescInput(Modifier.height(147.dp))
            Spacer(modifier = Modifier.height(39.dp))
            // The button reads config.isComplete itself. This function only supplies what happens
            // on a tap.
            publishButton(onPublish = onPublish)
            Spacer(modifier = Modifier.height(73.dp))
        }
    }
}

/**
 * Emits nothing unless config.showUploadDialog is set. Dismissing clears that flag through
 * showDialog(false), which is what stops the dialog from being composed again.
 */
@Composable
fun showUploadDialogIfNeeded(
    viewModel: VideoUploadViewModel = viewModel(),
) {
    if (viewModel.config.showUploadDialog) {
        val context = LocalContext.current
        val title = stringResource(R.string.set_bluetooth_window_animation)
        // List order decides the index given to selectWindowType: 0 for the video window, 1 for
        // the dynamic image window and 2 for the static image window.
        val bulletList = listOf(
            stringResource(R.string.video_window),
            stringResource(R.string.dynamic_image_window),
            stringResource(R.string.static_image_window)
        )
        // The captured context goes to selectWindowType along with the tapped index. Confirm is a
        // no-op here, so only choosing an item or dismissing has an effect.
        windowDialog(
            onDismiss = {
                viewModel.showDialog(show = false)
            },
            title = title,
            illustrationResId = R.drawable.ill_bluetooth_headset_join_qq_group_tips,
            bulletPoints = bulletList,
            onItemClick = { index: Int -> viewModel.selectWindowType(context, index) },
            onConfirm = { }
        )
    }
}

/**
 * Single-line title field built on a platform EditText with a live length counter. The local state
 * is seeded once from config.title when first composed and is not re-read, so later config changes
 * do not reach it.
 */
@Composable
fun bluetoothTitleInput(
    modifier: Modifier,
    viewModel: VideoUploadViewModel = viewModel()
) {
    // Local state to hold and update the title input
    val titleInput = remember { mutableStateOf(viewModel.config.title) }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.color_F2F2F2))
            .fillMaxWidth()
    ) {
        // The factory runs once per view. Because update is empty, the EditText's text is set only
        // at creation and is never pushed back from Compose state.
        AndroidView(
            factory = { context ->
                EditText(context).apply {
                    setText(titleInput.value)
                    // Every edit updates two places: the local state that drives the counter, and
                    // the view model through updateTitle. A null Editable becomes an empty string.
                    doAfterTextChanged { editable ->
                        val text = editable?.toString().orEmpty()
                        titleInput.value = text
                        viewModel.updateTitle(text)
                    }
                }
            },
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f)
                .align(Alignment.Top),
            update = { }
        )
        // Shows the UTF-16 character count over 11. For example, typing "Hello" gives "5/11". The
        // counter only displays the count and does not stop longer input.
        Text(
            text = "${titleInput.value.length}/11",
            fontSize = 13.sp,
            color = colorResource(id = R.color.light_brown),
            modifier = Modifier.padding(end = 15.dp)
        )
    }
}

/**
 * Description counterpart of the title field, with the same one-time seeding from config.desc and
 * the same create-only EditText pattern.
 */
@Composable
fun bluetoothDescInput(
    modifier: Modifier,
    viewModel: VideoUploadViewModel = viewModel()
) {
    // Local state to hold and update the description input
    val descInput = remember { mutableStateOf(viewModel.config.desc) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.color_F2F2F2))
            .padding(horizontal = 15.dp, vertical = 12.dp)
    ) {
        // The EditText has a fixed height of 100dp inside the padded column, with the counter
        // placed below it.
        AndroidView(
            factory = { context ->
                EditText(context).apply {
                    setText(descInput.value)
                    // Mirrors each change into the local state and into the view model through
                    // updateDesc, with a null Editable treated as empty.
                    doAfterTextChanged { editable ->
                        val text = editable?.toString().orEmpty()
                        descInput.value = text
                        viewModel.updateDesc(text)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .align(Alignment.Start),
            update = { }
        )
        // Shows the character count over 100, for example "37/100". It only displays the count and
        // sets no limit.
        Text(
            text = "${descInput.value.length}/100",
            fontSize = 13.sp,
            color = colorResource(id = R.color.light_brown),
            modifier = Modifier.align(Alignment.End)
        )
    }
}

/**
 * Static battery mock-up. Only the headset icon is tinted; the battery image keeps its own
 * colours, and the percentage text is a fixed "80%". The default colour is resolved through
 * colorResource inside composition, and JvmName fixes the JVM method name.
 */
@Composable
@JvmName("batteryInfo")
fun batteryInfo(
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = R.color.dark_brown),
    @DrawableRes imageRes: Int = R.drawable.ic_battery_video_preview
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The icon has no size modifier, so it is drawn at its intrinsic size. The volume icon, by
        // contrast, is fixed at 24dp.
        Image(
            painter = painterResource(R.drawable.ic_bluetooth_headset),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color)
        )
        Spacer(modifier = Modifier.width(4.5.dp))
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The level image is forced to 20 by 8dp whichever drawable is passed in.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier.size(width = 20.dp, height = 8.dp)
            )
            Text(
                text = "80%",
                fontSize = 9.sp,
                color = color
            )
        }
    }
}

/**
 * Volume mock-up with the same layout and defaults pattern as batteryInfo. The level text is also
 * a fixed "80%".
 */
@Composable
@JvmName("volumeInfo")
fun volumeInfo(
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = R.color.dark_brown),
    @DrawableRes imageRes: Int = R.drawable.ic_bluetooth_volume_video_preview
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The tint applies only to this icon. The level image below is drawn untinted.
        Image(
            painter = painterResource(R.drawable.ic_bluetooth_headset_volume),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(color)
        )
        Spacer(modifier = Modifier.width(4.5.dp))
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier.size(width = 20.dp, height = 8.dp)
            )
            Text(
                text  = "80%",
                fontSize = 9.sp,
                color = color
            )
        }
    }
}

/**
 * Chooses among three displays. Empty shows the "not added" text; otherwise the choice is
 * delegated to settleState.
 */
@Composable
fun uploadState(
    modifier: Modifier = Modifier,
    isEmpty: Boolean,
    isUploading: Boolean,
    isAdded: Boolean,
    duration: String
) {
    if (isEmpty) settingItemText(
        modifier = modifier,
        text = stringResource(id = R.string.bluetooth_headset_not_added)
    )
    else settleState(
        isUploading = isUploading,
        duration = duration,
        isAdded = isAdded,
        modifier = modifier
    )
}

/**
 * Uploading takes priority: when both isUploading and isAdded are true, only the play icon and
 * duration appear. When both are false, nothing is emitted.
 */
@Composable
fun settleState(
    isUploading: Boolean,
    duration: String,
    isAdded: Boolean,
    modifier: Modifier,
) {
    if (isUploading) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Play icon followed by the duration string as given. The trailing 2dp spacer pads the
            // right edge.
            Image(
                painter = painterResource(id = R.drawable.ic_upload_play),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = duration,
                fontSize = 14.sp,
                color = colorResource(id = R.color.color_B3B3B3)
            )
            Spacer(modifier = Modifier.width(2.dp))
        }
    } else if (isAdded) Text(
        text = stringResource(id = R.string.bluetooth_headset_added),
        modifier = modifier,
        fontSize = 13.sp,
        color = colorResource(id = R.color.color_cccccc)
    )
}

@Composable
fun publishButton(
    modifier: Modifier = Modifier,
    viewModel: VideoUploadViewModel = viewModel(),
    onPublish: () -> Unit
) {
    // The look and the tap are both gated on config.isComplete. When it is false the button turns
    // grey and taps are ignored, though the row stays clickable.
    Text(
        text = stringResource(R.string.upload_publish),
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(
                if (viewModel.config.isComplete) colorResource(R.color.box_brown)
                else colorResource(R.color.color_B3B3B3)
            )
            .clickable { if (viewModel.config.isComplete) onPublish() }
            .padding(vertical = 15.dp),
        color = Color.White,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Non-interactive mock of the popup's open button. The modifier passed in carries the row weight,
 * so the width is set by the caller.
 */
@Composable
fun openButtonPreview(
    modifier: Modifier
) {
    Text(
        text = stringResource(id = R.string.text_open),
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(35.dp))
            .background(colorResource(id = R.color.color_4C4C4C))
            .padding(vertical = 7.dp),
        color = Color.White,
        fontSize = 10.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Outlined mock of the popup's settings button. The border and the clip share the 35dp shape, so
 * the outline follows the rounded edge.
 */
@Composable
fun settingButtonPreview(
    modifier: Modifier
) {
    Text(
        text = stringResource(id = R.string.text_setting),
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(35.dp))
            .border(1.dp, colorResource(id = R.color.color_cccccc), RoundedCornerShape(35.dp))
            .background(Color.White)
            .padding(vertical = 7.dp),
        color = colorResource(R.color.color_4d4d4d),
        fontSize = 10.sp,
        textAlign = TextAlign.Center
    )
}
