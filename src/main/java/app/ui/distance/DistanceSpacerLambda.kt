package app.ui.distance

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Blank list item that leaves room at the end of the list. */
val DistanceSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(120.dp))
}
