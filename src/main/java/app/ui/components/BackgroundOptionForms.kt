package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import theme.BoxTheme

// The compiled forms (the composer last or, for the text item, second) in which the decompiled
// BackgroundOptionsContent calls the selector items and its hint text: each runs the tree's composable through its
// compiled form (a composable lambda; a cast to a Kotlin function type would check its arity, which such a lambda
// answers as 2); the change flags are left unknown, as their bits were laid out for the original parameters.

private val textItem: @Composable (Modifier, String, Boolean) -> Unit = { m, text, selected -> TextSelectorItem(m, text, selected) }
private val drawableItem: @Composable (Modifier, Int, Int, Boolean) -> Unit = { m, image, title, selected -> BackgroundSelectorItem(m, image, title, selected) }
private val colorItem: @Composable (Modifier, Color, Boolean) -> Unit = { m, color, selected -> CircleColorSelectorItem(m, BoxTheme.colors.primary, color, selected) }
private val hintTextItem: @Composable (String, Color, TextUnit) -> Unit = { text, color, size -> Text(text, color = color, fontSize = size) }

internal fun textSelectorItem(changed: Int, composer: Composer, modifier: Modifier, text: String, selected: Boolean) {
    (textItem as ComposableLambda).invoke(modifier, text, selected, composer, 0)
}

internal fun circleDrawableSelectorItem(modifier: Modifier, imageRes: Int, titleRes: Int, selected: Boolean, composer: Composer, changed: Int) {
    (drawableItem as ComposableLambda).invoke(modifier, imageRes, titleRes, selected, composer, 0)
}

internal fun circleColorSelectorItem(modifier: Modifier, color: Color, selected: Boolean, composer: Composer, changed: Int) {
    (colorItem as ComposableLambda).invoke(modifier, color, selected, composer, 0)
}

internal fun hintText(text: String, color: Color, size: TextUnit, composer: Composer) {
    (hintTextItem as ComposableLambda).invoke(text, color, size, composer, 0)
}
