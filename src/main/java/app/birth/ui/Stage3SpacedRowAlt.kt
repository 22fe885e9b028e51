/*
 * Builds the same layout as Stage3SpacedRow when an animated-visibility block invokes it. It is a
 * full-width row holding a blank gap of 9% of the row's width, followed by the stored text drawn
 * by the activity's BirthText.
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
 * 第三阶段：左侧留白后显示文字（与 [Stage3SpacedRow] 相同）。
 */
internal class Stage3SpacedRowAlt(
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
            Spacer(modifier = Modifier.fillMaxWidth(0.09f))
            // No modifier is passed here, so BirthText's own default applies to the text.
            activity.BirthText(text = text)
        }
        }
        // The row is composed in the caller's composer, with 0 as its change flags.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(p2, 0)
    }
}
