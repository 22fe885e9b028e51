/*
 * Compose icon, 24 dp square, that runs an ActionDispatcher built from the context and the
 * notification list on each click.
 */
package app.zentenix.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.charging.compose.ActionDispatcher
import com.bradalor.birth.R

@Composable
fun NotificationClearIcon(
    context: Context,
    notifications: SnapshotStateList<*>
) {
    Image(
        painter = painterResource(R.drawable.ic_notification_clear),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .clickable(
                onClick = remember<() -> Unit>(context) {
                    { ActionDispatcher(6, context, notifications).invoke() }
                }
            )
    )
}
