/*
 * Builds a full-screen detail screen: a background image stretched to fill the screen, with a
 * scrolling column on top. Every value shown comes from a FishWorkViewModel obtained through
 * viewModel(). The column runs top to bottom in this order: a countdown panel filled from the view
 * model's state values, a row of two equal buttons that each run MiniProgramLauncher with their
 * own index, an info panel, and an earnings list. Reordering children of the Column changes their
 * on-screen order.
 */
package app.widget.fish

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bradalor.birth.R
import countdown.ButtonScreen
import countdown.CountdownPanel
import countdown.EarningsList
import countdown.InfoPanel
import app.ui.base.advancedShadow

object FishWorkDetailLambda {
    /**
     * A stored composable lambda rather than a function, so callers can pass it around as content.
     */
    val content: @Composable () -> Unit = {
                val fishWorkViewModel = viewModel<FishWorkViewModel>()

                Box(Modifier.fillMaxSize()) {
                    // Drawn first inside the Box so it sits beneath the Column. FillBounds
                    // stretches it to the screen and ignores the image's own aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.bg_fishwork_detail),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // Lets content taller than the screen scroll. rememberScrollState keeps the
                    // scroll position across recompositions.
                    Column(
                        modifier = Modifier.verticalScroll(
                            rememberScrollState()
                        ),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The horizontal padding comes before fillMaxWidth, so the panel is the
                        // screen width minus 40dp. aspectRatio then sets height to width /
                        // 2.2039473; for example, a 330dp-wide panel is about 150dp tall.
                        CountdownPanel(
                            modifier = Modifier.padding(top = 22.dp)
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth()
                                .aspectRatio(2.2039473f)
                                .advancedShadow(
                                    alpha = 0.1f,
                                    shapeYOffset = 20.dp
                                ),
                            digitIcon0 = fishWorkViewModel.digitIcon0.value,
                            digitIcon1 = fishWorkViewModel.digitIcon1.value,
                            digitIcon2 = fishWorkViewModel.digitIcon2.value,
                            digitIcon3 = fishWorkViewModel.digitIcon3.value,
                            digitIcon4 = fishWorkViewModel.digitIcon4.value,
                            digitIcon5 = fishWorkViewModel.digitIcon5.value,
                            countdownBackground = fishWorkViewModel.countdownBackground.value,
                            titleText = fishWorkViewModel.titleText.value,
                            earningsText = fishWorkViewModel.earningsText.value,
                            textSize = fishWorkViewModel.textSize.value,
                            visible = fishWorkViewModel.visible.value,
                            tipsText = fishWorkViewModel.tipsText.value
                        )

                        Row(
                            Modifier
                                .padding(horizontal = 20.dp)
                                .padding(top = 15.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Read once here and shared by both buttons' click handlers.
                            val context = LocalContext.current
                            // width(0.dp) together with weight(1f) on both buttons splits the row
                            // width left after the 15dp spacer equally between them.
                            ButtonScreen(
                                text = stringResource(id = R.string.taxi_packet),
                                modifier = Modifier
                                    .width(0.dp)
                                    .weight(1f)
                                    .clickable(onClick = remember(fishWorkViewModel, context) {
                                        // remember keyed on the view model and the context reuses
                                        // the same click handler until either one changes.
                                        // MiniProgramLauncher is called with index 0 for this
                                        // button, and its result is used as the onClick.
                                        MiniProgramLauncher(fishWorkViewModel, context, 0)
                                    }),
                                mResId = R.drawable.ic_taxi
                            )
                            Spacer(modifier = Modifier.width(15.dp))
                            ButtonScreen(
                                text = stringResource(id = R.string.waimai_packet),
                                modifier = Modifier
                                    .width(0.dp)
                                    .weight(1f)
                                    .clickable(onClick = remember(fishWorkViewModel, context) {
                                        // Same handler as above, but with index 1 for this button.
                                        MiniProgramLauncher(fishWorkViewModel, context, 1)
                                    }),
                                mResId = R.drawable.ic_waimai
                            )
                        }
                        Spacer(modifier = Modifier.height(15.dp))
                        InfoPanel(
                            modifier = Modifier.padding(horizontal = 20.dp),
                        )
                        // earningsList is passed as is, without .value, unlike the countdown
                        // panel's arguments.
                        EarningsList(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .padding(top = 15.dp),
                            earningsList = fishWorkViewModel.earningsList
                        )
                    }
                }
    }
}
