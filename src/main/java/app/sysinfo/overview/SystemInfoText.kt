package app.sysinfo.overview

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BoxTheme

/** The pieces the system-info sections are built from: section titles, label/value rows and usage bars. */
object SystemInfoText {

    /** A section title: the section icon followed by its bold name. */
    @Composable
    fun InfoTitle(text: String, @DrawableRes icon: Int) {
        Row(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = text,
                color = BoxTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    @Composable
    fun SystemInfoHeader(text: String, @DrawableRes icon: Int) = InfoTitle(text, icon)

    /** One label/value line of a section. */
    @Composable
    fun InfoItem(title: String, value: String) = InfoRow(title, value)

    /**
     * A usage figure: the label, the value text and a bar filled to [titleRes], the used fraction
     * (0 to 1) of the memory or storage the value describes.
     */
    @Composable
    fun SystemInfoRow(
        modifier: Modifier = Modifier,
        filed: String,
        value: String,
        titleRes: Float
    ) {
        Column(modifier = modifier) {
            Text(text = filed, color = BoxTheme.colors.textSecondary, fontSize = 12.sp)
            Text(
                text = value,
                color = BoxTheme.colors.textPrimary,
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 2.dp, bottom = 6.dp)
            )
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(BoxTheme.colors.secondary)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(titleRes.coerceIn(0f, 1f))
                        .height(4.dp)
                        .background(BoxTheme.colors.highlight)
                )
            }
        }
    }
}

/** A section title; see [SystemInfoText.InfoTitle]. */
@Composable
fun SysTitleView(title: String, @DrawableRes icon: Int) = SystemInfoText.InfoTitle(title, icon)

/** A label on the left and its value on the right; the value takes [color] and [fontSize]. */
@Composable
fun InfoRow(
    title: String,
    value: String,
    color: Color = BoxTheme.colors.textPrimary,
    fontSize: TextUnit = 14.sp
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = BoxTheme.colors.textSecondary, fontSize = 14.sp)
        Text(text = value, color = color, fontSize = fontSize)
    }
}

/** The rounded card each system-info section sits in. */
@Composable
fun InfoBox(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(BoxTheme.colors.cardBackground)
            .padding(16.dp),
        content = content
    )
}
