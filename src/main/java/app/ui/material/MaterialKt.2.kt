package app.ui.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.debug.DebugText
import app.image.asyncImage
import app.image.asyncImagePainters
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.base.Picture

@Composable
fun BoxScope.VelroZaContent(data: MaterialData, showPlay: Boolean = true) {
    val pic = data.picture

    // Drawn first so both gradient bands and the icons layer on top of the photo.
    asyncImage(
        pic?.smallPicUrl,
        Modifier.fillMaxSize(),
        null,
        contentScale = ContentScale.Crop,
    )

    // The band's height is width / 4.75, so a 380dp-wide card gets an 80dp band that darkens
    // behind the title.
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxWidth()
            .aspectRatio(4.75f)
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color(0x33000000), Color(0x00000000))
                )
            )
    ) {
        Text(
            text = data.title ?: "",
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .align(Alignment.CenterStart),
            color = colorResource(id = R.color.white),
            fontSize = 12.sp,
            fontWeight = FontWeight(590),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                shadow = Shadow(
                    color = colorResource(id = R.color.black_ar70),
                    blurRadius = 1f
                )
            )
        )

    }

    // The band's height is width / 3.8863637 and darkens toward the bottom behind the icons.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .aspectRatio(3.8863637f)
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color(0x00000000), Color(0x33000000))
                )
            )
    ) {
        if (showPlay) {
            // An end padding of 46dp puts the play icon 10dp left of the wave icon, which takes up
            // 16dp to 36dp from the right edge.
            asyncImage(
                R.drawable.ic_audio_photo_widget_play,
                Modifier
                    .padding(
                        end = 46.dp,
                        bottom = 16.dp
                    )
                    .size(20.dp)
                    .align(Alignment.BottomEnd),
                null,
                contentScale = ContentScale.FillBounds,
            )
        }

        asyncImage(
            R.drawable.ic_audio_photo_widget_wave,
            Modifier
                .padding(
                    end = 16.dp,
                    bottom = 16.dp
                )
                .size(20.dp)
                .align(Alignment.BottomEnd),
            null,
            contentScale = ContentScale.FillBounds,
        )
    }
}

@Composable
fun VelroZaItem(
    modifier: Modifier,
    data: MaterialData,
    content: @Composable ColumnScope.(MaterialData) -> Unit,
) {
    Column {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(172.dp)
                .clip(RoundedCornerShape(12.dp))
        ) {
            VelroZaContent(data)
        }
        // The content sits below the clipped box, so the rounded clip doesn't apply to it.
        content(data)
    }
    DebugText(data.id ?: "")
}

@Composable
fun AutoSizeImage(
    picture: Picture?,
    aspectRatio: Float? = null,
    useSmallPic: Boolean = false,
) {
    val width = picture?.width?.toFloat() ?: 9f
    // Height is at least 1 so the division never divides by zero; a zero width gives ratio 0,
    // which the clamp raises to 0.5625.
    val height = (picture?.height?.toFloat() ?: 16f).coerceAtLeast(1f)
    // Without an explicit aspectRatio, the ratio is width over height, clamped to 0.5625..1: a
    // 1200x800 picture gives 1.5, clamped to 1 (square), and 600x2000 gives 0.3, raised to 0.5625.
    // A picture with no size uses 9x16, giving 0.5625.
    val ratio = aspectRatio ?: (width / height).coerceIn(0.5625f, 1f)

    // Fall back to the original picture when the preferred size has no url
    val preferredUrl = (if (useSmallPic) picture?.smallPicUrl else picture?.middlePicUrl) ?: ""
    // A null or empty preferred url both fall back to picUrl, which may itself be null.
    val url = if (preferredUrl.isEmpty()) picture?.picUrl else preferredUrl

    asyncImagePainters(
        url,
        Modifier
            .fillMaxWidth()
            .aspectRatio(ratio)
            .clip(RoundedCornerShape(12.dp)),
        painterResource(id = R.drawable.ill_wallpaper_upload_content_empty),
        painterResource(id = R.drawable.ill_wallpaper_upload_content_empty),
        painterResource(id = R.drawable.ill_wallpaper_upload_content_empty),
        null,
        contentScale = ContentScale.Crop,
    )
}
