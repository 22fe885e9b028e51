package countdown

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.bradalor.birth.R

// The fish-work page (FishWorkDetailLambda): the same countdown the fish-work widget shows, the
// two coupon buttons, and the count-down events.

private val TextDark = Color(0xFF222222)

/**
 * The widget's countdown on the page: the title, the hh:mm:ss digit images ([visible] = the time
 * is shown; hidden while resting), the tip and the earnings, over the countdown background.
 */
@Composable
fun CountdownPanel(
    modifier: Modifier,
    @DrawableRes digitIcon0: Int,
    @DrawableRes digitIcon1: Int,
    @DrawableRes digitIcon2: Int,
    @DrawableRes digitIcon3: Int,
    @DrawableRes digitIcon4: Int,
    @DrawableRes digitIcon5: Int,
    @DrawableRes countdownBackground: Int,
    titleText: String,
    earningsText: String,
    textSize: Int,
    visible: Boolean,
    tipsText: String
) {
    Box(modifier) {
        Image(
            painter = painterResource(id = countdownBackground),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            Text(text = titleText, color = TextDark, fontSize = textSize.sp)
            if (visible) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Digit(digitIcon0)
                    Digit(digitIcon1)
                    Text(text = ":", color = TextDark, fontSize = 24.sp)
                    Digit(digitIcon2)
                    Digit(digitIcon3)
                    Text(text = ":", color = TextDark, fontSize = 24.sp)
                    Digit(digitIcon4)
                    Digit(digitIcon5)
                }
            }
            Text(text = tipsText, color = TextDark, fontSize = 12.sp)
            Text(text = earningsText, color = TextDark, fontSize = 16.sp)
        }
    }
}

@Composable
private fun Digit(@DrawableRes icon: Int) {
    Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.height(36.dp))
}

/** A white rounded button: the icon [mResId] and the [text] beside it; the click is on [modifier]. */
@Composable
fun ButtonScreen(text: String, modifier: Modifier, @DrawableRes mResId: Int) {
    Row(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(vertical = 12.dp, horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(painter = painterResource(id = mResId), contentDescription = null, modifier = Modifier.size(28.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text, color = TextDark, fontSize = 14.sp)
    }
}

/** The heading of the count-down events below it. */
@Composable
fun InfoPanel(modifier: Modifier) {
    Text(
        text = stringResource(id = R.string.my_count_down_event),
        modifier = modifier,
        color = TextDark,
        fontSize = 16.sp
    )
}

/**
 * The count-down events (remote ones with their configured icon, local ones without): title and
 * remaining days per row. A plain column, as the page itself scrolls.
 */
@Composable
fun EarningsList(modifier: Modifier, earningsList: List<CountDownUiState>) {
    Column(modifier.fillMaxWidth()) {
        earningsList.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 15.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (item.iconRes.isNotEmpty()) {
                    AsyncImage(model = item.iconRes, contentDescription = null, modifier = Modifier.size(24.dp))
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(text = item.title, color = TextDark, fontSize = 14.sp, modifier = Modifier.weight(1f))
                Text(text = item.remainDay, color = TextDark, fontSize = 14.sp)
            }
        }
    }
}
