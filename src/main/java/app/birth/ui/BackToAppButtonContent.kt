/*
 * Draws a pill-shaped button with a thin circular border and a translucent white fill, holding a
 * small icon and a label built from the app name; a click runs the handler returned by
 * actionRunner(context). The content is an operator extension on AnimatedVisibilityScope, so it is
 * invoked from inside an animated-visibility block, while the stored ColumnScope supplies the
 * horizontal centering that only a column parent can give.
 */
package app.birth.ui

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bradalor.birth.R

class BackToAppButtonContent(
    private val columnScope: ColumnScope,
    private val context: Context,
) {
    /**
     * The click handler is remembered keyed on context, so actionRunner is called again only when
     * the context changes, not on every recomposition.
     */
    @Composable
        operator fun AnimatedVisibilityScope.invoke() { Box(contentAlignment = Alignment.Center,
        modifier = columnScope.run {
            // Order matters: border and background come before padding, so the 32 by 7 dp inset
            // lies inside the colored shape; columnScope.run is needed because
            // align(CenterHorizontally) exists only on ColumnScope.
            Modifier.border(
                width = 1.dp,
                color = colorResource(id = R.color.birth_back_app_border),
                shape = CircleShape
            ).background(
                color =  colorResource(id = R.color.white_ar15),
                shape = CircleShape
            ).padding(
                horizontal = 32.dp,
                vertical = 7.dp
            ).align(Alignment.CenterHorizontally)
        }.clickable(onClick = remember(context) { actionRunner(context) }),
    ) { Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically
    ) {
        // A 24 dp icon clipped with RoundedCornerShape(5), where the integer is a percentage of
        // the size, so corners round by about 1.2 dp.
        Image(
            painterResource(R.drawable.ic_box_small_round),
            contentDescription = null,
            modifier = 24.dp.let { Modifier.size(it) }.align(Alignment.CenterVertically).clip(RoundedCornerShape(5))
        )
        Spacer(
            Modifier.width(10.dp)
        )
        // The app_name string sits between the fixed prefix 回到 and the suffix App, so the label
        // follows the localized name.
        Text(
            text = "回到${context.getString(R.string.app_name)}App",
            color = Color.White,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    } }
    }
}
