/*
 * Renders a setting row's trailing upload status by passing its three flags and label to
 * uploadState. A spacer and the shared setting divider follow it.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.ui.widgets.CountDownWidgets
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bluetooth.ui.uploadState

class UploadStateSettingItemContent(
    private val label: String,
    private val isEmpty: Boolean,
    private val isUploading: Boolean,
    private val isDone: Boolean
) {
    @Composable
    operator fun RowScope.invoke() {
        // isDone goes in as isAdded and the label goes in as duration.
        uploadState(
            isEmpty = isEmpty,
            isUploading = isUploading,
            isAdded = isDone,
            duration = label
        )
        // Padding of 3 dp on each side of an empty spacer gives it a 6 dp footprint.
        Spacer(modifier = Modifier.padding(3.dp))
        CountDownWidgets.SettingDivider()
    }
}
