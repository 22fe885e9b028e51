/*
 * Compose building blocks for a list of materials: a search bar, one card layout per material
 * kind, empty and loading footers, and caption rows for description and post state. renderItem is
 * the entry point. It switches on a MaterialItem's itemType, remembers a click action for that
 * item, and passes the clickable modifier and the item's MaterialData to the card composable for
 * that kind. The cards reuse autoSizeImage to size pictures and materialDesc for the author line,
 * and each emits a DebugText with the item id after its layout. Nothing is shared between these
 * composables except what Compose remembers per call site.
 */
@file:JvmName("MaterialKt")
@file:JvmMultifileClass

package app.ui.material

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import theme.BoxTheme
import com.bradalor.birth.R
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.debug.DebugText
import coil.compose.AsyncImage as asyncImage
import coil.compose.AsyncImage as asyncImagePainters
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.base.Picture
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.res.stringResource
import app.ui.base.dpToTextUnit
import coil.compose.AsyncImage
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import coil.size.SizeResolver
import coil.size.Size as imageSize
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.style.TextAlign
import io.belvinor.android.box.data.User
import androidx.compose.runtime.rememberCoroutineScope
import app.track.WidgetInfoProvider
import app.navigation.borderRounded
import app.navigation.clipRoundedCorners
import app.navigation.spacerHeight
import io.belvinor.android.box.data.MaterialItem

/**
 * Search row with a back arrow, a rounded query field and a clear button. The query is hoisted:
 * searchQuery comes in, every edit goes out through onValueChange, and nothing is stored here. The
 * default FocusRequester is remembered so the same instance survives recomposition; a caller can
 * pass its own to move focus from outside.
 */
@Composable
fun EditableMaterialSearchBar(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    searchQuery: String,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit
) {
    // The context is read once so the back icon can finish the host screen; the as? cast yields
    // null when the composition's context is not an Activity, and the click then does nothing.
    val context = LocalContext.current
    Row(
        modifier = Modifier.statusBarsPadding(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(14.dp))
        // FillBounds stretches the drawable into the 24dp square, and the tint forces it to black
        // whatever colour the drawable has.
        Image(
            painter = painterResource(id = R.drawable.ic_back_white),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = { (context as? Activity)?.finish() }),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(Color.Black)
        )
        Spacer(modifier = Modifier.width(14.dp))
        // weight(1f) gives the pill all the width the fixed pieces leave: 14dp + 24dp + 14dp
        // before it and 16dp after it, so on a 360dp row it is 292dp wide.
        Row(
            modifier = Modifier
                .background(
                    BoxTheme.colors.background,
                    shape = CircleShape
                )
                .weight(1f)
                .height(36.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(11.dp))
            Image(
                painterResource(R.drawable.ic_search_normal),
                null,
                Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The controller can be null, so every show and hide below is null-conditional and is
            // skipped when no controller is present.
            val keyboard = LocalSoftwareKeyboardController.current
            // Focus the field once when the bar is first shown
            LaunchedEffect(Unit) {
                // Effects run after the composition is applied, so by this point the
                // BasicTextField below has attached this requester. The resulting focus change
                // then triggers the keyboard through onFocusChanged.
                focusRequester.requestFocus()
            }
            // The order of the modifier chain places focusRequester before onFocusChanged. Any
            // gain of focus, including the initial request, shows the keyboard. The Search IME
            // action reports onSearch first and then hides the keyboard.
            BasicTextField(
                value = searchQuery,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f)
                    .focusable()
                    .focusRequester(focusRequester)
                    .onFocusChanged { if (it.isFocused) keyboard?.show() }
                    .padding(start = 6.dp),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.gray_40)),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSearch()
                        keyboard?.hide()
                    }
                ),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        innerTextField()
                    }
                }
            )

            // The clear icon appears only while there is text. Tapping it reports an empty string,
            // and the field empties only once the caller feeds that value back as searchQuery.
            if (searchQuery.isNotEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_search_delete_all),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = { onValueChange("") }),
                    contentScale = ContentScale.FillBounds
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
        }
        // Trailing 16dp gap so the pill does not touch the right edge of the screen.
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * Layers drawn inside the caller's Box, where later children paint over earlier ones. First comes
 * a full-bleed cropped small picture, then a top strip holding the title, then a bottom strip
 * holding the wave icon and an optional play icon. Being a BoxScope extension lets each layer call
 * align against the parent Box.
 */
@Composable
fun BoxScope.velroZaContent(data: MaterialData, showPlay: Boolean = true) {
    val pic = data.picture

    asyncImage(
        model = pic?.smallPicUrl,
        modifier = Modifier.fillMaxSize(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )

    // With fillMaxWidth, aspectRatio 4.75 sets the height to width / 4.75, so a 328dp card gets a
    // strip about 69dp tall. The gradient fades from black at alpha 0x33 (about 20%) to
    // transparent, which darkens only the area behind the title.
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxWidth()
            .aspectRatio(4.75f)
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color(0x33000000), Color(0x00000000))
                )
            )
    ) {
        // A null title shows as an empty string. The title is a single line ellipsized at the end,
        // and the 1px shadow gives the white text an outline over light pictures.
        Text(
            text = data.title ?: "",
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .align(Alignment.CenterStart),
            color = colorResource(id = R.color.white),
            fontSize = 12.sp,
            fontWeight = FontWeight(590),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                shadow = Shadow(
                    color = colorResource(id = R.color.black_ar70),
                    blurRadius = 1f
                )
            )
        )

    }

    // The bottom strip mirrors the top one with the gradient reversed. At 3.8863637 a 328dp card
    // gives it a height of about 84dp.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .aspectRatio(3.8863637f)
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color(0x00000000), Color(0x33000000))
                )
            )
    ) {
        // The play icon sits 46dp from the end and the 20dp wave icon sits 16dp from the end,
        // leaving a 10dp gap between them (46 − 16 − 20). Both icons sit 16dp above the bottom
        // edge.
        if (showPlay) {
            asyncImage(
                model = R.drawable.ic_audio_photo_widget_play,
                modifier = Modifier
                    .padding(
                        end = 46.dp,
                        bottom = 16.dp
                    )
                    .size(20.dp)
                    .align(Alignment.BottomEnd),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
        }

        asyncImage(
            model = R.drawable.ic_audio_photo_widget_wave,
            modifier = Modifier
                .padding(
                    end = 16.dp,
                    bottom = 16.dp
                )
                .size(20.dp)
                .align(Alignment.BottomEnd),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * Card for one audio-photo material: a 172dp-tall picture box with 12dp rounded corners, with the
 * caller's content below it. The caller's modifier, including any click handler, is applied only
 * to the picture box, so the content under it is outside that modifier. The content lambda
 * receives the same data in ColumnScope.
 */
@Composable
fun velroZaItem(
    modifier: Modifier,
    data: MaterialData,
    content: @Composable ColumnScope.(MaterialData) -> Unit,
) {
    Column {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(172.dp)
                .clip(RoundedCornerShape(12.dp))
        ) {
            velroZaContent(data)
        }
        content(data)
    }
    // DebugText is emitted after the Column rather than inside it, so it lands in whatever layout
    // the caller places this item in.
    DebugText(data.id ?: "")
}

/**
 * Shows a picture at full width with a height taken from its own proportions, clipped to 12dp
 * corners. An explicit aspectRatio bypasses the computed ratio and its clamp altogether.
 */
@Composable
fun autoSizeImage(
    picture: Picture?,
    aspectRatio: Float? = null,
    useSmallPic: Boolean = false,
) {
    // Missing dimensions default to 9 wide by 16 high, giving the 0.5625 portrait ratio. The
    // height is floored at 1 so the division below never divides by zero.
    val width = picture?.width?.toFloat() ?: 9f
    val height = (picture?.height?.toFloat() ?: 16f).coerceAtLeast(1f)
    // The ratio is clamped between 0.5625 and 1. For example, 1080×1920 stays 0.5625, 800×1000
    // gives 0.8, and 1920×1080 (1.78) is clamped to a square 1.
    val ratio = aspectRatio ?: (width / height).coerceIn(0.5625f, 1f)

    // Fall back to the original picture when the preferred size has no url
    val preferredUrl = (if (useSmallPic) picture?.smallPicUrl else picture?.middlePicUrl) ?: ""
    // A null preferred URL has already become empty through the elvis above, so both null and
    // empty fall through to picUrl, which may itself be null.
    val url = if (preferredUrl.isEmpty()) picture?.picUrl else preferredUrl

    // The same empty-content illustration serves as placeholder, error and fallback, so loading,
    // failed and missing images all look the same. Crop fills the clipped box without distortion.
    asyncImagePainters(
        model = url,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio)
            .clip(RoundedCornerShape(12.dp)),
        placeholder = painterResource(id = R.drawable.ill_wallpaper_upload_content_empty),
        error = painterResource(id = R.drawable.ill_wallpaper_upload_content_empty),
        fallback = painterResource(id = R.drawable.ill_wallpaper_upload_content_empty),
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Row of two equal pill-shaped labels with 15dp gutters on both sides and between them. The first
 * label has a light border on white and the second is white text on dark grey.
 */
@Composable
fun EarpopButton(modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier.run { width(15.dp) } builds the same modifier as Modifier.width(15.dp).
        Spacer(modifier = Modifier.run { width(15.dp) })
        // width(0.dp) plus weight(1f) splits the width left after the three 15dp spacers evenly
        // between the two boxes. Each box's height is then width / 3.7058823, so a 150dp box is
        // about 40dp tall.
        Box(
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
                .aspectRatio(3.7058823f)
                .border(0.5.dp, colorResource(R.color.color_cccccc), RoundedCornerShape(21.dp))
                .background(colorResource(R.color.white), RoundedCornerShape(21.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(id = R.string.text_setting),
                color = colorResource(R.color.color_4d4d4d),
                fontSize = 6.dpToTextUnit,
                fontWeight = FontWeight.W600
            )
        }
        Spacer(modifier = Modifier.width(15.dp))
        Box(
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
                .aspectRatio(3.7058823f)
                .background(colorResource(R.color.color_4C4C4C), RoundedCornerShape(21.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(id = R.string.text_open),
                color = colorResource(R.color.white),
                fontSize = 6.dpToTextUnit,
                fontWeight = FontWeight.W600
            )
        }
        Spacer(modifier = Modifier.width(15.dp))
    }
}

/**
 * Bluetooth-popup card whose 172dp picture box is drawn according to data.type, with the caller's
 * content below it. As in velroZaItem, the caller's modifier (and its click) applies to the
 * picture box only.
 */
@Composable
fun EarpopItem(modifier: Modifier, data: MaterialData, content: ItemContent) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // The caller's modifier comes first, so its click area covers the same rounded, bordered
        // 172dp box that the corner clip and border are applied to.
        val mod = modifier.fillMaxWidth().height(172.dp).clipRoundedCorners(12f).borderRounded(
            12f,
            1.dp,
            colorResource(R.color.black_ar5)
        )
        Box(
            modifier = mod
        ) {
            // data.type is matched exactly: "VIDEO" gets a preview frame with gauges, "STATIC" and
            // "DYNAMIC" get a themed background with the photo. Any other value, including null,
            // falls to a plain picture.
            when (data.type) {
                "VIDEO" -> {
                    AsyncImage(
                        model = data.video?.previewUrl,
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    // This request is built from a placeholder drawable and a fixed 96×55 size
                    // rather than a URL. Laid at full width along the bottom, it forms the
                    // backdrop for the text, gauges and buttons stacked over it.
                    AsyncImage(
                        model =
                        ImageRequestBuilder(context).apply {
                            placeholder(R.drawable.ill_bluetooth_headset_bg)
                            size(SizeResolver(imageSize(96, 55)))
                        }.build(),
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Two string resources are joined with a single space into one centred
                        // line.
                        Text(
                            text = stringResource(R.string.bluetooth_matched) + " " +
                                stringResource(R.string.dialog_permission_location_bluetooth_target),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.black),
                            fontSize = 8.dpToTextUnit,
                            fontWeight = FontWeight(510)
                        )
                        Spacer(Modifier.height(10.dp))
                        // The centred gauges come next, then a 9-unit gap through spacerHeight,
                        // then the button row, all stacked from the top of the bottom-aligned
                        // column.
                        earpopVideoDisplay(Modifier.align(Alignment.CenterHorizontally))
                        spacerHeight(9f, Modifier)
                        EarpopButton()
                    }
                }

                "STATIC", "DYNAMIC" -> {
                    // transformToUiTheme runs again only when backgroundTheme changes; other field
                    // changes on data reuse the cached pair. Its first value is the full-card
                    // background placeholder and its second the bottom overlay placeholder.
                    val uiTheme = remember(data.backgroundTheme) {
                        data.transformToUiTheme()
                    }
                    // Drawing order is themed background, then the cropped small photo over it,
                    // then the bottom overlay, then the text and buttons column.
                    AsyncImage(
                        model = ImageRequestBuilder(context).apply {
                            placeholder(uiTheme.first)
                            size(SizeResolver(imageSize(96, 96)))
                        }.build(),
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                    val picUrl = data.photo?.smallPicUrl
                    AsyncImage(
                        model = picUrl,
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    AsyncImage(
                        model =
                        ImageRequestBuilder(context).apply {
                            placeholder(uiTheme.second)
                            size(SizeResolver(imageSize(224, 160)))
                        }.build(),
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The gauges are pushed to the right edge with a 15dp inset, above the
                        // caption.
                        EarpopImageDisplay(Modifier.align(Alignment.End).padding(end = 15.dp), data)
                        Spacer(modifier = Modifier.height(8.dp))
                        // The caption is white when needLight() is true and black otherwise,
                        // matching the tint EarpopImageDisplay gives its labels.
                        Text(
                            text = stringResource(R.string.bluetooth_matched) + " " +
                                stringResource(R.string.dialog_permission_location_bluetooth_target),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = if (data.needLight()) colorResource(R.color.white) else colorResource(R.color.black),
                            fontSize = 8.dpToTextUnit,
                            fontWeight = FontWeight(510)
                        )
                        spacerHeight(8f, Modifier)
                        EarpopButton()
                    }
                }

                else -> {
                    // For other types, GIF photos load the small picture and all others the middle
                    // one, at the photo's own clamped ratio.
                    autoSizeImage(data.photo, useSmallPic = data.photo?.isGif() == true)
                }
            }
        }
        // The caller's content follows the card inside the same column, outside the clickable box.
        content(data)
    }
    DebugText(data.id ?: "")
}

/**
 * Two gauges side by side, each a 10dp icon beside a small icon stacked over a fixed "80%" label.
 * The labels are always dark brown here, whereas EarpopImageDisplay colours them from the data.
 */
@Composable
fun earpopVideoDisplay(modifier: Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            modifier = Modifier.size(10.dp),
            contentScale = ContentScale.FillBounds,
            model = R.drawable.ic_bluetooth_headset,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(2.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top
        ) {
            AsyncImage(
                modifier = Modifier.size(12.dp, 5.dp),
                contentScale = ContentScale.FillBounds,
                model = R.drawable.ic_earpop_battery,
                contentDescription = null
            )
            Text(
                "80%",
                color = colorResource(id = R.color.dark_brown),
                fontSize = 5.dpToTextUnit,
                fontWeight = FontWeight(400)
            )
        }
        // A 15dp gap separates the battery gauge from the volume gauge.
        Spacer(modifier = Modifier.width(15.dp))
        AsyncImage(
            modifier = Modifier.size(10.dp),
            contentScale = ContentScale.FillBounds,
            model = R.drawable.ic_bluetooth_headset_volume,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(2.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top
        ) {
            AsyncImage(
                modifier = Modifier.size(8.dp, 5.dp),
                contentScale = ContentScale.FillBounds,
                model = R.drawable.ic_earpop_voice,
                contentDescription = null
            )
            Text(
                "80%",
                color = colorResource(id = R.color.dark_brown),
                fontSize = 5.dpToTextUnit,
                fontWeight = FontWeight(400)
            )
        }
    }
}

/**
 * Empty-result state: an illustration 157dp square and a centred tip 120dp below the top of the
 * available space. The tip wraps once it reaches 235dp in width.
 */
@Composable
fun emptyContent(modifier: Modifier) {
    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 120.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ill_common_widget_empty),
                contentDescription = null,
                modifier = Modifier.size(157.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                stringResource(R.string.explore_search_empty_tips),
                modifier = Modifier.widthIn(max = 235.dp),
                color = colorResource(id = R.color.light_brown),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun loadMoreContent(isLoading: Boolean) {
    // When not loading, nothing is emitted, so the footer takes no height at all.
    if (isLoading) {
        val infiniteTransition = rememberInfiniteTransition("loading")
        // Each turn runs from 0 to 360 degrees in 1000ms and then restarts, since the default
        // repeat mode of infiniteRepeatable is restart. The default easing of tween speeds up and
        // slows down within each turn.
        val degrees by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(animation = tween(1000)),
            "degrees"
        )
        // The rotation applies to the whole 56dp-tall box around its centre, and the 24dp icon
        // sits at that centre, so it spins in place.
        Box(
            Modifier
                .rotate(degrees)
                .fillMaxWidth()
                .height(56.dp)) {
            Image(
                painter = painterResource(id = R.drawable.ic_load_more),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

// This file holds part of the material composables: the description block and the post state block.

@Composable
fun materialDesc(modifier: Modifier, user: User?, desc: String) {
    // The description is trimmed and capped at two ellipsized lines. Below it, the author row
    // shows a 16dp round avatar and the nickname, and the nickname takes all remaining width
    // through weight(1F).
    Column(Modifier.fillMaxWidth()) {
        Text(text = desc.trim(), Modifier.padding(vertical = 6.dp).fillMaxWidth(), fontSize = 12.sp,
            color = colorResource(id = R.color.color_87807D), fontWeight = FontWeight(510) , overflow = TextOverflow.Ellipsis,
            maxLines = 2)
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The model is either the avatar thumbnail URL or, when the user, avatar or thumbnail
            // is null, a drawable resource id; Coil accepts both kinds of model.
            AsyncImage(
                model = user?.avatar?.thumbnailUrl ?: R.drawable.ic_main_box,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(16.dp)
                    .clip(CircleShape),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Text(
                text = user?.nickname ?: "",
                Modifier.weight(1F),
                fontSize = 12.sp,
                color = colorResource(id = R.color.light_brown),
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun materialPostState(modifier: Modifier, postState: String, desc: String) {
    // Unlike materialDesc, the description is shown untrimmed here, with at most two lines.
    Column(
        Modifier
            .fillMaxWidth()
    ) {
            Text(
                text = desc,
                Modifier.padding(vertical = 6.dp),
                color = colorResource(id = R.color.color_87807D),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

        // postState is matched exactly and case-sensitively. Only "reviewing" and "rejected" draw
        // a badge; "normal" and any other value draw nothing below the text.
        when (postState) {
            "normal" -> {}
            "reviewing" -> {
                // The badge is a pill with a translucent background, a 14dp icon and a label,
                // padded 8dp horizontally and 4dp vertically.
                Row (Modifier
                    .background(colorResource(id = R.color.my_post_reviewing_ar15),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 8.dp, vertical= 4.dp),
                    verticalAlignment = Alignment.CenterVertically

                ){
                    Image(painterResource(id = R.drawable.ic_post_reviewing),
                        null, Modifier
                            .size(14.dp)
                    )

                    Spacer(Modifier.width(2.dp))

                    Text(stringResource(id = R.string.wallpaper_reviewing),
                        color = colorResource(id = R.color.my_post_reviewing),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            "rejected" -> {
                // The rejected badge has the same layout as the reviewing one, with its own
                // colours, icon and string.
                Row (Modifier
                    .background(colorResource(id = R.color.my_post_unknow_ar15),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 8.dp, vertical= 4.dp),
                    verticalAlignment = Alignment.CenterVertically

                ){
                    Image(painterResource(id = R.drawable.ic_my_post_unknow),
                        null, Modifier
                            .size(14.dp)
                    )

                    Spacer(Modifier.width(2.dp))

                    Text(stringResource(id = R.string.my_post_review_failed),
                        color = colorResource(id = R.color.my_post_unknow),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            else -> {}
        }
    }
}

@Composable
fun renderItem(provider: WidgetInfoProvider, modifier: Modifier, data: MaterialItem, onClick: () -> Unit) {
    // ctx and the composition's coroutine scope are captured by the click actions below; Compose
    // cancels that scope when renderItem leaves the composition.
    val ctx = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Unknown itemType values match no branch and emit nothing.
    when (data.itemType) {
        "theme" -> {
            // The click action is remembered against its keys, so recompositions reuse the same
            // lambda until provider, data or ctx changes.
            val btnAction = remember(provider, data, ctx) {
                { AppLauncher.tryLaunchMaterial(ctx, provider, data) }
            }
            renderThemeItem(modifier.clickable(onClick = btnAction), data.item)
        }
        "wallpaper" -> {
            // The wallpaper click simply forwards to the caller's onClick, and onClick is a key so
            // a new callback replaces the cached one.
            val btnAction = remember(provider, data, onClick) {
                { onClick() }
            }
            renderWallpaperItem(modifier.clickable(onClick = btnAction), data.item) {
                materialDesc(Modifier, it.user, it.title ?: "")
            }
        }
        "audio-photo" -> {
            // A download is attempted only after check() returns true. When downloadFile returns
            // null, acceptAudioFile is skipped through the safe call.
            val btnAction = remember(provider, data, ctx, coroutineScope) {
                {
                    val downloader = DownloadAgent(ctx, provider, data, coroutineScope)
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
            // Typing the remembered value as () -> Unit makes the lambda discard the nullable
            // result of its final let, so it fits clickable's onClick parameter.
            val btnAction = remember<() -> Unit>(provider, data, ctx, coroutineScope) {
                {
                    DownloadAgent(ctx, provider, data, coroutineScope).run {
                        // The downloaded result and the item id go to activateLorlaZaPacket; a
                        // null download skips activation.
                        downloadFile(ctx)?.let { activateLorlaZaPacket(ctx, data.item.id, it) }
                    }
                }
            }
            LorlaZaItem(modifier.clickable(onClick = btnAction), data.item) {
                materialDesc(Modifier, it.user, it.title ?: "")
            }
        }
        "bluetooth-popup" -> {
            // The popup package is activated with the item id only when the download returns a
            // non-null result.
            val btnAction = remember(provider, data, ctx, coroutineScope) {
                {
                    val downloader = DownloadAgent(ctx, provider, data, coroutineScope)
                    val pkg = downloader.downloadFile(ctx)
                    if (pkg != null) {
                        EarPopPacket(pkg).activate(ctx, data.item.id)
                    }
                }
            }
            EarpopItem(modifier.clickable(onClick = btnAction), data.item) {
                materialDesc(Modifier, it.user, it.title ?: "")
            }
        }
    }
}

/**
 * Theme card: unlike velroZaItem, the caller's modifier wraps the whole column, so the caption
 * also lies inside its click area.
 */
@Composable
fun renderThemeItem(mod: Modifier, data: MaterialData) {
    Column(modifier = mod, verticalArrangement = Arrangement.Top) {
        // Falls back to a picture built from the preview image URL
        autoSizeImage(data.preview ?: Picture(picUrl = data.previewImg ?: ""), aspectRatio = 0.46388888f)
        // A null title becomes an empty description line, while the author row is still drawn.
        materialDesc(Modifier, data.user, data.title ?: "")
    }
    DebugText(data.id ?: "")
}

/**
 * Wallpaper card: data.item goes to autoSizeImage, so its own dimensions set the ratio, clamped
 * between 0.5625 and 1, and its middle picture is used.
 */
@Composable
fun renderWallpaperItem(mod: Modifier, data: MaterialData, content: ItemContent) {
    Column(modifier = mod, verticalArrangement = Arrangement.Top) {
        autoSizeImage(data.item)
        // The content lambda receives the same MaterialData, and renderItem uses it for the
        // caption.
        content(data)
    }
    DebugText(data.id ?: "")
}

@Composable
fun LorlaZaItem(modifier: Modifier, data: MaterialData, content: ItemContent) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // A missing type counts as "VIDEO", as when the card is applied; a video shows its
        // preview frame at the screen's 9:16, an image animation its photo.
        if ((data.type ?: "VIDEO") == "VIDEO") {
            AsyncImage(
                model = data.video?.previewUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.5625f)
                    .clip(RoundedCornerShape(12.dp)),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        } else {
            // Both branches force 0.5625, so a 180dp-wide card is always 320dp tall. GIF photos
            // load the small picture and other photos the middle one.
            autoSizeImage(data.photo, aspectRatio = 0.5625f, useSmallPic = data.photo?.isGif() == true)
        }
        content(data)
    }
    DebugText(data.id ?: "")
}

@Composable
fun EarpopImageDisplay(modifier: Modifier, data: MaterialData) {
    // The battery and volume gauges of earpopVideoDisplay, tinted like the text under them:
    // white over the coloured themes, black over the transparent one.
    val tint = if (data.needLight()) colorResource(R.color.white) else colorResource(R.color.black)
    // Only the two percentage labels take the tint; the icons keep their own drawable colours.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            modifier = Modifier.size(10.dp),
            contentScale = ContentScale.FillBounds,
            model = R.drawable.ic_bluetooth_headset,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(2.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top
        ) {
            AsyncImage(
                modifier = Modifier.size(12.dp, 5.dp),
                contentScale = ContentScale.FillBounds,
                model = R.drawable.ic_earpop_battery,
                contentDescription = null
            )
            Text("80%", color = tint, fontSize = 5.dpToTextUnit, fontWeight = FontWeight(400))
        }
        Spacer(modifier = Modifier.width(15.dp))
        AsyncImage(
            modifier = Modifier.size(10.dp),
            contentScale = ContentScale.FillBounds,
            model = R.drawable.ic_bluetooth_headset_volume,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(2.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top
        ) {
            AsyncImage(
                modifier = Modifier.size(8.dp, 5.dp),
                contentScale = ContentScale.FillBounds,
                model = R.drawable.ic_earpop_voice,
                contentDescription = null
            )
            Text("80%", color = tint, fontSize = 5.dpToTextUnit, fontWeight = FontWeight(400))
        }
    }
}
