/*
 * Renders the explore gallery as a horizontal row of square preview cards, each with its name
 * below and a fading action pill over the image. ExploreCardGallery keeps the selected index in
 * remembered state and updates it from press positions. It passes the data, that index and onAdd
 * to ExploreCardLambda, which emits one ExploreCard per item. ExploreCard loads the preview with
 * Coil, adds a VIP badge when the item's config asks for one, and lays CardMenu over the image.
 * CardMenu shows the pill only on the selected card.
 */
package app.zentenix.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.bradalor.birth.R

import io.belvinor.android.box.data.ExploreItemData

/**
 * Draws a gradient pill at the top of the card, with a label and icon that depend on needVip; a
 * tap calls onAdd in either mode.
 */
@Composable
fun CardMenu(
    modifier: Modifier = Modifier,
    visible: Boolean,
    needVip: Boolean,
    onAdd: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // When visible turns false the pill fades out and is then removed, so a hidden menu takes
        // no taps.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                Column {
                    // Padding comes before clip, so the 12dp is an outer margin; clip comes before
                    // background and clickable, so both the fill and the press ripple stay inside
                    // the 16dp rounded shape.
                    Box(
                        modifier = Modifier
                            .padding(12.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(color = Color.White.copy(0.2f))
                            .clickable { onAdd() },
                    ) {
                        Row(
                            modifier = Modifier
                                .background(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF8BFF9F),
                                            Color(0xFF00EAFF),
                                        ),
                                    )
                                )
                                .padding(
                                    horizontal = 12.dp,
                                    vertical = 6.dp,
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Free items get a 12dp plus icon before the label; VIP items show the
                            // text alone.
                            if (!needVip) {
                                Image(
                                    painter = painterResource(R.drawable.ic_action_add),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .size(12.dp),
                                )
                            }
                            Text(
                                text = stringResource(if (needVip) R.string.vip else R.string.explore_card_add),
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 13.sp,
                                ),
                            )
                        }
                    }
                }
            },
        )
    }
}

/**
 * Lays out one card: a square preview filling the height that is left over, then the item name;
 * visible affects only the menu, not the image or badge.
 */
@Composable
internal fun ExploreCard(
    modifier: Modifier = Modifier,
    data: ExploreItemData<*>,
    visible: Boolean,
    onAdd: () -> Unit,
) {
    // A null config and a null flag both count as not VIP, since only an exact true passes.
    val needVip = data.config?.needVip == true
    val context = LocalContext.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the box the column height left after the spacer and text, and
        // aspectRatio with height constraints first takes the width from that height, so 300px
        // tall becomes 300px wide; the Int in RoundedCornerShape is a percent of the shorter side.
        Box(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(1f, true)
                .clip(RoundedCornerShape(13)),
            content = {
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .apply {
                            data(data.config?.previewImg)
                            // Placeholder and error use the same black color, so a preview that is
                            // still loading looks the same as one that failed.
                            placeholder(R.color.black)
                            error(R.color.black)
                        }
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                if (needVip) {
                    // Box draws its children in order, so the badge lies over the image, and
                    // CardMenu, added last at the top start, lies over both.
                    Image(
                        painter = painterResource(R.drawable.ic_standby_explore_vip_badge),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(12.dp)
                            .size(32.dp)
                    )
                }
                CardMenu(
                    visible = visible,
                    needVip = needVip,
                    onAdd = onAdd,
                )
            },
        )
        // The 8dp gap and the name are measured first; the weighted box above takes the rest of
        // the height.
        Spacer(modifier = Modifier.height(8.dp))
        Text(data.name, style = TextStyle(color = Color.White, fontSize = 14.sp))
    }
}

/**
 * Selection is kept here, not in listState, and changes only on a press; the new value reaches the
 * cards through ExploreCardLambda on the next recomposition.
 */
@Suppress("LocalVariableName")
@Composable
internal fun ExploreCardGallery(
    modifier: Modifier = Modifier,
    data: List<ExploreItemData<*>>,
    listState: LazyListState,
    onAdd: (ExploreItemData<*>) -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // -1 means no card is selected and is also the starting value, so no menu shows until a card
    // is pressed.
    val current_index = remember { mutableIntStateOf(-1) }

    BoxWithConstraints(
        modifier = modifier,
        content = {
            val selectedIndex = current_index.intValue

            LazyRow(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit, {
                        // Layout info is read when the press happens, so it reflects the current
                        // scroll position. A press on a card that is
                        // only partly scrolled in resets the selection to -1.
                        detectTapGestures(
                            onPress = { _pos ->
                                // Only a card resting at the start of the row can be selected
                                val card = listState.layoutInfo.visibleItemsInfo.firstOrNull {
                                    // Item bounds are half open: with offset 0 and size 300, x
                                    // from 0 up to but not including 300 matches, and a press at
                                    // 300 falls on the next item.
                                    _pos.x >= it.offset && _pos.x < it.offset + it.size
                                }
                                current_index.intValue = if (card != null && card.offset == 0) card.index else -1
                            },
                        )
                    }),
                state = listState,
                horizontalArrangement = Arrangement.Start,
                content = {
                    ExploreCardLambda(data, selectedIndex, onAdd, 0).invoke(this)
                },
            )
        },
    )
}
