/*
 * Draws a 24 dp album icon tinted dark brown, with no content description. Each tap runs
 * ActionRunner with the held context and 20.
 */
package app.ui.distance

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bradalor.birth.R

import app.settings.ActionRunner

class AlbumIconContent(private val context: Context) {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(R.drawable.ic_album_profile),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = { ActionRunner(context, 20).invoke() }),
            colorFilter = ColorFilter.tint(colorResource(R.color.dark_brown))
        )
    }
}
