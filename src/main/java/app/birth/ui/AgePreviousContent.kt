/*
 * Compose content that shows the age one below the given value, centered in the enclosing box
 * through the activity's BirthText.
 */
package app.birth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.belvinor.android.box.ui.birth.BirthAnimationActivity

class AgePreviousContent(
    val age: Int,
    val boxScope: BoxScope,
    val birthActivity: BirthAnimationActivity,
) {
    @Composable
    operator fun invoke(
        it: AnimatedVisibilityScope,
    ) {
        // With age 30 the text is "29", and an age of 0 shows "-1".
        birthActivity.BirthText(
            modifier = with(boxScope) {
                Modifier.align(Alignment.Center)
            },
            text = (age - 1).toString()

        )
    }
}
