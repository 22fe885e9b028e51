package app.ui.modifier

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

/** Applies [contentPadding], the padding a list also hands its content, to this modifier. */
fun Modifier.applyContentPadding(contentPadding: PaddingValues): Modifier = padding(contentPadding)
