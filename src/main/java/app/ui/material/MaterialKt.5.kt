package app.ui.material

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import app.ui.base.dpToTextUnit
import com.bradalor.birth.R

@Composable
fun EarpopVideoDisplay(modifier: Modifier) {
    // Two gauges side by side. Each is an icon, a 2dp gap, then a column with a level image above
    // a percentage label. A 15dp spacer separates the two gauges.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            modifier = Modifier.size(10.dp),
            contentScale = ContentScale.FillBounds,
            img = R.drawable.ic_bluetooth_headset,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(2.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top
        ) {
            // FillBounds stretches the drawable to exactly 12x5dp, ignoring its own aspect ratio.
            AsyncImage(
                modifier = Modifier.size(12.dp, 5.dp),
                contentScale = ContentScale.FillBounds,
                img = R.drawable.ic_earpop_battery,
                contentDescription = null
            )
            Text(
                "80%",
                color = colorResource(id = R.color.dark_brown),
                fontSize = 5.dpToTextUnit(),
                fontWeight = FontWeight(400)
            )
        }
        Spacer(modifier = Modifier.width(15.dp))
        AsyncImage(
            modifier = Modifier.size(10.dp),
            contentScale = ContentScale.FillBounds,
            img = R.drawable.ic_bluetooth_headset_volume,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(2.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top
        ) {
            AsyncImage(
                modifier = Modifier.size(8.dp, 5.dp),
                contentScale = ContentScale.FillBounds,
                img = R.drawable.ic_earpop_voice,
                contentDescription = null
            )
            Text(
                "80%",
                color = colorResource(id = R.color.dark_brown),
                fontSize = 5.dpToTextUnit(),
                fontWeight = FontWeight(400)
            )
        }
    }
}

@Composable
fun EmptyContent(modifier: Modifier) {
    // The Box fills the parent so the column can be pinned 120dp below the top instead of being
    // centred vertically.
    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 120.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ill_common_widget_empty),
                contentDescription = null,
                modifier = Modifier.size(157.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                stringResource(R.string.explore_search_empty_tips),
                modifier = Modifier.widthIn(max = 235.dp),
                color = colorResource(id = R.color.light_brown),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun LoadMoreContent(isLoading: Boolean) {
    // When not loading, nothing is emitted and the footer takes no height.
    if (isLoading) {
        // The transition exists only while loading. It leaves composition when isLoading turns
        // false, so the next load starts again from 0 degrees.
        val infiniteTransition = rememberInfiniteTransition("loading")
        // The angle goes from 0 to 360 in 1000 ms, then restarts. Since 360 and 0 are the same
        // angle, the restart is not visible. The default tween easing slows each turn near its
        // start and end.
        val degrees by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(animation = tween(1000)),
            "degrees"
        )
        // rotate pivots on the Box centre, and the icon is centred in the Box, so it spins in
        // place.
        Box(
            Modifier
                .rotate(degrees)
                .fillMaxWidth()
                .height(56.dp)) {
            Image(
                painter = painterResource(id = R.drawable.ic_load_more),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
