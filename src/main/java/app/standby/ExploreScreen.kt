/*
 * Shows the standby widget catalogue from StandbyExploreViewModel as a loading spinner, an empty
 * view with retry, or category tabs above a scrolling card list. The tabs and the list share one
 * LazyListState, so scrolling moves the highlighted tab and tapping a tab scrolls to that
 * category's first item. Tapping a card asks the view model to add it. When the view model instead
 * holds the item in pendingItem, an unlock panel covers the screen, and confirming it adds the
 * item again with fromHistory set.
 */
package app.standby

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bradalor.birth.R
import components.LoadingIndicator
import app.zentenix.ui.AdUnlockScreen as AdUnlockPanel
import app.zentenix.ui.ExploreCategoryTab as CategoryTabs
import app.ui.material.EmptyUI as EmptyView
import app.zentenix.ui.ExploreCardGallery as WidgetList
import app.zentenix.ui.ExploreCategory
import kotlinx.coroutines.launch

@Composable
fun ExploreScreen(
    viewModel: StandbyExploreViewModel
) {
    val context = LocalContext.current
    val backOwner = LocalOnBackPressedDispatcherOwner.current

    val coroutines = rememberCoroutineScope()

    val isLoading by viewModel.isLoading.collectAsState()
    val widgets by viewModel.items.collectAsState()
    val types by viewModel.categories.collectAsState()
    val categoryStarts by viewModel.categoryStarts.collectAsState()

    val listState = rememberLazyListState()
    // Category whose section holds the first visible list item
    val selectedCategory by remember {
        derivedStateOf {
            val firstVisible = listState.firstVisibleItemIndex
            // Picks the last section start at or before the first visible index: with starts [0,
            // 4, 9] and item 6 at the top, indexOfLast gives 1. An empty list gives -1, which is
            // raised to 0.
            categoryStarts.indexOfLast { it <= firstVisible }.coerceAtLeast(0)
        }
    }

    // Keyed on the view model, so the catalogue loads when the screen enters composition and again
    // only if a different view model is passed.
    LaunchedEffect(viewModel) {
        viewModel.load()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0F0F0F))
    ) {
        when {
            isLoading -> {
                LoadingIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // Reached only after loading ends; the empty view's retry runs the same load as the
            // first entry.
            widgets.isEmpty() -> {
                EmptyView(
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    viewModel.load()
                }
            }
            else -> {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(modifier = Modifier.height(20.dp))

                    // Keys with no matching ExploreCategory are dropped. A tapped tab's index is
                    // used directly as an index into categoryStarts, so tab order has to follow
                    // section order in the list.
                    CategoryTabs(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        types.mapNotNull { key -> ExploreCategory.values().firstOrNull { it.key == key } },
                        selectedCategory
                    ) { index ->
                        coroutines.launch {
                            listState.animateScrollToItem(categoryStarts[index])
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    WidgetList(
                        modifier = Modifier.weight(1f),
                        widgets,
                        listState
                    ) { item ->
                        coroutines.launch {
                            // fromHistory is false here, so the view model may hold the item in
                            // pendingItem for the unlock panel instead of adding it.
                            viewModel.addWidget(context, item, false)
                        }
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }

        // Drawn after the content in the Box, so it sits above the list; the safe calls make a tap
        // do nothing when no back dispatcher owner is present.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .padding(PaddingValues(20.dp, 30.dp))
                .size(30.dp)
                .clickable {
                    backOwner?.onBackPressedDispatcher?.onBackPressed()
                },
            tint = Color.White
        )

        // A non-null pending item shows the unlock panel, drawn last so it covers the rest of the
        // screen.
        val adData = viewModel.pendingItem.collectAsState().value

        adData?.let {
            AdUnlockPanel(
                modifier = Modifier.fillMaxWidth(),
                it,
                viewModel,
                androidx.lifecycle.viewmodel.compose.viewModel()
            ) {
                coroutines.launch {
                    // fromHistory true sends the item down the direct-add path in addWidget, past
                    // the branch that sets pendingItem.
                    viewModel.addWidget(context, it, true)
                }
            }
        }
    }
}
