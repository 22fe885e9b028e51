/*
 * When an animated-visibility block invokes it, lays out a full-width row that starts with a blank
 * gap. The stored text follows the gap and is drawn by the activity's BirthText.
 */
package app.birth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.belvinor.android.box.ui.birth.BirthAnimationActivity

/**
 * 第三阶段：左侧留白后显示文字。
 */
internal class Stage3SpacedRow(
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
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The gap is 9% of the row's maximum width, about 97 px in a 1080 px row. The row
            // measures the gap first, so the text gets the width left after it.
            Spacer(modifier = Modifier.fillMaxWidth(0.09f))
            activity.BirthText(text = text)
        }
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(p2, 0)
    }
}
