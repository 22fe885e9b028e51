/*
 * Compose content that shows the given age, unchanged, as text centered in the enclosing box
 * through the activity's BirthText.
 */
package app.birth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.belvinor.android.box.ui.birth.BirthAnimationActivity

class AgeCurrentContent(
    val age: Int,
    val boxScope: BoxScope,
    val birthActivity: BirthAnimationActivity,
) {
    @Composable
    operator fun invoke(
        it: AnimatedVisibilityScope,
    ) {
        birthActivity.BirthText(
            modifier = with(boxScope) {
                Modifier.align(Alignment.Center)
            },
            text = (age).toString()
        )
    }
}
