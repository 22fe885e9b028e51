/*
 * Builds the Compose screen for a user's personal shared-music page. The page puts a toolbar above
 * a pull-to-refresh list, over a drawn background. The toolbar's back image finishes the activity,
 * and its title animates in only while the view model's showToolbarTitle flow is true. The list
 * area collects the view model's paging data and loading flag and passes them to
 * ShareMusicPersonalList. Row and item composables lay out songs in rows of three slots beside a
 * thin vertical line, and each item shows cover, song, artist and a relative time label.
 */
@file:JvmName("ShareMusicPersonalKt")

package app.sharemusic

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import app.navigation.CommonUtils
import app.navigation.clipRoundedCorners
import app.navigation.spacerHeight
import app.util.date.DateUtils
import com.bradalor.birth.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.belvinor.android.box.data.User

@Composable
@JvmName("shareMusicDateItem")
fun ShareMusicDateItem(month: String) {
    // Month heading, indented 20dp with a fixed white 16sp label.
    Row(modifier = Modifier.fillMaxWidth().padding(top = 5.dp, bottom = 10.dp), horizontalArrangement = Arrangement.Start) {
        Spacer(modifier = Modifier.width(20.dp))
        Text(text = month, color = Color.White, fontSize = (16).sp, modifier = Modifier)
    }
}

@Composable
@JvmName("shareMusicPersonalFlow")
fun ShareMusicPersonalFlow(user: User, viewModel: ShareMusicPersonalViewModel) {
    // Paged items are collected here and handed to ShareMusicPersonalList, which renders them.
    val listData = viewModel.pagingData.collectAsLazyPagingItems()
    // The refresh spinner follows the view model's loading flow, not the paging load state.
    val isRefreshing by viewModel.loading.collectAsState()
    val pullRefreshState = rememberSwipeRefreshState(isRefreshing)
    // Each pull runs both the view model's fetchData and a reload of the paged items.
    SwipeRefresh(state = pullRefreshState, onRefresh = { viewModel.fetchData(); listData.refresh() }, refreshTriggerDistance = 100.dp, content = { ShareMusicPersonalList(viewModel, user, listData).Content() })
}

@Composable
@JvmName("shareMusicPersonalItem")
fun ShareMusicPersonalItem(modifier: Modifier, item: ShareMusicPersonalContentData) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // The cover fills the width its column is given and stays square, cropped to fit.
        AsyncImage(model = item.cover, contentDescription = null, modifier = Modifier.fillMaxWidth().aspectRatio(1f).clipRoundedCorners(radius = 4.toFloat()), contentScale = ContentScale.Crop)
        spacerHeight(height = 5.toFloat())
        Text(text = item.song, color = Color.White, fontSize = (10).sp, modifier = Modifier.align(Alignment.CenterHorizontally), textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis)
        spacerHeight(height = 3.toFloat())
        Text(text = item.artist, color = colorResource(id = R.color.color_B3B3B3), fontSize = (8).sp, modifier = Modifier.align(Alignment.CenterHorizontally), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
        spacerHeight(height = 5.toFloat())
        // createdAt is parsed as a UTC timestamp, then shown as relative time inside a rounded
        // dark pill.
        Text(text = DateUtils.formatRelativeTime(DateUtils.parseUtcMillis(dateStr = item.createdAt)), color = Color.White, fontSize = (8).sp, modifier = Modifier.background(color = colorResource(id = R.color.dark_gray), shape = RoundedCornerShape(9.5.dp)).padding(horizontal = 8.dp, vertical = 2.dp).align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier.height(10.dp))
    }
}

@Composable
@JvmName("shareMusicPersonalPage")
fun ShareMusicPersonalPage(user: User, viewModel: ShareMusicPersonalViewModel) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first so it sits beneath the column, because Box stacks children in call order.
        drawBackground()
        Column(verticalArrangement = Arrangement.Top) {
            ShareMusicPersonalToolbar(user, viewModel)
            ShareMusicPersonalFlow(user, viewModel)
        }
    }
}

@Composable
fun ShareMusicRowItem(modifier: Modifier = Modifier, items: List<ShareMusicPersonalContentData>) {
    // IntrinsicSize.Min gives the row the height of its tallest child, so the 2dp divider below
    // can fillMaxHeight to match it.
    Row(modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min), horizontalArrangement = Arrangement.Start) {
        Spacer(modifier = Modifier.width(28.dp))
        Spacer(modifier = Modifier.width(2.dp).fillMaxHeight().background(color = colorResource(id = R.color.white_30)))
        Spacer(modifier = Modifier.width(15.dp))
        // Always three equally weighted slots; missing items leave an empty slot
        for (i in 0..2) {
            val item = items.getOrNull(i)
            if (item != null) {
                // width(0.dp) plus weight(1f) splits the leftover width evenly. Fixed widths total
                // 28+2+15+3×11+9 = 87dp, so on a 360dp row each slot gets (360−87)/3 = 91dp. Items
                // past index 2 are ignored.
                ShareMusicPersonalItem(modifier = Modifier.width(0.dp).weight(1f), item = item)
                Spacer(modifier = Modifier.width(11.dp))
            } else {
                // An empty weighted spacer takes the place of a missing item, so a short last row
                // keeps the same column widths as full rows.
                Spacer(modifier = Modifier.width(0.dp).weight(1f))
                Spacer(modifier = Modifier.width(11.dp))
            }
        }
        Spacer(modifier = Modifier.width(9.dp))
    }
}

@Composable
@JvmName("shareMusicPersonalToolbar")
fun ShareMusicPersonalToolbar(user: User, viewModel: ShareMusicPersonalViewModel) {
    // statusBarsPadding comes before height, so the 44dp bar sits below the status bar inset and
    // does not shrink to make room for it.
    Box(modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 20.dp).height(44.dp)) {
        val context = LocalContext.current
        Image(
            painter = painterResource(id = R.drawable.ic_back_dark_theme),
            contentDescription = null,
            modifier = Modifier.size(38.dp).align(Alignment.CenterStart).clickable { app.widget4.DeviceUtils.finishActivity(context) }
        )
        val following by viewModel.showToolbarTitle.collectAsState()
        // The title is centred, and it fades in and out whenever showToolbarTitle changes.
        AnimatedVisibility(visible = following, modifier = Modifier.align(Alignment.Center)) {
            with(ShareMusicPersonalToolbarTitle(user)) { Content() }
        }
    }
}
