/*
 * Draws a text string at the centre of an enclosing box when an animated-visibility block invokes
 * it with its scope, composer and change flags. Each call builds a composable that gives the
 * activity's BirthText the stored text and a Center-aligned modifier, and that modifier comes from
 * the BoxScope captured at construction.
 */
package app.birth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.belvinor.android.box.ui.birth.BirthAnimationActivity

/**
 * 第二阶段：居中显示文字。
 */
internal class CenteredStage2Content(
    private val boxScope: BoxScope,
    private val activity: BirthAnimationActivity,
    private val text: String,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) {
        // The body runs as a composable lambda through its compiled (Composer, Int) form.
        val content: @Composable () -> Unit = {
        activity.BirthText(
            with(boxScope) { Modifier.align(Alignment.Center) },
            text,
        )
        }
        // The content runs in the caller's composer, with 0 passed as its change flags.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(p2, 0)
    }
}
