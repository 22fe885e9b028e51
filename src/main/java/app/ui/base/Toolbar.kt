package app.ui.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

/**
 * The top bar of the setting pages: a back arrow at the start, the title in the middle and an
 * optional action at the end, on [color]. The back arrow calls [onBack] while [enabled].
 * Java callers (ToolbarComposableCall, ToolbarLambdaFactory) call it as ToolbarKt.actionButton.
 */
@JvmName("actionButton")
@Composable
fun actionButton(
    title: String,
    action: @Composable () -> Unit = {},
    color: Color = Color.White,
    enabled: Boolean = true,
    onBack: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .statusBarsPadding()
            .height(44.dp)
            .padding(horizontal = 16.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_navbar_back),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .align(Alignment.CenterStart)
                .clickable(enabled = enabled && onBack != null) { onBack?.invoke() }
        )
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 44.dp)
        )
        Box(modifier = Modifier.align(Alignment.CenterEnd)) {
            action()
        }
    }
}
