/*
 * Draws a white, rounded dialog card that lists Bluetooth devices, with a title, a subtitle, a
 * scrollable device list and a refresh label at the bottom. Tapping a row passes that device to
 * onDeviceSelected, and tapping the label calls onRefresh. The card keeps no state of its own
 * apart from the scroll position. To change the list or the check mark, the caller must pass new
 * constructor values and recompose.
 */
package app.bluetooth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import theme.BoxTheme

class BluetoothDeviceSelectContent(
    val devices: List<Bluetooth>,
    val onRefresh: () -> Unit,
    val onDeviceSelected: (Bluetooth) -> Unit,
    val selectedAddress: String,
) {
    /**
     * Calling the instance like a function emits the UI, so it must be called from inside a
     * composable scope.
     */
    @Composable
    operator fun invoke() {
        // The heightIn cap of 332dp bounds the weighted inner list, so the title, subtitle and
        // refresh label keep their sizes and the list gets whatever height is left.
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp)
                .heightIn(max = 332.dp)
                .background(Color.White, RoundedCornerShape(20.dp)),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                text = stringResource(id = R.string.dialog_bluetooth_device_select_title),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.Black,
                fontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(id = R.string.dialog_bluetooth_device_select_subtitle),
                modifier = Modifier.padding(horizontal = 50.dp),
                color = colorResource(id = R.color.medium_gray),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(10.dp))

            // The weight gives the scroll area a bounded height, so a long list scrolls here
            // instead of pushing the refresh label out of the card.
            Column(
                modifier = Modifier.padding(horizontal = 30.dp)
                    .fillMaxWidth().weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                // The index is used only to decide whether a divider is drawn.
                devices.forEachIndexed { index, bluetooth ->
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        // A divider is drawn above every row except the first, so three devices
                        // give two hairlines.
                        if (index != 0) {
                            Spacer(
                                modifier = Modifier.fillMaxWidth().height(0.3.dp)
                                    .background(colorResource(id = R.color.black_ar20)),
                            )
                        }
                        // The clickable is applied before the padding, so the tap area includes
                        // the 10dp above and below the name.
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .clickable {
                                    onDeviceSelected.invoke(bluetooth)
                                }
                                .padding(vertical = 10.dp)
                        ) {
                            Text(
                                text = bluetooth.name,
                                modifier = Modifier.align(Alignment.CenterStart),
                                color = Color.Black,
                                fontSize = 16.sp
                            )
                            // Rows are matched by address, not by name, so every row whose address
                            // equals selectedAddress shows the image, and none does if nothing
                            // matches.
                            if (bluetooth.address == selectedAddress)
                                Image(
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                    painter = painterResource(id = R.drawable.ic_headset_selected),
                                    contentDescription = null
                                )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Refresh only calls the callback; the list changes only when the caller supplies new
            // devices.
            Text(
                text = stringResource(id = R.string.dialog_bluetooth_device_select_refresh),
                modifier = Modifier.align(Alignment.CenterHorizontally).clickable {
                    onRefresh.invoke()
                },
                color = BoxTheme.colors.accent,
                fontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}
