/*
 * Draws a titled card with a slider for picking a whole-number radius within a range.
 * RadiusSelector lays out the title, the current value and a StepSlider. The slider turns the
 * range into discrete stops and reports each move as an Int through onChanged. No state is kept
 * here, so the caller must pass the new value back in as radius for the slider and the label to
 * move.
 */
@file:JvmName("RadiusSelectorKt")

package app.widget8

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.base.advancedShadow
import app.util2.AppUtils
import com.bradalor.birth.R

/**
 * The card shows radius twice, as text on the right of the title row and as the slider position,
 * so both always agree.
 */
@Composable
fun RadiusSelector(
    modifier: Modifier,
    range: IntRange,
    radius: Int,
    onChanged: (Int) -> Unit
) {

    // Padding comes last in the chain, so the white rounded background covers the whole card and
    // only the contents are inset by 15 dp.
    Column(
        modifier = modifier
            .advancedShadow(color = Color.Black, alpha = 0.07f, 12.dp, 20.dp)
            .background(Color.White, RoundedCornerShape(12))
            .padding(15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.folder_setting_title_radius),
                style = TextStyle(
                    color = AppUtils.getBoxColors().titleText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500)
                )
            )
            // The weighted spacer takes all leftover width, which pushes the value text to the
            // right end of the row.
            Spacer(Modifier.weight(1f))
            Text(
                text = radius.toString(),
                style = TextStyle(
                    color = AppUtils.getBoxColors().subtitleText,
                    fontSize = 14.sp,
                    fontWeight = null
                )
            )
        }
        Spacer(Modifier.height(10.dp))
        // The inclusive ends of the range become the slider bounds, so 0..20 gives a track running
        // from 0 to 20.
        StepSlider(
            modifier = null,
            start = range.first,
            end = range.last,
            value = radius,
            onChanged
        )
    }
}

/**
 * A slider that snaps to every integer between start and end and reports the snapped position as
 * an Int.
 */
@Composable
fun StepSlider(
    modifier: Modifier?,
    start: Int,
    end: Int,
    value: Int,
    onChanged: (Int) -> Unit
) {
    // steps counts only the stops strictly between the two ends, so end - start - 1 gives one stop
    // per integer: start 0 and end 20 give 19 inner stops, which makes 21 positions in all. When
    // end equals start or is below it, the result would be negative, so it is clamped to 0. Keying
    // remember on onChanged keeps the same wrapper lambda across recompositions until the callback
    // itself changes.
    Slider(
        value = value.toFloat(),
        // The slider reports floats; callers work with whole radius values.
        onValueChange = remember(onChanged) { { position: Float -> onChanged(position.toInt()) } },
        modifier = Modifier,
        valueRange = start.toFloat()..end.toFloat(),
        steps = (end - start - 1).coerceAtLeast(0),
        onValueChangeFinished = null,
        colors = SliderDefaults.colors(
            thumbColor = AppUtils.getBoxColors().sliderThumb,
            activeTrackColor = AppUtils.getBoxColors().sliderActiveTrack,
            inactiveTrackColor = colorResource(R.color.color_FFAD93),
            activeTickColor = Color.Unspecified,
            inactiveTickColor = Color.Unspecified
        )
    )
}
