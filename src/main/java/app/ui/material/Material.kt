/*
 * Shows a rounded card headed "related widgets" with a horizontally scrolling row of widget
 * previews, and logs a card-click analytics event. widgetGroupItem builds the card and renders
 * each MaterialItem through widgetItem, with a 12dp gap before every item and after each one.
 * Tapping an item builds a MaterialItemClickAction2 from the provider, the item, the context and
 * 0, then invokes it. trackCardClick wraps its arguments in a ContentEvent logged as "card_click"
 * against the receiving provider.
 */
@file:JvmName("MaterialKt")
@file:JvmMultifileClass

package app.ui.material

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bradalor.birth.R

import app.analytics.WidgetUtils.trackEventWithPage
import coil.compose.AsyncImage
import app.navigation.backgroundRounded
import app.navigation.clipRoundedCorners
import app.track.WidgetInfoProvider
import app.track.event.ContentEvent
import app.ui.base.dpToTextUnit

import io.belvinor.android.box.data.MaterialItem

@Composable
fun widgetItem(modifier: Modifier, data: MaterialItem) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Small widgets are square, the others keep the wide preview ratio
        val ratio = if (data.item.widgetFamily == "small") 1f else 2.1225805f
        // The height stays fixed at 107dp and the ratio sets the width: about 227dp for wide
        // previews and 107dp for small ones, and FillBounds stretches the image to fill that box.
        AsyncImage(
            data.item.config?.previewImg,
            contentDescription = null,
            modifier = Modifier.height(107.dp).aspectRatio(ratio).clipRoundedCorners(12f),
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.height(6.dp))
        // A null name shows as empty text, so the one-line label still holds its place under the
        // image.
        Text(
            data.item.name ?: "",
            color = colorResource(R.color.color_87807D),
            fontSize = 11.dpToTextUnit, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    }
}

@Composable
fun widgetGroupItem(wvm: WidgetInfoProvider, modifier: Modifier, data: List<MaterialItem>) {
    // The context is read during composition because the click lambda runs outside it, where
    // LocalContext cannot be read.
    val ctx = LocalContext.current
    Column(modifier.fillMaxWidth().backgroundRounded(12f, colorResource(R.color.light_brown_ar15)), verticalArrangement = Arrangement.Top) {
        Text(
            stringResource(R.string.related_widgets),
            Modifier.padding(start = 12.dp, top = 12.dp, bottom = 8.dp),
            color = colorResource(R.color.color_87807D),
            fontSize = 12.dpToTextUnit, fontWeight = FontWeight(700)
        )
        // rememberScrollState keeps the scroll offset across recompositions.
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            Spacer(modifier = Modifier.width(12.dp))
            // With an empty list the heading, the leading spacer and the bottom spacer still show.
            data.forEach {
                widgetItem(Modifier.clickable(onClick = { MaterialItemClickAction2(wvm, it, ctx, 0).invoke() }), it)
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * widgetFamily and position default to empty strings, and position may also be passed as null.
 */
fun WidgetInfoProvider.trackCardClick(adSourceId: String?, sourceId: String, widgetFamily: String = "", position: String? = "") {
    trackEventWithPage(
        "card_click", this, ContentEvent(
            adSourceId = adSourceId,
            widgetFamily = widgetFamily,
            sourceId = sourceId,
            position = position
        )
    )
}
