package app.obrenia.ui

import androidx.compose.runtime.Composable

/**
 * Hands [content] to Crossfade as a composable lambda that calls it through its own class: a class whose supertype is a
 * composable function type gets no (Object, Object, Object) bridge, so Crossfade could not run it directly.
 */
fun summaryCrossfadeContent(content: SummaryCrossfadeContent): @Composable (PermissionState) -> Unit =
    { state -> content.invoke(state) }
