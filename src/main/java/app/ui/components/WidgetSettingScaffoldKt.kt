/*
 * Lays out a full-screen settings page with a back button, header and top bar above a white,
 * top-rounded panel that fills the remaining height. Inside the panel the caller's column content
 * scrolls, while bottomContent floats over the panel's bottom edge. The floating box writes its
 * measured height into shared state. The scrolling column ends with a spacer of that height plus
 * the navigation-bar inset, so its last items can scroll out from under the box.
 */
package app.ui.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.util2.AppUtils
import app.navigation.spacerHeight
import app.ui.base.actionButton

@Composable
fun WidgetSettingScaffold(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    topBar: @Composable () -> Unit,
    columnContent: @Composable ColumnScope.() -> Unit,
    bottomContent: @Composable () -> Unit
) {
    val onBackPressedDispatcherOwner =
        LocalOnBackPressedDispatcherOwner.current
    // Remembered per dispatcher owner, so the lambda is rebuilt only when the owner changes; with
    // no owner, pressing back does nothing.
    val pressBack = remember(onBackPressedDispatcherOwner) {
        { onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed(); Unit }
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppUtils.getBoxColors().background)
    ) {

        Column(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Back button with empty text, drawn in the page background color and wired to the
            // system back dispatch.
            actionButton(
                "",
                color = AppUtils.getBoxColors().background,
                onBack = pressBack
            )

            header()
            topBar()

            val shape =
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

            // weight(1f) gives the panel all the height left in the outer column after the button,
            // header and top bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color.White, shape)
            ) {
                // Starts at 0.dp, so until the bottom box is first measured the spacer reserves
                // only the navigation-bar inset.
                val height = remember { mutableStateOf(0.dp) }
                val density = LocalDensity.current
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 20.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    spacerHeight(0, Modifier)
                    columnContent()

                    // Leave room below the content for the bottom bar and the navigation bar
                    val bottom = WindowInsets.navigationBars.asPaddingValues()
                        .calculateBottomPadding()
                    // For example, a 56.dp bottom box over a 24.dp navigation bar gives an 80.dp
                    // spacer.
                    Spacer(modifier = Modifier.height(height.value + bottom))
                }

                // Declared after the column in the same Box, so it draws over the column's bottom
                // instead of pushing it up.
                Box(modifier = Modifier.align(Alignment.BottomCenter)
                    .onGloballyPositioned {
                        with(density) {
                            // Converts measured pixels to dp, e.g. 168 px at density 3 becomes
                            // 56.dp; the state write recomposes the spacer.
                            height.value = it.size.height.toDp()
                        }
                    }
                ) {
                    bottomContent()
                }
            }

        }
    }


}
