/*
 * Compose screens for two steps of a theme install flow. Step one shows a rounded preview image
 * with a placeholder. Step two shows a select-all header above a five-column grid of selectable
 * icons. Icon items come from ThemeInstallViewModel.installStep, collected as state, and pass
 * through IconLst into one IconItemCard per item. Taps, long presses and select-all go back to the
 * view model, and each card's checkmark is drawn from the item's isSelected flag, so a selection
 * shows only once the view model emits updated items.
 */
package app.pridero.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.runtime.rememberCoroutineScope
import com.bradalor.birth.R
import app.bundle.BaseHelper
import app.push.core.BuildFlags
import app.util2.AppUtils
import app.navigation.CommonUtils
import coil.compose.AsyncImage
import app.image.AsyncImageWithPlaceholder
import app.desktop.theme.ThemeInstallViewModel
import kotlinx.coroutines.launch

/**
 * Draws one grid cell: a square image cropped to rounded corners, a check badge in its bottom-end
 * corner, and a one-line name beneath. Gesture callbacks get the item from the latest composition.
 */
@Composable
fun IconItemCard(
    item: ThemeInstallIconItem,
    onItemClicked: (ThemeInstallIconItem) -> Unit,
    onLongClicked: (ThemeInstallIconItem) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // pointerInput(Unit) does not restart its block when item changes, so the tap lambdas would
    // keep the first item they captured. They read this holder instead, and the effect below keeps
    // it pointing at the newest item.
    val itemState = remember { mutableStateOf(item) }
    val selected = remember { mutableStateOf(false) }

    LaunchedEffect(item) {
        itemState.value = item
    }

    Column(
        modifier =
            Modifier
                .padding(bottom = 25.dp)
                .padding(horizontal = 8.dp)
                .clickable { }
                // Taps and long presses are handled here
                .pointerInput(Unit) {
                    // A long press fires only onLongPress and a plain tap only onTap, so a single
                    // gesture never triggers both callbacks.
                    detectTapGestures(
                        onTap = {
                            selected.value = selected.value.not()
                            coroutineScope.launch { onItemClicked(itemState.value) }
                        },
                        onLongPress = { onLongClicked(itemState.value) }
                    )
                },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Five columns share the screen width minus the outer margin and the gaps
        val w =
            (BuildFlags.screenWidth() - BaseHelper.dipIntToPx(context, 50) - BaseHelper.dipIntToPx(context, 16) * 4) / 5
        // w is in pixels and is turned into dp for the Box width. If dipIntToPx gives 150 for 50
        // and 48 for 16 on a 1080 px screen, then w = (1080 − 150 − 4 × 48) / 5, about 147 px.
        val density = LocalDensity.current
        // 图标
        Box(modifier = Modifier.width(w.run { density.run { w.toDp() } })) {
            // This starts as null, so the first frame draws an empty square. The effect then hands
            // item.base64Image to AsyncImage as its model, and runs again only when the id or the
            // image value changes.
            val image = remember { mutableStateOf<Any?>(null) }
            LaunchedEffect(item.id, item.base64Image) {
                image.value = item.base64Image
            }
            AsyncImage(
                model = image.value,
                contentDescription = null,
                modifier =
                    CommonUtils.clipRoundedCorners(Modifier.fillMaxWidth().aspectRatio(1f), 12f),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop
            )
            // 勾选标识
            Box(modifier = Modifier.align(Alignment.BottomEnd).padding(end = 5.dp, bottom = 5.dp)) {
                Image(
                    painter =
                        when (item.isSelected) {
                            true -> painterResource(id = R.drawable.ic_theme_install_icon_check)

                            else -> painterResource(id = R.drawable.ic_theme_install_icon_uncheck)
                        },
                    contentDescription = "check"
                )
            }
        }
        Spacer(modifier = Modifier.height(5.dp))
        // 名称
        Text(
            text = item.name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            fontSize = 11.sp,
            fontWeight = FontWeight(400),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = TextStyle()
        )
    }
}

/**
 * The fixed five columns match the five-way width split in IconItemCard. No key is passed to
 * items, so cells are tracked by position.
 */
@Composable
fun IconLst(
    items: List<ThemeInstallIconItem>,
    onItemClicked: (ThemeInstallIconItem) -> Unit,
    onLongClicked: (ThemeInstallIconItem) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 25.dp)
    ) {
        items(items) { item ->
            IconItemCard(item, onItemClicked, onLongClicked)
        }
    }
}

/**
 * 安装第一步页面
 */
@Composable
fun ThemeInstallPageForStep1(data: ThemeInstallData, previewImageUrl: Any?, darkTheme: Boolean) {
    // The height fills the parent and the width follows from the ratio: 1000 dp of height gives
    // about 464 dp of width. The empty-wallpaper drawable is passed as the painter next to the
    // preview model.
    Box(modifier = Modifier.fillMaxSize(), Alignment.TopCenter) {
        // 壁纸背景
        AsyncImageWithPlaceholder(
            model = previewImageUrl,
            contentScale = ContentScale.Crop,
            alignment = Alignment.TopCenter,
            painter = painterResource(R.drawable.ill_wallpaper_upload_content_empty),
            modifier =
                CommonUtils.clipRoundedCorners(
                    Modifier.fillMaxHeight().aspectRatio(0.4635514f),
                    16f
                )
        )
    }
}

/**
 * 安装第二步页面
 */
@Composable
fun ThemeInstallPageForStep2(modifier: Modifier, data: ThemeInstallData, viewModel: ThemeInstallViewModel, darkTheme: Boolean) {
    val installSteps by viewModel.installStep.collectAsState()
    // This flag tracks only this page's own taps. It starts false whenever the page enters
    // composition and is not derived from the items' isSelected flags.
    val selectAll = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 17.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 全选按钮
        Row(modifier = Modifier.padding(horizontal = 8.dp)) {
            Box(modifier = Modifier.weight(1f).padding(end = 8.dp), contentAlignment = Alignment.CenterStart) {
                Text(stringResource(R.string.theme_install_step_install_icon_top_tips),
                    textAlign = TextAlign.Start, fontSize = 12.sp, fontWeight = FontWeight(400),
                    color = AppUtils.getBoxColors().textPrimary,
                    style = TextStyle())
            }
            Text(
                text = when (selectAll.value) {
                    true -> stringResource(R.string.theme_install_step_install_icon_deselect_all)
                    else -> stringResource(R.string.theme_install_step_install_icon_select_all)
                },
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                color = AppUtils.getBoxColors().textSecondary,
                textAlign = TextAlign.Right,
                style = TextStyle(),
                modifier = Modifier.clickable {
                    // The flag is flipped before the call, so the view model gets the new value:
                    // the first tap sends true and the second sends false.
                    selectAll.value = selectAll.value.not()
                    viewModel.selectAll(selectAll.value)
                }
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
        // 图标列表
        if (installSteps.isEmpty()) {
            // This is shown while the list is empty. IconLst is still composed after it, with no
            // items to draw.
            Box(modifier = Modifier.fillMaxSize()) {
                Text(text = stringResource(id = R.string.text_loading), modifier = Modifier.align(Alignment.Center))
            }
        }
        // A long press passes the context along with the item, while a tap passes only the item.
        IconLst(items = installSteps, onItemClicked = {
            viewModel.onIconItemClicked(it)
        }, onLongClicked = {
            viewModel.onIconItemLongClicked(context, it)
        })
    }
}
