/*
 * Renders a language picker screen with a scrollable list of localized language labels, a tip
 * under it and a bottom action button. LanguageSettingScreen holds the chosen index as remembered
 * state, seeded from the current locale code. LanguageSelector reports taps through onSelect,
 * which updates that index and then forwards the option to onItemSelected. The selected option
 * then drives the tip text and the button label. Tapping the button hands that same option to
 * onChangeLocale, while SelectableButton draws each row with colors that depend on selection.
 */
package app.locale

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.navigation.CommonUtils
import app.util2.AppUtils

import com.bradalor.birth.R

/**
 * The tip string is resolved before Crossfade, so the fade keys on the text itself. Two options
 * with identical tip text switch without animating, and an option whose tip is null shows a 56dp
 * spacer instead.
 */
@Composable
fun AiTip(option: LanguageOption) {
    val messageRes = option.tip
    val message = messageRes?.let { stringResource(it) }
    Crossfade(
        targetState = message
    ) { shownMessage ->
        if (shownMessage != null) {
            Text(
                text = shownMessage,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(R.color.color_888888),
                    fontSize = 12.sp,
                    lineHeight = 20.sp
                )
            )
        } else {
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

@Composable
fun LanguageSelector(
    options: List<LanguageOption>,
    modifier: Modifier,
    onSelect: (Int, LanguageOption) -> Unit,
    selectedIndex: Int
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Labels are looked up once and cached until the context or the options list changes. Because
    // they come from mapping options, label index i always matches options[i], which the click
    // handler relies on.
    val localizedLabels = remember(context, options) {
        options.map { context.getString(it.name) }
    }
    val textStyle = TextStyle(
        color = AppUtils.getBoxColors().text,
        fontSize = 16.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    BoxWithConstraints(modifier = modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each row's selected flag is a plain index comparison, so at most one row is
            // highlighted. An out-of-range selectedIndex highlights none.
            localizedLabels.forEachIndexed { index, label ->
                SelectableButton(
                    modifier = Modifier.clickable { onSelect(index, options[index]) },
                    selected = index == selectedIndex
                ) {
                    Text(
                        text = label,
                        style = textStyle,
                        modifier = Modifier.padding(horizontal = 20.dp)
                    )
                }
            }
        }
    }
}

/**
 * The languages list must be non-empty, because the selected option is read by index and the
 * fallback index is 0.
 */
@Composable
fun LanguageSettingScreen(
    languages: List<LanguageOption>,
    showConfirmation: Boolean,
    currentLocaleCode: String?,
    onItemSelected: (LanguageOption) -> Unit,
    onChangeLocale: (LanguageOption) -> Unit
) {
    val scrollState = rememberScrollState()
    val containerModifier = Modifier
        .systemBarsPadding()
        .fillMaxSize()
    // Falls back to the first language when the current locale is not in the list
    val selectedIndex = remember(languages, currentLocaleCode) {
        // Because remember is keyed on languages and currentLocaleCode, a user's tap survives
        // recomposition. It is reset to the computed index whenever either key changes.
        val index = languages.indexOfFirst { it.localeCode == currentLocaleCode }
        mutableStateOf(if (index >= 0) index else 0)
    }
    // Read on every recomposition, so the tip, the button label and the button action all follow
    // the latest tap.
    val selectedOption = languages[selectedIndex.value]
    Box(modifier = containerModifier) {
        // The 200dp bottom padding is applied before scrolling. It keeps list content above the
        // overlaid bottom column, which takes 110dp for the tip, 52dp for the button and 20dp of
        // spacing, 182dp in total.
        Column(
            modifier = Modifier
                .padding(bottom = 200.dp)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.select_language_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = AppUtils.getBoxColors().text,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W600
                )
            )
            CommonUtils.spacerHeight(40f)
            // Local state is written before the caller is notified. The write triggers
            // recomposition, which updates the tip and button even if onItemSelected does nothing.
            LanguageSelector(
                options = languages,
                modifier = Modifier.padding(horizontal = 35.dp),
                onSelect = { index, option ->
                    selectedIndex.value = index
                    onItemSelected(option)
                },
                selectedIndex = selectedIndex.value
            )
            Spacer(modifier = Modifier.height(40.dp))
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top
        ) {
            // The 27dp top padding sits inside the fixed 110dp height, leaving 83dp for the tip
            // text.
            Box(
                modifier = Modifier
                    .height(110.dp)
                    .padding(horizontal = 35.dp)
                    .padding(top = 27.dp)
            ) {
                AiTip(selectedOption)
            }
            // The background color's packed value is converted to Long for the j parameter.
            val buttonModifier = CommonUtils.backgroundRounded(
                radius = 26f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .padding(horizontal = 20.dp),
                j = AppUtils.getBoxColors().buttonBackground.value.toLong()
            )
            // The click passes the option chosen at this composition, so it matches the label
            // currently shown.
            Box(
                modifier = buttonModifier.clickable { onChangeLocale(selectedOption) }
            ) {
                // Both label resources come from the selected option, so the button text changes
                // with each tap. showConfirmation picks button when true and confirmButton when
                // false.
                Text(
                    text = stringResource(
                        if (showConfirmation) selectedOption.button else selectedOption.confirmButton
                    ),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = AppUtils.getBoxColors().buttonText,
                        fontSize = 16.sp
                    )
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * The caller's modifier is applied first, so a clickable passed in covers the full-width row.
 * Background and border share one 24dp-corner shape on a 48dp-high row, giving fully rounded ends
 * with the stroke following them.
 */
@Composable
fun SelectableButton(
    modifier: Modifier,
    selected: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    val backgroundRes = if (selected) R.color.color_FFECB9 else R.color.white
    val strokeRes = if (selected) R.color.color_FFD66B else R.color.color_E8E8E8
    val shape = RoundedCornerShape(24.dp)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(colorResource(backgroundRes), shape)
            .border(1.5.dp, colorResource(strokeRes), shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Content is laid out left to right from the start edge and centered vertically in the
        // 48dp row.
        content()
    }
}
