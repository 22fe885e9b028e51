/*
 * Draws a decorative image that fills all the space it is given. ContentScale.Crop keeps the
 * aspect ratio and cuts off any overflow, so no empty bands appear whatever the screen shape.
 */
package app.bluetooth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.bradalor.birth.R

val NewBeeGuideBackgroundLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ill_feature_guide_background),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
