package app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
 * Parts of the full pages opened over the app (the permission guide).
 */
object ModalSheetHolder {
    /**
     * The page's top bar: the back arrow at the start calls [onClose], the title is centred. It
     * adds no status-bar padding: the page puts its own spacer above it. Same look as the
     * settings pages' bar (app.ui.base.actionButton).
     */
    @Composable
    fun Title(title: String, onClose: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .height(44.dp)
                .padding(horizontal = 16.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_navbar_back),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.CenterStart)
                    .clickable { onClose() }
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
        }
    }
}
