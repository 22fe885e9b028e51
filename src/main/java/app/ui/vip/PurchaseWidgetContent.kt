/*
 * Builds a full-screen Compose column with a widget preview above a rounded purchase sheet, and
 * feeds both from the same ExploreItemViewModel item. The preview height comes from the space the
 * box constraints leave after a fixed sheet height and a top allowance. The sheet collects two
 * product flows from the model and wraps the confirm action in a UiActionHandler that is
 * remembered across recompositions.
 */
package app.ui.vip

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.data.result.ExploreItemViewModel
import app.purchase.product.PurchaseProduct
import kotlinx.coroutines.CoroutineScope as PurchaseHost
import app.widget.preview.UiActionHandler
import com.bradalor.birth.R

class PurchaseWidgetContent(
    private val state: ExploreItemViewModel,
    private val onAction: () -> Unit,
    private val context: Context,
    private val host: PurchaseHost,
) {
    /**
     * This is a composable, so it must be called during composition from inside a
     * BoxWithConstraints, which supplies the constraints it reads.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The constraints are in pixels, so they are converted to dp with the current density
        // before being compared with the dp sizes below.
        val maxHeight = with(LocalDensity.current) {
            scope.constraints.maxHeight.toDp()
        }

        val sheetHeight = 446.dp
        val paddingValues = WindowInsets.systemBars.asPaddingValues()
        // Example: 800dp of height with a 24dp status bar leaves 800 - 446 - 158 = 196dp, which is
        // clamped to 155dp; at 700dp the 96dp result stays as it is.
        val topWithStatus = 134.dp + paddingValues.calculateTopPadding()

        // preview gets whatever height is left, limited to 0..155dp
        val previewHeight =
            (maxHeight - sheetHeight - topWithStatus)
                .coerceIn(0.dp, 155.dp)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.color_FFE39A)),
            verticalArrangement = Arrangement.Top
        ) {
            WidgetPreview(
                modifier = Modifier.fillMaxWidth(),
                data = state.item,
                previewHeight = previewHeight,
                finish = onAction,
            )
            // The weight(1f) call makes the sheet take all the height the preview leaves. Both
            // product values read as null until their flows emit.
            PurchaseSheet(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(
                        colorResource(R.color.color_FFF1CD),
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                    ),
                data = state.item,
                vipProduct = state.state.collectAsState(null).value as PurchaseProduct?,
                widgetProduct = state.productState.collectAsState(null).value as PurchaseProduct?,
                onConfirm = remember(
                    context, host, state, onAction
                ) {
                    // Keying on all four inputs means a new handler is built only when one of them
                    // changes; the 14 is passed through unchanged.
                    UiActionHandler(context, host, state, onAction, 14)
                },
            )
        }
    }
}
