/*
 * Composables for the sentence screens. DateItem draws a bordered box with a date above a weekday.
 * SentenceDetail reports the page and draws the detail content inside the theme. Because of
 * JvmName, Java sees these functions as static methods of SentenceScreens.
 */
@file:JvmName("SentenceScreens")

package app.pager.sync

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.WidgetUtils
import page.PageType
import theme.BoxTheme
import app.util2.AppUtils

@Composable
fun DateItem(date: String, week: String, modifier: Modifier) {
    val colors = AppUtils.getBoxColors()
    // The border and both texts use the theme's primary color.
    val textColor = colors.primary
    // Width IntrinsicSize.Min sizes the column to its children's minimum intrinsic width, so the
    // weekday row's fillMaxWidth matches the date text instead of stretching.
    Column(
        modifier = modifier
            .padding(
                start = 20.dp,
                top = 60.dp,
                end = 0.dp,
                bottom = 15.dp
            )
            .border(0.5.dp, textColor)
            .width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier.padding(10.dp),
            text = date,
            textAlign = TextAlign.Center,
            color = textColor,
            fontSize = 18.sp
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .border(0.5.dp, textColor)
                .padding(3.dp),
            text = week,
            textAlign = TextAlign.Center,
            color = textColor,
            fontSize = 8.sp
        )
    }
}

@Composable
fun SentenceDetail(onBack: () -> Unit) {
    // Reports the SENTENCE_DETAIL page through WidgetUtils.TrackView before the themed content is
    // drawn.
    WidgetUtils.TrackView(PageType.SENTENCE_DETAIL)
    BoxTheme(null) {
        SentenceDetailContent(onBack)
    }
}
