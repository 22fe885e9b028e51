/*
 * Shows an hours icon and the given unit text as one group pushed to the end of a full-width box,
 * with a 5 dp gap between them and a trailing spacer that keeps the group off the right edge. The
 * label is drawn through the activity's BirthText composable.
 */
package app.birth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bradalor.birth.R

import io.belvinor.android.box.ui.birth.BirthAnimationActivity

class BirthHoursContent(
    private val activity: BirthAnimationActivity,
    private val unit: String,
) {
    @Composable
        operator fun AnimatedVisibilityScope.invoke() { Box(contentAlignment = Alignment.CenterEnd,modifier = Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(R.drawable.ic_birth_animation_hours),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Spacer(Modifier.width(5.dp))
            activity.BirthText(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = unit
            )
            // Takes 9 percent of the width still free in the row after the icon, gap and text; for
            // example, with 360 dp free it adds about 32 dp of end margin.
            Spacer(Modifier.fillMaxWidth(0.09f))
        }
    }
    }
}
