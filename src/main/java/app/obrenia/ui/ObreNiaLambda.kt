/*
 * Shows the permission flow as full-screen stages on a white background, fading between stages
 * whenever the PermissionViewModel's permissionState changes, with each stage's content drawn by
 * ComposeScreenLambda.
 */
package app.obrenia.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
@OptIn(ExperimentalAnimationApi::class)
internal fun ObreNiaLambda() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        val viewModel: PermissionViewModel = viewModel()
        val permissionState = viewModel.permissionState.collectAsState()
        val transition = updateTransition(
            permissionState.value as PermissionState,
            label = "StageTransition"
        )
        transition.Crossfade(
            modifier = Modifier.fillMaxSize(),
            contentKey = remember { { stage: PermissionState -> stage::class } },
            content = ComposeScreenLambda(viewModel, 0) as @Composable (PermissionState) -> Unit
        )
    }
}
