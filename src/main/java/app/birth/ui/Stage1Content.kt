/*
 * Fills the row's width with a classic Android view when an animated-visibility block invokes it.
 * The work of creating and refreshing that view goes to two BirthActivityHandler objects. Both are
 * built from the activity, one with the code 4 and one with 5, and each is cast to the factory or
 * update function type that AndroidView expects.
 */
package app.birth.ui

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import io.belvinor.android.box.ui.birth.BirthAnimationActivity

/**
 * 第一阶段（生日不是今天）：横向铺满、垂直居中的 AndroidView。
 */
internal class Stage1Content(
    private val activity: BirthAnimationActivity,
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
            // AndroidView calls factory once to create the view, then calls update after that and
            // again on recompositions. CenterVertically places the view in the middle of the row's
            // height.
            AndroidView(
                factory = BirthActivityHandler(activity, 4) as (Context) -> View,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                update = BirthActivityHandler(activity, 5) as (View) -> Unit,
            )
        }
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(p2, 0)
    }
}
