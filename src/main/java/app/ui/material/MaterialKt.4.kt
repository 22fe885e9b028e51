package app.ui.material

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.image.ImageRequestBuilder
import app.image.SizeResolver
import app.ui.base.dpToTextUnit
import app.debug.DebugText
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData

@Composable
fun EarpopItem(modifier: Modifier, data: MaterialData, content: ItemContent) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Clipping comes before the border so both follow the same 12 corner radius; the card
        // height is fixed at 172dp.
        val mod = modifier.fillMaxWidth().height(172.dp).clipRoundedCorners(12f).borderRounded(
            12f,
            1.dp,
            colorResource(R.color.black_ar5)
        )
        Box(
            modifier = mod
        ) {
            // Any other type, including null, falls through to the plain photo branch.
            when (data.type) {
                "VIDEO" -> {
                    // With no placeholder, the area stays empty until previewUrl loads or when it
                    // is null.
                    AsyncImage(
                        data = data.video?.previewUrl,
                        modifier = Modifier.fillMaxSize(),
                        placeholderRes = null,
                        contentScale = ContentScale.Crop
                    )
                    AsyncImage(
                        data =
                        ImageRequestBuilder(context).apply {
                            placeholderRes = R.drawable.ill_bluetooth_headset_bg
                            sizeResolver = SizeResolver(imageSize(96, 55))
                            resetResolvedValues()
                        }.build(),
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        placeholderRes = null,
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = stringResource(R.string.bluetooth_matched) + " " +
                                stringResource(R.string.dialog_permission_location_bluetooth_target),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.black),
                            fontSize = dpToTextUnit(8),
                            fontWeight = FontWeight(510)
                        )
                        Spacer(Modifier.height(10.dp))
                        earpopVideoDisplay(Modifier.align(Alignment.CenterHorizontally))
                        spacerHeight(9f, Modifier)
                        EarpopButton(null)
                    }
                }

                "STATIC", "DYNAMIC" -> {
                    // Recomputed only when backgroundTheme changes, so changes to other fields of
                    // data keep the earlier theme pair; first feeds the background layer and
                    // second the bottom overlay.
                    val uiTheme = remember(data.backgroundTheme) {
                        data.transformToUiTheme()
                    }
                    AsyncImage(
                        data = ImageRequestBuilder(context).apply {
                            placeholderRes = uiTheme.first
                            sizeResolver = SizeResolver(imageSize(96, 96))
                            resetResolvedValues()
                        }.build(),
                        modifier = Modifier.fillMaxSize(),
                        placeholderRes = null,
                        contentScale = ContentScale.FillBounds
                    )
                    // Box children stack in order, so this photo covers the theme background once
                    // it loads; when photo or smallPicUrl is null, the background stays visible.
                    val picUrl = data.photo?.smallPicUrl
                    AsyncImage(
                        data = picUrl,
                        modifier = Modifier.fillMaxSize(),
                        placeholderRes = null,
                        contentScale = ContentScale.Crop
                    )
                    // Drawn after the photo so the bottom art sits over it, and the text column
                    // after it sits on top of both.
                    AsyncImage(
                        data =
                        ImageRequestBuilder(context).apply {
                            placeholderRes = uiTheme.second
                            sizeResolver = SizeResolver(imageSize(224, 160))
                            resetResolvedValues()
                        }.build(),
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        placeholderRes = null,
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top
                    ) {
                        EarpopImageDisplay(Modifier.align(Alignment.End).padding(end = 15.dp), data)
                        Spacer(modifier = Modifier.height(8.dp))
                        // needLight picks white or black text so it stays readable over the chosen
                        // theme art.
                        Text(
                            text = stringResource(R.string.bluetooth_matched) + " " +
                                stringResource(R.string.dialog_permission_location_bluetooth_target),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = if (data.needLight()) colorResource(R.color.white) else colorResource(R.color.black),
                            fontSize = dpToTextUnit(8),
                            fontWeight = FontWeight(510)
                        )
                        spacerHeight(8f, Modifier)
                        EarpopButton(null)
                    }
                }

                else -> {
                    // A null photo makes isGif false, since only an explicit true counts.
                    autoSizeImage(data.photo, isGif = data.photo?.isGif() == true)
                }
            }
        }
        // Caller content goes below the fixed-height card, inside the same column.
        content(data)
    }
    // A null id shows as an empty string.
    DebugText(data.id ?: "")
}
