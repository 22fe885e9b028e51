package app.birth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BoxTheme

/**
 * Building blocks shared by the widget setting screens: the 16sp section titles, the 14sp
 * description under them, and the tappable style tiles of the horizontal style rows.
 */
object CommonComposables {

    /** A section title such as "Description" or "Style". */
    @Composable
    fun Title(modifier: Modifier = Modifier, text: String) {
        Text(
            text = text,
            modifier = modifier,
            color = BoxTheme.colors.textPrimary,
            fontSize = 16.sp,
        )
    }

    /** The grey description text shown under a title. */
    @Composable
    fun Description(modifier: Modifier = Modifier, text: String) {
        Text(
            text = text,
            modifier = modifier,
            color = BoxTheme.colors.textSecondary,
            fontSize = 14.sp,
        )
    }

    /** The title above a row of style options. */
    @Composable
    fun SectionTitle(text: String, modifier: Modifier = Modifier) {
        Title(modifier = modifier, text = text)
    }

    /** The style title of the temple setting screen. */
    @Composable
    fun StyleTitle(modifier: Modifier = Modifier, title: String) {
        Title(modifier = modifier, text = title)
    }

    /** A tappable box around [content] (ComposeLambdaAction kind 5 replays it): a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun clickableContent(modifier: Modifier, content: @Composable BoxScope.() -> Unit, onClick: () -> Unit) {
        Box(modifier = modifier.clickable { onClick() }, content = content)
    }

    /** A style tile showing a bitmap; the caller's modifier gives its size and selection border. */
    @JvmStatic
    @JvmName("clickableImage")
    @Composable
    fun ClickableImage(modifier: Modifier, bitmap: ImageBitmap, onClick: () -> Any?) {
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = modifier.clickable { onClick() },
            contentScale = ContentScale.Crop,
        )
    }

    /** A style tile showing a drawable resource. */
    @Composable
    fun ImageOption(modifier: Modifier, imageId: Int, onClick: () -> Any?) {
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = modifier.clickable { onClick() },
            contentScale = ContentScale.Crop,
        )
    }

    /** A temple style tile; [img] is the drawable of the style. */
    @Composable
    fun TempleChip(modifier: Modifier, img: Int, action: () -> Any?) {
        ImageOption(modifier = modifier, imageId = img, onClick = action)
    }

    /** A short horizontal line, drawn where a hidden label would be. */
    @Composable
    fun Divider(modifier: Modifier = Modifier) {
        androidx.compose.foundation.layout.Box(
            modifier = modifier
                .width(20.dp)
                .height(1.dp)
                .background(BoxTheme.colors.outline)
        )
    }
}
