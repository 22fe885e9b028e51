/*
 * Shows the age followed by the character 岁 at the centre of an enclosing box when an
 * animated-visibility block invokes it. It passes that text and a Center-aligned modifier to the
 * activity's BirthText.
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
 * 第二阶段：年龄文字。
 */
internal class Stage2AgeLabel(
    private val age: Int,
    private val boxScope: BoxScope,
    private val activity: BirthAnimationActivity,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * The label is rebuilt on each composition with no range check, so an age of 18 reads "18岁"
     * and an age of -1 reads "-1岁".
     */
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) {
        // The body runs as a composable lambda through its compiled (Composer, Int) form.
        val content: @Composable () -> Unit = {
        val str = "${age}岁"
        val align = with(boxScope) { Modifier.align(Alignment.Center) }
        activity.BirthText(align, str)
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(p2, 0)
    }
}
