package app.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

// Turns the card edge-on, swaps in the pending value, then turns it back
suspend fun flipAnimation(rotationState: Animatable<Float, AnimationVector1D>, viewModel: MBTISettingHandler) {
    rotationState.animateTo(90f)
    // The rotation snaps while the card is edge-on, so the jump goes unseen and the value swap
    // stays hidden.
    rotationState.snapTo(-90f)
    viewModel.resultState.value = viewModel.animationKeyState.value as String
    rotationState.animateTo(0f)
}
