/*
 * Compose UI for a step-by-step guide page and for three full-width dialogs that host device,
 * fault and theme content. NewBeeGuide reads a NewBeeGuideUiState and stacks an optional skip
 * button, Header, Body and Footer in one column, so the footer sits below a Body that takes the
 * remaining height. Body shows a looping-free asset video when a video source is given, otherwise
 * a drawable. Header and Footer choose their vertical spacing from ScreenUtils.getScreenHeight
 * thresholds. Each dialog composes only while its visible flag is true and turns off the platform
 * default width so its content sets the width.
 */
@file:JvmName("NewBeeGuideKt")

package app.bluetooth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.debug2.applyBackgroundGradient
import com.blankj.utilcode.util.ScreenUtils
import app.navigation.CommonUtils
import app.locale.LanguageManager
import app.guide.AssetVideoView
import app.video.VideoLayoutMode
import app.guide.rememberAssetVideoViewState
import com.bradalor.birth.R
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth

/**
 * Theme ids in this list draw the ic_transparent_theme image in ThemeItem instead of a solid color
 * dot.
 */
val transparentThemes = listOf("gif_window_theme_transparent")

@Composable
fun MatchingBluetoothDialog(
    visible: Boolean,
    onShow: () -> Unit,
    address: String,
    name: String,
    onDismiss: () -> Unit
) {
    if (visible) {
        // Keyed on Unit, so onShow runs once per time the dialog enters composition; toggling
        // visible false then true runs it again.
        LaunchedEffect(Unit) { onShow() }
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            BluetoothFaultDialogContent(address, name, onDismiss)
        }
    }
}

@Composable
fun BluetoothDeviceSelectDialog(
    visible: Boolean,
    devices: List<Any>?,
    onClick: (Any) -> Unit,
    onRefresh: () -> Unit,
    onDismissRequest: () -> Unit,
    selectedAddress: String?
) {
    if (visible) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) { DeviceSelectContent(onRefresh, devices, onClick, selectedAddress) }
    }
}

@Composable
fun BluetoothThemeSelectDialog(
    visible: Boolean,
    selectedThemeId: String?,
    themes: List<String>,
    onPreviewClick: (String) -> Unit,
    onItemClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    if (visible) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            ShareMusicCache(onPreviewClick, selectedThemeId, themes, onItemClick)
        }
    }
}

@Composable
private fun Body(resId: Int, modifier: Modifier, videoSrc: String) {
    Box(
        modifier = modifier
    ) {
        // An empty videoSrc selects the image path; if resId is also not positive, ImageItem draws
        // nothing and the Box stays empty.
        if (videoSrc.isNotEmpty()) {
            VideoItem(Modifier.padding(horizontal = 8.dp).fillMaxWidth().align(Alignment.Center), videoSrc)
        } else {
            ImageItem(resId, Modifier.align(Alignment.Center))
        }
    }
}

@Composable
fun Footer(
    modifier: Modifier?,
    currentIndex: Int,
    totalCount: Int,
    nextButtonText: String,
    onClick: () -> Unit,
    showPlayIcon: Boolean
) {
    // Taller screens get more space below the button
    val finalModifier = when {
        // For example, a screen height of 2320 px fails the first test and passes the second,
        // giving 50dp; 2400 px falls to the 100dp case.
        ScreenUtils.getScreenHeight() <= 2300 -> Modifier.padding(bottom = 30.dp)
        ScreenUtils.getScreenHeight() <= 2350 -> Modifier.padding(bottom = 50.dp)
        else -> Modifier.padding(bottom = 100.dp)
    }

    Column(
        modifier = finalModifier,
        verticalArrangement = Arrangement.Top
    ) {
        // A single page gets no indicator, only the spacer and the button.
        if (totalCount > 1) {
            Indicator(currentIndex, totalCount, Modifier.align(Alignment.CenterHorizontally))
        }
        Spacer(Modifier.height(20.dp))
        // A null painter makes NextStep skip both the icon and the 4dp gap after it.
        val imageRes =
            if (showPlayIcon) {
                painterResource(R.drawable.ic_reward_ad_player)
            } else {
                null
            }
        NextStep(nextButtonText, onClick, Modifier.padding(horizontal = 20.dp), imageRes)
    }
}

@Composable
fun ImageItem(resId: Int, modifier: Modifier) {
    // A resource id of zero or below is treated as no image and nothing is composed.
    if (resId > 0) {
        Image(
            painter = painterResource(resId),
            contentDescription = null, // 装饰性图片
            modifier = modifier,
            contentScale = ContentScale.Inside
        )
    }
}

@Composable
private fun Header(modifier: Modifier, videoSrc: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Uses the same 2350 px cut as Footer's middle case: 2350 or less gives 35dp top space,
        // anything taller 65dp.
        val height = if (ScreenUtils.getScreenHeight() <= 2350) 35.dp else 65.dp
        Spacer(Modifier.height(height))
        Text(
            text = videoSrc,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}

@Composable
fun Indicator(currentIndex: Int, totalCount: Int, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        // For totalCount 3 and currentIndex 1, three 6dp dots are drawn with 8dp gaps between them
        // and only the middle one uses box_brown; a currentIndex outside 0 until totalCount leaves
        // every dot grey.
        repeat(totalCount) { index ->
            if (index != 0) {
                Spacer(Modifier.width(8.dp))
            }
            val colorId = if (currentIndex == index) R.color.box_brown else R.color.color_e6e6e6
            Spacer(CommonUtils.backgroundRounded(3f, Modifier.size(6.dp), colorResource(colorId).value.toLong()))
        }
    }
}

@Composable
private fun JumpButton(modifier: Modifier) {
    // The incoming modifier already carries the caller's clip and click handling, so the 18-radius
    // border is drawn over that area and the padding added after it insets the text inside the
    // border.
    val modifier = CommonUtils.borderRounded(18f, modifier, 1f, colorResource(R.color.light_brown).value.toLong())
    Text(
        text = stringResource(R.string.text_skip),
        color = colorResource(R.color.light_brown),
        fontSize = 14.sp,
        modifier = modifier.padding(horizontal = 15.dp, vertical = 4.dp)
    )
}


@Composable
fun NewBeeGuide(modifier: Modifier, state: NewBeeGuideUiState) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The skip button is aligned to the column's end edge; clipping with the same 18 radius
        // before clickable keeps the click ripple inside the rounded border JumpButton draws.
        if (state.canJump) {
            val finalModifier = CommonUtils.clipRoundedCorners(
                Modifier.align(Alignment.End).padding(end = 20.dp),
                18f
            )
            JumpButton(
                finalModifier.clickable(onClick = state.onJump)
            )
        }
        Header(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
            videoSrc = state.subtitle
        )
        // weight(1f) gives Body all height left after Header and Footer, which keeps the footer at
        // the bottom of the screen.
        Body(
            state.guideSrc,
            Modifier.fillMaxWidth().padding(top = 10.dp).weight(1f),
            state.guideVideoSrc
        )
        Footer(
            null,
            state.currentIndex,
            state.totalCount,
            state.buttonText,
            state.onNextClick,
            state.needAdVideoIcon
        )
    }
}

@Composable
fun NextStep(text: String, onClick: () -> Unit, modifier: Modifier, imageRes: Painter?) {
    // Clip comes before the gradient and clickable so both the background and the ripple follow
    // the 12dp corners; padding comes last so the 14dp vertical space is inside the clickable
    // area.
    val modifier =
        modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .applyBackgroundGradient()
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (imageRes != null) {
            Image(
                painter = imageRes,
                contentDescription = null,
                modifier = Modifier.height(20.dp)
            )
            Spacer(Modifier.width(4.dp))
        }
        Text(
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ThemeItem(
    themeId: String?,
    colorId: Int,
    name: String,
    shouldShowDivider: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val modifier =Modifier
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // A 0.3dp line drawn above the row, letting the caller separate items by passing true for
        // all but the first.
        if (shouldShowDivider) {
            Spacer(
                Modifier.fillMaxWidth()
                    .height(0.3f.dp)
                    .background(colorResource(R.color.black_ar20))
            )
        }
        val modifier =
            Modifier.fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 10.dp)
        // The Box overlays the left-aligned color dot, name and mark with the selection image
        // pinned to the right edge of the same row.
        Box(modifier = modifier) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null themeId is not in the list, so it falls to the colored dot drawn from
                // colorId.
                if (themeId in transparentThemes) {
                    Image(
                        painter = painterResource(R.drawable.ic_transparent_theme),
                        contentDescription = null,
                        modifier = CommonUtils.clipRoundedCorners(Modifier.size(12.dp), 6f),
                        contentScale = ContentScale.FillBounds
                    )
                } else {
                    Box(
                        CommonUtils.backgroundRounded(6f, Modifier.size(12.dp), colorResource(colorId).value.toLong())
                    )
                }
                Spacer(Modifier.width(12.dp))
                Text(
                    text = name,
                    color = Color.Black,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.width(8.dp))
                // Only the default theme id gets the free mark, in the Chinese or English drawable
                // chosen by LanguageManager.isChinese().
                if (themeId == "gif_window_theme_default") {
                    if (LanguageManager.isChinese()) {
                        Image(
                            painter = painterResource(R.drawable.ic_chinese_free_mark),
                            contentDescription = null,
                            modifier = Modifier.height(20.dp),
                            contentScale = ContentScale.FillHeight
                        )
                    } else {
                        Image(
                            painter = painterResource(R.drawable.ic_english_free_mark),
                            contentDescription = null,
                            modifier = Modifier.height(20.dp),
                            contentScale = ContentScale.FillHeight
                        )
                    }
                }
            }
            if (isSelected) {
                Image(
                    painter = painterResource(R.drawable.ic_headset_selected),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }
    }
}

@Composable
private fun VideoItem(modifier: Modifier, videoSrc: String) {
    val videoViewState = rememberAssetVideoViewState(videoSrc)
    // Keyed on the state object, so play is called once per state instance rather than on every
    // recomposition.
    LaunchedEffect(videoViewState) {
        videoViewState.play()
    }
    // aspectRatio fixes height as width divided by 1.058997; a 318dp wide view is about 300.3dp
    // tall.
    AssetVideoView(
        modifier = modifier.aspectRatio(1.058997f),
        state = videoViewState,
        layoutMode = VideoLayoutMode.Default
    )
}

/** The device list card of [BluetoothDeviceSelectDialog]; the list holds the paired [Bluetooth] devices. */
@Composable
private fun DeviceSelectContent(
    onRefresh: () -> Unit,
    devices: List<Any>?,
    onClick: (Any) -> Unit,
    selectedAddress: String?
) {
    // A null device list is passed as an empty list and a null address as an empty string, so the
    // callee always receives non-null values; the value it returns is invoked right away.
    BluetoothDeviceSelectContent(
        (devices ?: emptyList()) as List<Bluetooth>,
        onRefresh,
        onClick,
        selectedAddress ?: ""
    )()
}
