package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.widget.store.WidgetViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

// The compiled forms (the composer, change flags and default mask last) in which the decompiled
// app/shortcut/WidgetSettingContent calls ChoosableItem, the two selectors and collectAsState. Each composable runs
// through a composable lambda's compiled form, as in BackgroundOptionForms (the change flags are left unknown);
// collectAsState through ComposeForms.

private val choosableItem: @Composable (String, ComposableLambda, () -> Unit) -> Unit =
    { title, content, onClick -> app.health.compose.ChoosableItem(title, { content(currentComposer, 0) }, onClick) }
private val foregroundSelector: @Composable (Modifier, WidgetViewModel, Int) -> Unit =
    { modifier, viewModel, titleRes -> WidgetForegroundSelector(modifier, viewModel, titleRes) }
private val backgroundSelector: @Composable (Modifier, WidgetViewModel, List<Variant>) -> Unit =
    { modifier, viewModel, list -> WidgetBackgroundSelector(modifier, viewModel, list) }

internal fun ChoosableItem(title: String, content: ComposableLambda, onClick: () -> Unit, composer: Composer, changed: Int) {
    (choosableItem as ComposableLambda).invoke(title, content, onClick, composer, 0)
}

internal fun widgetForegroundSelector(modifier: Modifier?, viewModel: WidgetViewModel, titleRes: Int, composer: Composer, changed: Int) {
    (foregroundSelector as ComposableLambda).invoke(modifier ?: Modifier, viewModel, titleRes, composer, 0)
}

internal fun widgetBackgroundSelector(modifier: Modifier?, viewModel: WidgetViewModel, list: List<Variant>?, composer: Composer, changed: Int, defaults: Int) {
    (backgroundSelector as ComposableLambda).invoke(modifier ?: Modifier, viewModel, list ?: emptyList<Variant>(), composer, 0)
}

@Suppress("UNCHECKED_CAST")
internal fun <T> StateFlow<T>.collectAsState(context: CoroutineContext?, composer: Composer, changed: Int, defaults: Int): State<T> =
    ComposeForms.collectAsState(this, context, composer, changed, defaults) as State<T>
