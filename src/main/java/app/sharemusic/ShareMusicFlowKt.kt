/*
 * Renders a vertically paged feed of shared songs over a full-screen background, with a toolbar on
 * top. showFlowPage collects the view model's paged flow into lazy paging items and feeds them to
 * a VerticalPager whose page count follows the loaded item count. When a refresh fails and no
 * items are loaded, it shows an empty-state illustration instead. A slide-guide overlay depends on
 * a view-model flag and on the current load error; while it shows, the pager bounces between its
 * first two pages, and page changes report back through recordSlideGuideShown. Each page is drawn
 * by showItem, which shows the song, the artist and the cover, then either a "by" label for the
 * user's own shares or the sharer's avatar, nickname and listen time.
 */
@file:JvmName("ShareMusicFlowKt")

package app.sharemusic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.bradalor.birth.R

import io.belvinor.android.box.data.ShareMusicData

import coil.compose.AsyncImage
import app.zentenix.ui2.HomeTabAction
import app.user.UserManager

/**
 * Stretches the illustration to fill the parent, ignoring its aspect ratio; showFlowPage draws it
 * first so every later child sits on top.
 */
@Composable
fun drawBackground() {
    Image(
        painter = painterResource(R.drawable.ill_share_music_background),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * The caller's modifier is applied before fillMaxWidth, so showFlowPage can centre this column in
 * its Box with align; icon is a drawable resource id.
 */
@Composable
fun showEmptyState(modifier: Modifier, title:String, tip:String,icon:Int) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = colorResource(R.color.white),
            fontSize = 24.sp
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = tip,
            color = colorResource(R.color.white),
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(25.dp))
        // Width is the full width minus 35dp on each side, and aspectRatio(1f) makes the height
        // equal that width, so the illustration is always square.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 35.dp).aspectRatio(1f),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun showFlowPage(viewModel: ShareMusicFlowViewModel) {
    // The Box stacks its children in call order: background, then the pager or empty state, then
    // the toolbar, then the guide, so the guide is drawn above everything else.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        drawBackground()

        val pagingItems = viewModel.pagedFlow.collectAsLazyPagingItems()
        // pageCount is a lambda, so the pager reads the current item count each time instead of
        // the count at first composition; it grows as pages are appended.
        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = { pagingItems.itemCount }
        )

        // Reading value here makes the page recompose whenever the view model's flag changes.
        val shouldShowSlideGuideState = viewModel.stateWrapper.collectAsState()

        // Holds the Throwable, not a Boolean: it takes the first error found in the order refresh,
        // append, prepend, and is null when none of the three is in error.
        val isError = when {
            pagingItems.loadState.refresh is LoadState.Error -> (pagingItems.loadState.refresh as LoadState.Error).error
            pagingItems.loadState.append is LoadState.Error -> (pagingItems.loadState.append as LoadState.Error).error
            pagingItems.loadState.prepend is LoadState.Error -> (pagingItems.loadState.prepend as LoadState.Error).error
            else -> null
        }

        // The guide shows only while the view model's flag is on, the current load error, if
        // any, is none of these three types, and no refresh error has left the list empty, so it
        // never covers the no-friends or empty states.
        val shouldShowSlideGuide = shouldShowSlideGuideState.value && isError !is FlowStateException && isError !is ShareFlowException && isError !is IllegalAccessException &&
            !(pagingItems.itemCount == 0 && pagingItems.loadState.refresh is LoadState.Error)
        // The page collector below is keyed only on pagerState and never restarts, so it reads the
        // flag through this holder to see its latest value.
        val latestShouldShowSlideGuide = rememberUpdatedState(shouldShowSlideGuide)

        // Keyed on the flag, so this endless bounce between pages 0 and 1 starts when the guide
        // appears and is cancelled as soon as the flag turns false.
        // With fewer than two pages (while the first page loads, or one song) both scrolls return
        // at once and the loop would spin on the main thread: the bounce waits for a second page.
        LaunchedEffect(shouldShowSlideGuide, pagerState.pageCount > 1) {
            if (shouldShowSlideGuide && pagerState.pageCount > 1) {
                while (true) {
                    pagerState.animateScrollToPage(1)
                    pagerState.animateScrollToPage(0)
                }
            }
        }

        // snapshotFlow emits the current page when collection starts and then each distinct new
        // page, including pages reached by the guide's own bounce, so recording can happen without
        // the user scrolling.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .collect {
                    if (latestShouldShowSlideGuide.value) {
                        viewModel.recordSlideGuideShown()
                    }
                }
        }

        // The pager is built only when at least one item is loaded; with zero items, only a
        // refresh error draws anything, and a loading or idle refresh leaves the area empty.
        if (pagingItems.itemCount > 0) {
            VerticalPager(
                state = pagerState,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    snapPositionalThreshold = 0.2f
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
            ) { index ->
                pagingItems[index]?.let {
                    // Indexing through pagingItems lets Paging load more items as the user nears
                    // the end; a null item, such as a placeholder, leaves that page blank.
                    showItem(it)
                }
            }
        } else {
            // For example, a refresh failing with FlowStateException shows the no-friends screen,
            // while ShareFlowException or any other error shows the same generic empty screen.
            when (pagingItems.loadState.refresh) {
                is LoadState.Error -> {
                    val error = (pagingItems.loadState.refresh as LoadState.Error).error
                    if (error is FlowStateException) {
                        showEmptyState(
                            Modifier.align(Alignment.Center),
                            stringResource(R.string.share_music_no_friends_title),
                            stringResource(R.string.share_music_no_friends_tip),
                            R.drawable.ill_share_music_no_friends
                        )
                    } else if (error is ShareFlowException){
                        showEmptyState(
                            Modifier.align(Alignment.Center),
                            stringResource(R.string.share_music_empty_title),
                            stringResource(R.string.share_music_empty_tip),
                            R.drawable.ill_share_music_empty
                        )
                    } else {
                        showEmptyState(
                            Modifier.align(Alignment.Center),
                            stringResource(R.string.share_music_empty_title),
                            stringResource(R.string.share_music_empty_tip),
                            R.drawable.ill_share_music_empty
                        )
                    }
                }

                else -> {}
            }
        }
        // Called after the pager so the toolbar stays above the pages; the guide is called last
        // and is centred over them.
        showToolbar()
        showSlideGuide(Modifier.align(Alignment.Center), shouldShowSlideGuide)
    }
}

@Composable
fun showItem(data: ShareMusicData) {
    val context = LocalContext.current
    // user may be null; the text fields below fall back to empty strings, and the avatar model
    // becomes null.
    val user = data.user

    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = data.song ?: "",
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(R.color.white),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,   //管内超过字符显示结尾的提示符
            maxLines = 1    //最多显示一行
        )

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = data.artist ?: "",
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(R.color.white),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,   //管内超过字符显示结尾的提示符
            maxLines = 1    //最多显示一行
        )

        Spacer(modifier = Modifier.height(25.dp))

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Passes the ConstraintLayout scope so the cover can constrain its own children; the
            // second argument is an empty lambda.
            ShareMusicCoverContent(this, {}, data)
        }

        Spacer(modifier = Modifier.height(35.dp))

        // Compares the sharer's id with the signed-in user's id; own shares get a "by nickname"
        // pill, others get an avatar row, and the last argument to OpenPersonalPageAction is 0
        // here and 1 below.
        if (user?.id == UserManager.getUserId()) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(13.5.dp))
                    .background(colorResource(R.color.black_ar20))
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = OpenPersonalPageAction(context, data, 0)),
                contentAlignment = Alignment.Center
            ) {
                val byText = "by " + data.user!!.nickname

                Text(
                    text = byText,
                    modifier = Modifier.padding(horizontal = 22.dp, vertical = 5.dp),
                    color = colorResource(R.color.white),
                    fontSize = 12.sp
                )
            }

        } else {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = OpenPersonalPageAction(context, data, 1))
            ) {
                // A null thumbnail URL gives AsyncImage nothing to load, leaving an empty 32dp
                // circle.
                AsyncImage(
                    model = user?.avatar?.thumbnailUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                )
                Spacer(modifier = Modifier.width(7.dp))
                Column {
                    Text(
                        text = user?.nickname ?: "",
                        color = colorResource(R.color.white),
                        fontSize = 12.sp
                    )

                    Spacer(modifier = Modifier.height(1.dp))

                    // The localized prefix and listenerTime() are joined directly, with no
                    // separator added in code.
                    val listenerTimeText = stringResource(R.string.share_music_listenr_tip) + data.listenerTime()

                    Text(
                        text = listenerTimeText,
                        color = colorResource(R.color.white),
                        fontSize = 10.sp
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing when the flag is false; otherwise a fixed 247 by 165dp rounded card, placed by the
 * caller's modifier.
 */
@Composable
fun showSlideGuide(modifier: Modifier, shouldShowSlideGuide: Boolean) {
    if (shouldShowSlideGuide) {
        Column(
            modifier = modifier
                .width(247.dp)
                .height(165.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.black_ar60)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Image(
                painter = painterResource(R.drawable.ill_slide_guide),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.slide_guide_tip),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight(510),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun showToolbar() {
    // statusBarsPadding comes before height, so the bar is 44dp tall below the status bar, with
    // 20dp of side padding for both icons.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 20.dp)
            .height(44.dp)
    ) {
        val context = LocalContext.current
        Image(
            painter = painterResource(R.drawable.ic_back_dark_theme),
            contentDescription = null,
            modifier = Modifier
                .size(38.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    onClick = HomeTabAction(
                        context,
                        29
                    ) as () -> Unit
                )
        )

        Image(
            painter = painterResource(R.drawable.ic_friends_manager),
            contentDescription = null,
            modifier = Modifier
                .size(38.dp)
                .align(Alignment.CenterEnd)
                .clickable(onClick = ShareMenuActions(context, 0))
        )
    }
}
