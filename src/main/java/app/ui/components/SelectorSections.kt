@file:JvmName("SelectorSectionsKt")

package app.ui.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.track.WidgetInfoProvider
import com.bradalor.birth.R
import theme.BoxTheme

/** The foreground that keeps the widget's own text colour (WidgetForegroundAppearance.Default). */
val DefaultForeground: ViewState get() = EmptyState.INSTANCE

/** A block of a widget setting page: the [titleRes] title above [content]. */
@Composable
fun SettingSection(modifier: Modifier, titleRes: Int, content: @Composable () -> Unit) {
    Column(modifier.fillMaxWidth()) {
        Text(
            stringResource(titleRes),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = colorResource(R.color.color_333333),
            fontSize = 15.sp,
            fontWeight = FontWeight(600)
        )
        // 6 dp, so that the shortcut-tool page's background row shows whole above its Add bar.
        Spacer(Modifier.height(6.dp))
        content()
    }
}

/** Shows [content] dimmed while [enabled] is false. */
@Composable
fun EnabledContainer(modifier: Modifier?, enabled: Boolean, content: @Composable () -> Unit) {
    Box((modifier ?: Modifier).alpha(if (enabled) 1f else 0.4f)) {
        content()
    }
}

/**
 * The background choices in one horizontal row, as SelectorsKt's BackgroundSelector calls them: the
 * [BackgroundSelector] content (its LazyRow of [WidgetRowContent], each entry drawn and made clickable by
 * [BackgroundOptionsContent]).
 */
@Composable
fun BackgroundSelectorContent(
    selection: BgSelectorUiState,
    selected: Variant,
    context: Context,
    analytics: Any?,
    onChanged: (Int, Variant) -> Unit
) {
    BackgroundSelector(selection, selected, context, analytics as WidgetInfoProvider, onChanged).invoke()
}

/**
 * The text colour choices in one horizontal row: the default (keeps the widget's colour), the
 * colour picker (ItemState, reported by ColorPickerDialogLauncher as ItemState(picked colour)) and
 * the fixed colours (ErrorState).
 */
@Composable
fun ForegroundSelectorContent(
    selection: FgSelectorUiState<ViewState>,
    selected: ViewState,
    onChanged: (Int, ViewState) -> Unit,
    context: Context
) {
    val borderColor = BoxTheme.colors.primary
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items(selection.foreground.size) { index ->
            when (val item = selection.foreground[index]) {
                is ItemState -> CircleDrawableSelectorItem(
                    Modifier.clickable { ColorPickerDialogLauncher(context, onChanged, index).invoke() },
                    borderColor,
                    selected is ItemState
                )
                is ErrorState -> CircleColorSelectorItem(
                    Modifier.clickable { onChanged(index, item) },
                    borderColor,
                    Color(item.code),
                    (selected as? ErrorState)?.code == item.code
                )
                // The default's word, whole: a pill as high as the colour circles (their 32 dp size takes this width)
                // and a text size that fits it there, also inside the selected border.
                else -> ProvideTextStyle(TextStyle(fontSize = 12.sp)) {
                    CircleTextSelectorItem(
                        Modifier.clickable { onChanged(index, item) }.width(64.dp),
                        borderColor,
                        selected === item
                    )
                }
            }
        }
    }
}
