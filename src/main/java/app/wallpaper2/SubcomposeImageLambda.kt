package app.wallpaper2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Every state other than the error one, loading included, falls through to the default image
 * content.
 */
val SubcomposeImageLambda: @Composable OooO0oO.Oooo000_2.() -> Unit = {
    // Show the error placeholder when the image fails to load
    if (OooO0O0.OooOOo0_3.value is OooO0oO.OooO_2) {
        Box(modifier = Modifier.fillMaxSize()) {
            DetailError()
        }
    } else {
        OooO0oO.Oooo0o0_2.OooO0O0(this, null, null, null, null, 0f)
    }
}
