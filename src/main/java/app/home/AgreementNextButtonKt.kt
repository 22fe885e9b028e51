/*
 * Draws a full-width, pill-shaped continue button with centred white text and a right-aligned
 * white arrow. The caller owns the isSelected state, for example an agreement checkbox. The button
 * calls onAgree only while that state is true. Taps while it is false do nothing and give no
 * feedback.
 */
@file:JvmName("AgreementNextButtonKt")

package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bradalor.birth.R

@Composable
fun AgreementNextButton(
    isSelected: MutableState<Boolean>,
    onAgree: () -> Unit
) {
    // The list holds the same colour twice, so the linear gradient paints a flat fill.
    val backgroundColor = listOf(
        colorResource(id = R.color.login_with_wechat_background),
        colorResource(id = R.color.login_with_wechat_background)
    )

    // Modifier order matters here. The 20dp padding before background insets the pill from the
    // screen edges. The 24dp padding after it insets the arrow inside the pill. Because clickable
    // comes after both paddings, it covers only the inner content area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 20.dp)
            .background(
                brush = Brush.linearGradient(backgroundColor),
                shape = CircleShape
            )
            .padding(horizontal = 24.dp)
            .clickable {
                // The value is read when the tap happens, so the latest selection is used without
                // waiting for recomposition.
                if (isSelected.value) onAgree()
            }
    ) {
        Text(
            text = stringResource(id = R.string.btn_text_continue),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp
            )
        )
        // The null contentDescription marks the arrow as decorative.
        Image(
            modifier = Modifier
                .size(18.dp)
                .align(Alignment.CenterEnd),
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
