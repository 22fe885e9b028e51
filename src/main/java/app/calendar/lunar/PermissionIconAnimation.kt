/*
 * Builds the keyframes spec for a Dp transition inside a composition. The work is wrapped in a
 * replaceable group and an optional trace section, and their start and end calls must stay paired.
 */
package app.calendar.lunar

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import app.carcontrol.UiCallbackDispatcher

// Transition spec for the permission icon's animateDp: a remembered keyframes configuration
class PermissionIconAnimation : (Transition.Segment<*>, Composer, Int) -> KeyframesSpec<Dp> {
    override fun invoke(transition: Transition.Segment<*>, composer: Composer, changed: Int): KeyframesSpec<Dp> {
        composer.startReplaceableGroup(-1477766128)
        if (isTraceInProgress()) {
            traceEventStart(
                -1477766128,
                changed,
                -1,
                "io.belvinor.android.box.ui.dialog.PermissionIconWithText.<anonymous> (ComposeBottomSheetDialog.kt:366)"
            )
        }
        composer.startReplaceableGroup(-1356477590)
        // The init block is created once per place in the composition and reused on recomposition.
        // Composer.Empty marks the first pass, when the block is built and stored.
        var config = composer.rememberedValue()
        if (config == Composer.Empty) {
            config = UiCallbackDispatcher(28)
            composer.updateRememberedValue(config)
        }
        @Suppress("UNCHECKED_CAST")
        val init = config as KeyframesSpec.KeyframesSpecConfig<Dp>.() -> Unit
        composer.endReplaceableGroup()
        // A new spec is built on each call from the remembered init block.
        val spec = keyframes(init)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return spec
    }

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        @JvmField
        val INSTANCE = PermissionIconAnimation()
    }
}
