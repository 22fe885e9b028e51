package app.ui.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.track.WidgetInfoProvider
import theme.ThemeColorsKey.LocalColors as LocalAppColors
import com.bradalor.birth.R

/**
 * Renders one row of the background list. index picks the item from items, and the item's class
 * decides which selector widget and click action the row gets.
 */
class BackgroundOptionsContent(
    val items: ArrayList<Variant>,
    val selected: Variant,
    val context: Context,
    val widgetConfig: WidgetInfoProvider,
    val onChange: (Int, Variant) -> Unit,
    val fallbackCallback: BgSelectorUiState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
            // index must lie within items, otherwise this throws IndexOutOfBoundsException.
            val variant = items[index]
            // Selection is decided by equals, not identity.
            val isSelected = variant == selected
            when {
                variant is NoneVariant -> {
                    val horizontalAlignment = Alignment.CenterHorizontally
                    Column(Modifier, horizontalAlignment = horizontalAlignment) {
                    val modifier = Modifier
                    val stringResource = stringResource(R.string.text_default)
                    // The remembered click action is rebuilt only when onChange, index or the
                    // variant changes. Otherwise the same instance is reused across
                    // recompositions.
                    val onClick = remember(onChange, index, variant) { { onChange(index, variant) } }
                    TextSelectorItem(modifier.clickable(onClick = onClick), stringResource, isSelected)
                    Spacer(modifier.height(5.dp))
                    val stringResource2 = stringResource(R.string.widget_appearance_background_default)
                    val textUnit = 12.sp
                    val colors = LocalAppColors.current
                    Text(stringResource2, color = colors.hintText, fontSize = textUnit)
                    }
                }
                variant is SelectedVariant -> {
                    val modifier2 = Modifier
                    // This action also captures context and widgetConfig, so a change to either
                    // one rebuilds it.
                    val onClick2 = remember(context, widgetConfig, onChange, index, variant) {
                        val transparentVariant = variant as SelectedVariant
                        WidgetBackgroundAction(context, widgetConfig, onChange, index, transparentVariant)
                    }
                    BackgroundSelectorItem(modifier2.clickable(onClick = onClick2), R.drawable.ic_widget_bg_transparent, R.string.widget_appearance_background_transparent, isSelected)
                }
                variant is SolidVariant -> {
                    val solidVariant = variant as SolidVariant
                    // Pure white is drawn with a fixed substitute color. The variant keeps its
                    // stored value.
                    val colorValue = if (solidVariant.value == Color.White.toArgb()) Color(4294243572L) else Color(solidVariant.value)
                    val modifier3 = Modifier
                    val onClick4 = remember(onChange, index, variant) { { onChange(index, variant) } }
                    // The border is the theme's primary colour, as for the other circle items.
                    CircleColorSelectorItem(modifier3.clickable(onClick = onClick4), LocalAppColors.current.primary, colorValue, isSelected)
                }
                variant is Picture2 -> {
                    val modifier4 = Modifier
                    val insteadOfInstance2 = widgetConfig
                    val combineComposeLocals = fallbackCallback
                    // The variant is not part of this key. The picture action is built from
                    // context, widgetConfig, fallbackCallback, onChange and index only.
                    val onClick6 = remember(context, insteadOfInstance2, combineComposeLocals, onChange, index) {
                        // The picture action opens the selector only for logged-in VIP users and
                        // sends everyone else to the purchase page.
                        WidgetBackgroundAction(context, insteadOfInstance2, combineComposeLocals, onChange, index)
                    }
                    BackgroundSelectorItem(modifier4.clickable(onClick = onClick6), R.drawable.ic_widget_bg_picture, R.string.widget_appearance_background_picture, isSelected)
                }
                variant is CommonVariant -> {
                    // This branch uses the Context from LocalContext instead of the context field,
                    // and its key tracks that Context.
                    val local2 = LocalContext.current
                    val modifier5 = Modifier
                    val insteadOfInstance = fallbackCallback
                    val onClick8 = remember(local2, insteadOfInstance, onChange, index) {
                        // Common backgrounds open the selector directly, with no VIP check.
                        WidgetSizeUpdate(local2, insteadOfInstance, onChange, index)
                    }
                    BackgroundSelectorItem(modifier5.clickable(onClick = onClick8), R.drawable.ic_widget_bg_common, R.string.widget_appearance_background_common, isSelected)
                }
                else -> {
                    // items may only hold the five handled Variant types. Any other type throws
                    // here.
                    throw NoWhenBranchMatchedException()
                }
            }
    }
}
