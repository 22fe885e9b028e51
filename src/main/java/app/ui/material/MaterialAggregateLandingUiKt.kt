/*
 * Renders a landing page for aggregated recommendations from a LandingViewModel. The screen
 * composable starts one load, paints the page with the keyword data's background colour, and draws
 * a back button over the content. The content composable collects the loading, list, detail and
 * keyword flows and shows one of three states: a looping loading animation, an error view whose
 * retry calls loadOnce again, or a banner with a gradient fade under a two-column staggered grid
 * filled by ExploreItemContent. The widget item composables size preview images by widget family,
 * and the group composable fits three items per row based on screen width.
 */
@file:JvmName("MaterialAggregateLandingUiKt")

package app.ui.material

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bradalor.birth.R
import io.belvinor.android.box.data.AggRecommendData
import io.belvinor.android.box.data.ExploreItemData
import app.bundle.BaseHelper
import app.push.core.BuildFlags
import app.ui.base.dpToTextUnit
import app.track.WidgetInfoProvider
import app.ui.material.ExploreItemContent

/**
 * Reads backgroundColor from the data and falls back to "#3B3B3B" when the data or the field is
 * null. parseColor throws on a string it cannot parse, and runCatching turns that into the same
 * fallback. Both the page backdrop and the banner gradient call this, so they always resolve to
 * the same colour.
 */
@Composable
fun AggRecommendBgColor(data: AggRecommendData?): Color {
    val backgroundColor = data?.backgroundColor ?: "#3B3B3B"
    // 颜色解析失败时回退到默认背景色
    return runCatching {
        Color(android.graphics.Color.parseColor(backgroundColor))
    }.getOrElse {
        Color(android.graphics.Color.parseColor("#3B3B3B"))
    }
}

@Composable
@JvmName("materialAggregateLandingScreen")
fun MaterialAggregateLandingScreen(
    widgetInfoProvider: WidgetInfoProvider,
    viewModel: LandingViewModel,
) {
    // This is null when no dispatcher owner is provided; the safe calls in the click handler then
    // make the back button do nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current

    // 背景色随状态变化发生变化
    val keywordData = viewModel.keywordFlow.collectAsState().value

    // The effect is keyed on the view model, so it runs on first composition and runs again only
    // if a different view model instance is passed in.
    LaunchedEffect(key1 = viewModel, block = { viewModel.loadOnce() })
    // Children draw in declaration order, so the back button comes last and sits above the banner
    // and the grid.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AggRecommendBgColor(keywordData))
    ) {
        MaterialAggregateLandingContent(widgetInfoProvider, viewModel)
        // 返回按钮
        Image(
            painter = painterResource(id = R.drawable.ic_navbar_back_with_bg),
            contentDescription = null,
            modifier = Modifier
                .statusBarsPadding()
                .clickable(
                    onClick = {
                        backDispatcher?.onBackPressedDispatcher?.onBackPressed()
                    }
                )
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .size(38.dp)
        )
    }
}

/**
 * Collects the view model's four flows and chooses one state each time any of them emits. The
 * empty view's retry goes back through loadOnce, which returns control to the loading branch
 * through the same flows.
 */
@Composable
@JvmName("materialAggregateLandingContent")
fun MaterialAggregateLandingContent(
    widgetInfoProvider: WidgetInfoProvider,
    viewModel: LandingViewModel
) {
    val context = LocalContext.current
    val loadingData by viewModel.loadingState.collectAsState()
    val list by viewModel.listFlow.collectAsState()
    val detailList by viewModel.detailFlow.collectAsState()
    val keywordData by viewModel.keywordFlow.collectAsState()

    // Loading is checked first, so any data already loaded is hidden while loading is true. The
    // grid shows when either list has items. For example, if list is empty and detailList has 3
    // entries, the grid still appears. The error view shows only when keyword data is null or both
    // lists are empty.
    when {
        loadingData -> MaterialAggregateLandingLoading()
        keywordData == null || (list.isEmpty() && detailList.isEmpty()) -> {
            EmptyUI { viewModel.loadOnce() }
        }
        else -> {
            Box {
                // The banner spans the full width at an aspect ratio of 1.875. On a 360dp-wide
                // screen that gives a height of 192dp.
                val backgroundResource =
                    keywordData?.banner?.picUrl
                AsyncImage(
                    model = backgroundResource,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.875f),
                    contentScale = ContentScale.Crop,
                )
                // This overlay has the same size as the banner. It fades from transparent to the
                // background colour at 60% alpha, then to the full colour at the bottom, so the
                // banner blends into the page backdrop.
                Box(
                    modifier = Modifier
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    AggRecommendBgColor(keywordData).copy(alpha = 0.6f),
                                    AggRecommendBgColor(keywordData),
                                )
                            )
                        )
                        .fillMaxWidth()
                        .aspectRatio(1.875f)
                )
                // The grid starts at the top of the Box, over the banner and its gradient. Any
                // offset below the banner must therefore come from the items the grid emits.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                ) {
                    // Emits the grid items from all four collected values; the context is passed
                    // in because this call runs inside the grid's item scope.
                    ExploreItemContent(
                        keywordData,
                        detailList,
                        widgetInfoProvider,
                        list,
                        context
                    )
                }
            }
        }
    }
}

/**
 * Loads the Lottie file from assets and loops it forever, 150dp square, at the centre of the
 * screen.
 */
@Composable
@JvmName("materialAggregateLandingLoading")
fun MaterialAggregateLandingLoading() {
    val composition by
        rememberLottieComposition(LottieCompositionSpec.Asset("festival-loading.json"))
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LottieAnimation(
            composition,
            modifier = Modifier
                .size(150.dp)
                .align(Alignment.Center),
            iterations = LottieConstants.IterateForever,
        )
    }
}

/**
 * Header for the grid. The empty box uses the same 1.875 aspect ratio as the banner, so the title
 * starts just below the banner drawn behind it. A null title or description renders as empty text.
 */
@Composable
@JvmName("materialAggregateLandingTop")
fun MaterialAggregateLandingTop(keywordData: AggRecommendData?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 12.dp,
                end = 12.dp,
                bottom = 20.dp
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // 顶海报占位
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.875f)
        )

        Text(
            text = keywordData?.title ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 24.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = keywordData?.description ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Shows one widget preview with its name below it. The image height is fixed at heightItem and its
 * width comes from the aspect ratio. For example, a 100dp height with the default ratio of 2.1226
 * gives a width of about 212dp.
 */
@Composable
@JvmName("aggregateLandingWidgetItem")
fun AggregateLandingWidgetItem(
    modifier: Modifier,
    heightItem: Dp,
    item: ExploreItemData<*>,
) {
    val context = LocalContext.current
    // The ratios match the decode sizes below: 987/465 ≈ 2.1226 and 987/1035 ≈ 0.9536. The ratio
    // is picked from the widgetFamily string, while the decode size is picked from the
    // isSmallWidget and isMediumWidget flags.
    val aspectRatio = when (item.widgetFamily) {
        "small" -> 1f
        "large" -> 0.9536232f
        else -> 2.1225805f
    }
    val config = item.config
    // Asks Coil to decode at a fixed pixel size per widget kind instead of the image's own size. A
    // null config or previewImg gives the request no data.
    val imageRequest = ImageRequest.Builder(context).apply {
        data(data = config?.previewImg)
        size(
            when {
                item.isSmallWidget -> Size(465, 465)
                item.isMediumWidget -> Size(987, 465)
                else -> Size(987, 1035)
            }
        )
    }.build()

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        // FillBounds stretches the image to the box. The decode sizes and aspect ratios share the
        // same proportions, so the preview keeps its shape when the family and the flags agree.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier
                .height(heightItem)
                .aspectRatio(aspectRatio)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.height(6.dp))
        // A null name shows as empty. Long names are cut to one ellipsized line so every item
        // keeps the same height.
        Text(
            text = item.name.orEmpty(),
            color = colorResource(id = R.color.white),
            fontSize = 11.dpToTextUnit,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Error view with an illustration, two failure messages and a pill-shaped reload button. onRetry
 * runs on every tap, with no guard against repeated taps.
 */
@Composable
@JvmName("emptyUi")
fun EmptyUI(
    onRetry: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.ill_agg_recommend_load_error),
                contentDescription = null,
                modifier = Modifier
                    .width(113.dp)
                    .height(104.dp)
            )
            Spacer(modifier = Modifier.height(50.dp))
            Text(
                text = stringResource(id = R.string.text_load_failure),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(id = R.string.text_load_failure_network_error),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Modifier order matters here: the border and the click area are applied before the
            // padding, so both cover the whole padded pill and not just the text.
            // RoundedCornerShape(50) means 50 percent, which gives fully rounded ends.
            Text(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = Color.White,
                        shape = RoundedCornerShape(50)
                    )
                    .clickable { onRetry() }
                    .padding(
                        horizontal = 25.dp,
                        vertical = 10.dp
                    ),
                text = stringResource(id = R.string.text_reload),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )
        }
    }
}


/**
 * Lays the widget items out in wrapping rows on a rounded light-gray card.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@JvmName("aggregateLandingWidgetGroupItem")
fun AggregateLandingWidgetGroupItem(
    provider: WidgetInfoProvider,
    modifier: Modifier,
    data: List<ExploreItemData<*>>
) {
    val context = LocalContext.current
    // 一行三个组件，扣除两侧及间距后均分屏幕宽度
    val itemWidth =
        (BuildFlags.getScreenWidth() - BaseHelper.dipIntToPx(context, 68)) / 3
    // This one value is passed as both the item width and the image height, so a small widget
    // (ratio 1) fills its cell exactly.
    val itemWidthDp = with(LocalDensity.current) { itemWidth.toDp() }

    val list = data
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.light_gray_ar15),
                RoundedCornerShape(12.dp)
            ),
    ) {
        BoxWithConstraints {
            Column {
                // The two spacers together leave a 25dp gap above the first row.
                Spacer(modifier = Modifier.height(10.dp))
                Spacer(modifier = Modifier.height(15.dp))
                // FlowRow starts a new row whenever the next item no longer fits. With the
                // computed width and 6dp gaps, that gives three items per row.
                FlowRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    list.forEach { item ->
                        AggregateLandingWidgetItem(
                            modifier = Modifier
                                .width(itemWidthDp),
                            heightItem = itemWidthDp,
                            item = item
                        )
                    }
                }
            }
        }
    }
}
