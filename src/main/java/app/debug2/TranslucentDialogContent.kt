/*
 * Draws a full-screen transparent layer with a black panel across the bottom 30% of its height,
 * showing white text in the panel's centre. A tap on the outer layer finishes the activity. The
 * composable reaches its host through translucentDialogContentLambda, which wraps it in a
 * no-argument composable lambda.
 */
package app.debug2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.belvinor.android.box.ui.TranslucentDialogActivity

@Composable
fun TranslucentDialogContent(activity: TranslucentDialogActivity) {
    // Black copied with alpha 0f is fully transparent, so this layer paints nothing and only
    // catches taps.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(0f))
            .clickable {
                activity.finish()
            },
        contentAlignment = Alignment.Center
    ) {
        // align(BottomCenter) overrides the parent's centre alignment, and fillMaxHeight(0.3f) on
        // a 2000 px tall layer gives a 600 px panel.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxHeight(0.3f)
                .fillMaxWidth()
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "Hello World", color = Color.White)
        }
    }
}

/** The content ScreenContentLambda (kind 2) hands to BoxCompose for [activity]. */
fun translucentDialogContentLambda(activity: TranslucentDialogActivity): @Composable () -> Unit = {
    TranslucentDialogContent(activity)
}
