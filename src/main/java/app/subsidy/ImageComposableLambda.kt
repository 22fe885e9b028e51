/*
 * Renders the drawable resource whose id is passed in as a full-width image with no content
 * description. It scales the image so its width fills the layout and its height follows the
 * image's aspect ratio.
 */
package app.subsidy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

internal object ImageComposableLambda : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(it: Int) {
        Image(
            painter = painterResource(it),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}
