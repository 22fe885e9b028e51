/*
 * Builds the Compose screen for the Bluetooth widget settings. It renders two preview bitmaps once
 * and shows a back button below the status-bar inset. It then passes the view model's selected
 * style and enabled flag to BluetoothWidget. Style picks flow back through updateSelectedWidget,
 * and the trailing lambda calls toggleWidget with the activity and context.
 */
package app.bluetooth

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.bradalor.birth.R

import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity
import theme.BoxTheme

import app.ui.base.actionButton
import app.bluetooth.popup.BluetoothWidgetViewModel
import app.bluetooth.ui.BluetoothWidget
import app.track.WidgetInfoProvider
import app.widget5.WidgetRegistry

@Composable
internal fun BluetoothWidgetScreen(
    context: Context,
    activity: BluetoothWidgetActivity,
    uiState: BluetoothWidgetViewModel
) {
  // Preview images of the two widget styles, rendered once per composition.
  val bitmaps = remember {
    // A preview's position in this list must equal its style value in selectedStyle, because the
    // preview is looked up by that index below.
    listOf(
        BluetoothWidgetRenderer.renderWidget(context, 0, true, 75, 75, 75),
        BluetoothWidgetRenderer.renderWidget(context, 1, true, 75, 75, 75),
    )
  }
  Column(modifier = Modifier.background(BoxTheme.colors.background)) {
    // Empty spacer whose padding pushes the content below the status bar.
    Spacer(Modifier.windowInsetsPadding(WindowInsets.statusBars))
    actionButton("", color = colorResource(id = R.color.color_F2F2F2)) {
      activity.onBackPressedDispatcher.onBackPressed()
    }

    // selectedStyle must be 0 or 1; any other value throws an index error here, since only two
    // previews exist.
    val background = bitmaps[uiState.selectedStyle.value]
    val isSelected = uiState.enabled.value
    val selected = uiState.selectedStyle.value
    val b = WidgetRegistry.isWidgetAdded("bluetooth", "small")
    BluetoothWidget(
        Modifier,
        background,
        isSelected,
        bitmaps,
        selected,
        b,
        uiState::updateSelectedWidget,
    ) {
      uiState.toggleWidget(activity, context)
    }
  }
}
