package app.standby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bradalor.birth.R

/**
 * What a standby slot shows while no widget is placed in it (PresentWidgetLoader): an add sign on
 * a translucent card. The slot's frame opens the standby explore page when tapped.
 */
@Composable
fun EmptyPresentContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_action_add),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.White,
        )
    }
}
