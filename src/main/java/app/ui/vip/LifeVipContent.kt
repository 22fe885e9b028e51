/*
 * Renders the lifetime VIP paywall body for a UiState: a centered loading indicator while idle, an
 * error view with a retry action on failure, and on success a scrollable header area above the
 * product list. Each branch's container takes weight(1f) from the captured ColumnScope, so it
 * fills the space left in the parent Column. In the success branch, a PositionHeightListener in
 * mode 1 writes the scroll viewport's height into heights.retryCount. On recomposition that value
 * is compared with heights.isRefreshing to choose the header's sizing and whether the cover image
 * shows.
 */
package app.ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import app.data.result.ErrorState
import app.data.result.IdleState
import app.data.result.SuccessResult
import app.data.result.UiState
import app.data.result.VipPageViewModel
import app.ui.plan.PayWallError
import app.ui.plan.PayWallLifeVipProducts
import app.ui.plan.PayWallLoading
import com.bradalor.birth.R

class LifeVipContent(
    private val columnScope: ColumnScope,
    private val heights: VipPageViewModel,
    private val scrollState: ScrollState,
    private val heightMeasured: MutableState<Boolean>,
    private val showCover: Boolean,
    private val coverVisible: State<String?>
) {
    @Composable
    operator fun invoke(state: UiState) {
        when (state) {
            is IdleState -> Box(modifier = with(columnScope) { Modifier.weight(1f) }.fillMaxSize()) {
                PayWallLoading(Modifier.align(Alignment.Center))
            }

            is ErrorState -> Box(modifier = with(columnScope) { Modifier.weight(1f) }.fillMaxSize()) {
                // The retry lambda is remembered per heights instance, so it is rebuilt only when
                // the view model changes.
                PayWallError(
                    Modifier.align(Alignment.BottomCenter),
                    state.reason,
                    remember(heights) { { RunActionLambda(heights, 0)() } }
                )
            }

            is SuccessResult -> Column(modifier = with(columnScope) { Modifier.weight(1f) }) {
                // heights reported by the two PositionHeightListener modes
                val contentFits = heights.retryCount.value >= heights.isRefreshing.value
                // If the viewport is at least as tall as isRefreshing (say 800 vs 600), the header
                // keeps its natural size; if it is shorter (500 vs 600), the header also gets
                // weight(1f).
                val headerModifier = Modifier.then(if (contentFits) Modifier else Modifier.weight(1f))
                val positionListener = remember(heights) { PositionHeightListener(heights, 1) }
                // onGloballyPositioned sits before verticalScroll, so the listener sees this box's
                // laid-out viewport height rather than the height of its scrollable content.
                Box(
                    modifier = Modifier
                        .onGloballyPositioned(positionListener)
                        .weight(1f)
                        .verticalScroll(scrollState),
                    contentAlignment = Alignment.Center
                ) {
                    Box(modifier = headerModifier) {
                        VipLimit(heights)
                        // The cover appears only when the content overflows and heightMeasured is
                        // still false.
                        if (!contentFits && !heightMeasured.value) {
                            Image(
                                painter = painterResource(R.drawable.bg_life_purchase_cover),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                }
                PayWallLifeVipProducts(Modifier, heights) {
                    PromotionTimeText(showCover, this@Column, coverVisible).invoke(currentComposer, 0)
                }
            }
        }
    }
}
