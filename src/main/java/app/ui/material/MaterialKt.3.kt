package app.ui.material

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.base.dpToTextUnit
import com.bradalor.birth.R

@Composable
fun EarpopButton(modifier: Modifier = Modifier) {
    // Three 15dp spacers take 45dp of fixed width, and the two weighted boxes split whatever
    // remains equally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.run { width(15.dp) })
        // width(0.dp) plus weight(1f) sizes the box from its share of the row, then aspectRatio
        // sets height as width / 3.7058823, e.g. 100dp wide gives about 27dp tall.
        Box(
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
                .aspectRatio(3.7058823f)
                .border(0.5.dp, colorResource(R.color.color_cccccc), RoundedCornerShape(21.dp))
                .background(colorResource(R.color.white), RoundedCornerShape(21.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(id = R.string.text_setting),
                color = colorResource(R.color.color_4d4d4d),
                fontSize = 6.dp.dpToTextUnit(),
                fontWeight = FontWeight.W600
            )
        }
        Spacer(modifier = Modifier.width(15.dp))
        // This box uses the same weight, ratio and 21dp shape as the first, so both pills stay the
        // same size; it is filled and has no border.
        Box(
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
                .aspectRatio(3.7058823f)
                .background(colorResource(R.color.color_4C4C4C), RoundedCornerShape(21.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(id = R.string.text_open),
                color = colorResource(R.color.white),
                fontSize = 6.dp.dpToTextUnit(),
                fontWeight = FontWeight.W600
            )
        }
        Spacer(modifier = Modifier.width(15.dp))
    }
}
