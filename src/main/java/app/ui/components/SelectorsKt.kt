/*
 * Builds the Compose pickers for widget settings: colour, background, text and style selectors.
 * Each tile composable here delegates to CommonSelectorItem, which draws the selection border,
 * inset and clip. ForegroundSelector and BackgroundSelector wrap their content composables in a
 * SettingSection titled by a string resource. The Widget* functions sit above them and build the
 * option lists. The viewModel overloads collect StateFlows from WidgetViewModel and pass plain
 * values down, and the adapters reduce the inner (index, item) callbacks to single-item callbacks
 * that end in the view model's update methods.
 */
@file:JvmName("SelectorsKt")
@file:JvmMultifileClass

package app.ui.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import app.enums.AnalyticsEvents.LocalAnalyticsTracker
import com.google.accompanist.flowlayout.FlowRow
import theme.BoxTheme
import app.widget.store.WidgetViewModel

/**
 * Eighteen SolidVariant entries built from packed Int values; the same integers, in the same
 * order, appear again as ErrorState entries in WidgetForegroundSelector, so editing one list does
 * not change the other.
 */
val palette = listOf(
    SolidVariant(-1),
    SolidVariant(-14935012),
    SolidVariant(-725541),
    SolidVariant(-1386282),
    SolidVariant(-2236963),
    SolidVariant(-3286818),
    SolidVariant(-2893112),
    SolidVariant(-3624285),
    SolidVariant(-3035263),
    SolidVariant(-4747913),
    SolidVariant(-7039852),
    SolidVariant(-7234689),
    SolidVariant(-8480379),
    SolidVariant(-8679277),
    SolidVariant(-10066589),
    SolidVariant(-11509398),
    SolidVariant(-10393008),
    SolidVariant(-9809838),
)

@Composable
@JvmName("foregroundSelector")
fun ForegroundSelector(
    modifier: Modifier,
    selection: FgSelectorUiState<ViewState>,
    selected: ViewState,
    onChanged: (Int, ViewState) -> Unit,
) {
    // LocalContext can only be read inside a composable, so it is captured here and handed to
    // ForegroundSelectorContent as an ordinary argument.
    val context = LocalContext.current
    // SettingSection supplies the R.string.font_color title and places the content lambda below
    // it.
    SettingSection(modifier, R.string.font_color) {
        ForegroundSelectorContent(
            selection = selection,
            selected = selected,
            onChanged = onChanged,
            context = context
        )
    }
}

@Composable
@JvmName("backgroundSelector")
fun BackgroundSelector(
    modifier: Modifier,
    selection: BgSelectorUiState,
    selected: Variant,
    onChanged: (Int, Variant) -> Unit,
) {
    val context = LocalContext.current
    // The analytics tracker is read from the composition next to the context and forwarded to
    // BackgroundSelectorContent; the foreground path passes no tracker.
    val analytics = LocalAnalyticsTracker.current
    SettingSection(modifier, R.string.text_background) {
        BackgroundSelectorContent(
            selection = selection,
            selected = selected,
            context = context,
            analytics = analytics,
            onChanged = onChanged
        )
    }
}

@Composable
@JvmName("backgroundSelectorItem")
fun BackgroundSelectorItem(modifier: Modifier, imageRes: Int, titleRes: Int, selected: Boolean) {
    // Stacks the tile above its caption, centred horizontally, with a 5dp gap between them.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        EnabledContainer(null, true) {
            CommonSelectorItem(modifier, selected) {
                // The image has no content description; the caption text below is its only label.
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        Spacer(Modifier.height(5.dp))
        Text(
            text = stringResource(titleRes),
            color = BoxTheme.colors.primary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
@JvmName("circleColorSelectorItem")
fun CircleColorSelectorItem(modifier: Modifier, borderColor: Color, color: Color, selected: Boolean) {
    // Fixed 32dp circle with a transparent background, so only the inner Box colour shows. When
    // selected, the 5dp inset is applied after the size, so the swatch shrinks to 32 - 5 - 5 =
    // 22dp inside the ring.
    CommonSelectorItem(
        modifier = modifier.size(32.dp),
        selected = selected,
        backgroundColor = Color.Transparent,
        borderColor = borderColor,
        borderShape = CircleShape,
        shape = CircleShape
    ) {
        // The swatch fills whatever space is left after the selection inset and is clipped to a
        // circle by CommonSelectorItem.
        Box(Modifier.fillMaxSize().background(color))
    }
}

@Composable
@JvmName("circleDrawableSelectorItem")
fun CircleDrawableSelectorItem(modifier: Modifier, borderColor: Color, selected: Boolean) {
    CommonSelectorItem(
        modifier = modifier.size(32.dp),
        selected = selected,
        backgroundColor = Color.Transparent,
        borderColor = borderColor,
        borderShape = CircleShape,
        shape = CircleShape
    ) {
        // Same 32dp circle layout as CircleColorSelectorItem, but it shows the ic_color_pane
        // drawable instead of a flat colour.
        Image(
            painter = painterResource(R.drawable.ic_color_pane),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Selectable tile: when [selected], the tile gets a 3dp border in [borderColor] and
 * is inset by 5dp inside that border.
 */
@Composable
@JvmName("commonSelectorItem")
fun CommonSelectorItem(
    modifier: Modifier,
    selected: Boolean,
    backgroundColor: Color = BoxTheme.colors.background,
    borderColor: Color = BoxTheme.colors.primary,
    borderShape: RoundedCornerShape = RoundedCornerShape(12.dp),
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    content: @Composable BoxScope.() -> Unit,
) {
    // Order matters: the border is drawn at the outer bounds, clip confines content to
    // borderShape, then padding shrinks the area. With the 3dp border and 5dp padding this leaves
    // a 2dp gap between ring and content. Unselected tiles skip all three steps, so their content
    // fills the full size.
    val outerModifier = if (selected) {
        modifier.border(3.dp, borderColor, borderShape).clip(borderShape).padding(5.dp)
    } else {
        modifier
    }
    // Background and clip use shape (8dp corners by default), while the border uses borderShape
    // (12dp by default), so the inner corners have a smaller radius than the outer ring.
    Box(modifier = outerModifier.background(backgroundColor, shape).clip(shape)) {
        content()
    }
}

@Composable
@JvmName("circleTextSelectorItem")
fun CircleTextSelectorItem(modifier: Modifier, borderColor: Color, selected: Boolean) {
    // Unlike the other circle items, no backgroundColor is passed, so the theme background default
    // fills the circle behind the text.
    CommonSelectorItem(
        modifier = modifier.size(32.dp),
        selected = selected,
        borderColor = borderColor,
        borderShape = CircleShape,
        shape = CircleShape
    ) {
        // align is available because the content lambda runs with a BoxScope receiver.
        Text(stringResource(R.string.text_default), Modifier.align(Alignment.Center))
    }
}

@Composable
fun FlowTextSelector(
    modifier: Modifier = Modifier,
    data: List<String>,
    selectedIndex: Int,
    onChanged: (Int, String) -> Unit,
) {
    // The 15dp spacing applies both between items in a row and between wrapped rows.
    FlowRow(modifier, mainAxisSpacing = 15.dp, crossAxisSpacing = 15.dp) {
        // Selection is by index only. A selectedIndex outside the list highlights nothing, and
        // duplicate strings are still told apart by their positions.
        data.forEachIndexed { index, text ->
            TextSelectorItem(
                modifier = Modifier.clickable { onChanged(index, text) },
                text = text,
                selected = index == selectedIndex
            )
        }
    }
}

/** Falls back to the first item when [selected] is not in [data]. */
@Composable
fun FlowTextSelector(
    modifier: Modifier,
    data: List<Int>,
    selected: Int?,
    formatter: (Int) -> String,
    onChanged: (Int) -> Unit,
) {
    // Formatted labels are cached until data or formatter changes; passing a new formatter lambda
    // on every recomposition rebuilds them each time.
    val texts = remember(data, formatter) { data.map { formatter(it) } }
    // indexOf uses equals, so a null selected or a value absent from data yields -1, which maps to
    // 0. Example: data [10, 20, 30] with selected 25 highlights 10. With empty data the index is 0
    // but there is no item, so nothing is highlighted.
    val selectedIndex = remember(data, selected) {
        val index = data.indexOf(selected)
        if (index < 0) 0 else index
    }
    // Maps the inner (index, text) callback back to the Int at that index; texts and this lambda
    // are both keyed on the same data, so the index stays within that list.
    val onSelect = remember(data, onChanged) {
        { index: Int, _: String -> onChanged(data[index]) }
    }
    FlowTextSelector(modifier, texts, selectedIndex, onSelect)
}

/** The sheet always lays out from [Modifier]; [modifier] is not applied. */
@Composable
@JvmName("simpleSheetSelector")
fun SimpleSheetSelector(
    modifier: Modifier,
    list: List<String>,
    onItemListener: (String) -> Unit
) {
    // Because the inset padding comes first, the white background and its 16dp top corners are
    // drawn only inside the area above the navigation bar.
    Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth()
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart=16.dp,
                        topEnd = 16.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                ),
        horizontalAlignment = Alignment.CenterHorizontally) {

            // The heading is a literal in code rather than a string resource, so changing it means
            // editing this call.
            Text(
                text = "请选择",

                modifier = Modifier.padding(16.dp),
                color = colorResource(R.color.medium_gray),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )

        LazyColumn {
            // Clickable is applied before the 16dp padding, so the whole full-width row is the tap
            // target. The callback receives the string itself, so duplicate entries cannot be told
            // apart.
            items(list) { item ->
                Text(
                    text = item,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemListener(item) }
                        .padding(16.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
        }
}

@Composable
@JvmName("squareColorSelectorItem")
fun SquareColorSelectorItem(modifier: Modifier, color: Color, selected: Boolean) {
    // 44dp square tile that keeps CommonSelectorItem's theme defaults for background, border
    // colour and 12dp/8dp corners.
    CommonSelectorItem(modifier.size(44.dp), selected) {
        Box(Modifier.fillMaxSize().background(color))
    }
}

@Composable
@JvmName("textSelectorItem")
fun TextSelectorItem(modifier: Modifier, text: String, selected: Boolean) {
    // Width grows with the text from a 44dp minimum at a fixed 44dp height; the selected label
    // turns bold, so its tile can widen when selected.
    CommonSelectorItem(modifier.widthIn(min = 44.dp).height(44.dp), selected) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 12.dp),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/** The selector always lays out from [Modifier]; [modifier] is not applied. */
@Composable
fun WidgetBackgroundSelector(
    modifier: Modifier = Modifier,
    viewModel: WidgetViewModel,
    list: List<Variant> = emptyList()
) {
    val context = LocalContext.current

    // Both flows are collected here, so each new background or widget family value recomposes this
    // function and rebuilds the option list in the inner overload.
    val bgStateFlow = viewModel.background.collectAsState()
    val widgetFamily = viewModel.widgetFamily.collectAsState().value

    // The update lambda is remembered per view model, so the inner selector gets the same callback
    // until a different view model is passed.
    WidgetBackgroundSelector(
            Modifier,
            widgetFamily,
            bgStateFlow.value,
            remember(viewModel) {
                { item: Variant -> viewModel.updateBackground(item) }
            },
            list
        )
}

/** [modifier] and [titleRes] are not applied; the selector uses [Modifier] and R.string.font_color. */
@Composable
fun WidgetForegroundSelector(modifier: Modifier, viewModel: WidgetViewModel, titleRes: Int) {
    // Collecting the foreground flow recomposes this selector on every new value, keeping the
    // current ViewState as the highlighted item.
    val state = viewModel.foreground.collectAsState()
    val selected = state.value

    WidgetForegroundSelector(
            modifier = Modifier,
    selected = selected,
    onChanged = remember(viewModel) {
        { item: ViewState -> viewModel.updateForeground(item) }
    }
    )
}

/** Offers [list] followed by the none, current picture and picker entries. */
@Composable
fun WidgetBackgroundSelector(
    modifier: Modifier,
    widgetFamily: String,
    selected: Variant,
    onChanged: (Variant) -> Unit,
    list: List<Variant>,
) {
    // Carries the chosen picture's path into the Picture2 entry; when selected is not a Picture2,
    // that entry is built with a null path.
    val value = (selected as? Picture2)?.path
    // Indices given to BackgroundSelector count the caller's entries first. Example: with three
    // caller entries, NoneVariant is index 3, Picture2 is 4 and SelectedVariant is 5.
    val combinedList = list + listOf(NoneVariant.INSTANCE, Picture2(value), SelectedVariant.INSTANCE)

    // The index from BackgroundSelector is dropped; only the chosen Variant reaches onChanged.
    BackgroundSelector(
            modifier,
            BgSelectorUiState(widgetFamily, combinedList),
            selected,
        remember(onChanged) {
            { _: Int, item: Variant -> onChanged(item) }
        }
    )
}

@Composable
fun WidgetForegroundSelector(
    modifier: Modifier,
    selected: ViewState,
    onChanged: (ViewState) -> Unit
) {
    // Color.Black is converted to a packed ARGB Int because ItemState takes an Int.
    val binary = Color.Black.toArgb()

    // The list is not remembered, so it is rebuilt on every recomposition. Its order is
    // DefaultForeground, the black ItemState, then the eighteen palette values wrapped in
    // ErrorState, twenty entries in all.
    val selection = FgSelectorUiState(
        listOf(
            DefaultForeground,
            ItemState(binary),
            ErrorState(-1),
            ErrorState(-14935012),
            ErrorState(-725541),
            ErrorState(-1386282),
            ErrorState(-2236963),
            ErrorState(-3286818),
            ErrorState(-2893112),
            ErrorState(-3624285),
            ErrorState(-3035263),
            ErrorState(-4747913),
            ErrorState(-7039852),
            ErrorState(-7234689),
            ErrorState(-8480379),
            ErrorState(-8679277),
            ErrorState(-10066589),
            ErrorState(-11509398),
            ErrorState(-10393008),
            ErrorState(-9809838),
        )
    )

    // As on the background path, the index is discarded and only the ViewState is passed on.
    ForegroundSelector(
            modifier,
            selection,
            selected,
            remember(onChanged) {
                { _: Int, item: ViewState -> onChanged(item) }
            }
    )
}

@Composable
fun WidgetStyleSelector(
    modifier: Modifier = Modifier,
    list: List<IntBooleanHolder>,
    selected: Int,
    onChanged: (Int) -> Unit,
) {

    // The image size is fixed at 90 by 90 dp and computed once per composition.
    val imageSize = remember { DpSize(90.dp, 90.dp) }

    SettingSection(modifier, R.string.style) {
        // WidgetStyleRow2 returns a function value, and the trailing parentheses invoke it at once
        // inside the section; without them the row would not be composed.
        WidgetStyleRow2(list, imageSize, onChanged, selected)()
    }

}
