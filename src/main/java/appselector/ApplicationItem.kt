package appselector

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import image.RemoteImage
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import theme.BoxTheme

/**
 * One application row of the app selector. In single-select mode it is the plain row (check mark
 * only on the chosen app); in multi-select mode every row ends in a checkbox showing whether the
 * app is picked (a tap toggles it, AppSelectorState.toggleApp).
 */
@Composable
fun ApplicationItem(modifier: Modifier, data: ApplicationData, multiSelect: Boolean) {
    if (!multiSelect) {
        app.pridero.ui.ApplicationItem(modifier, data)
        return
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RemoteImage(model = data.icon, modifier = Modifier.size(48.dp))
        Spacer(modifier = Modifier.width(20.dp))
        Text(
            text = data.name,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = BoxTheme.colors.text,
                fontSize = 16.sp
            )
        )
        Image(
            painter = painterResource(
                if (data.isSelected) R.drawable.ic_checkbox_application_selected
                else R.drawable.ic_checkbox_application_unselected
            ),
            contentDescription = "",
            modifier = Modifier.size(20.dp)
        )
    }
}
