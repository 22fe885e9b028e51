/*
 * Builds a white, rounded dialog card for a detected headset fault: a title, a three-part message,
 * an embedded Android view and gradient action buttons. The constructor values are read on each
 * call of invoke. The rebind hint and its button appear only when pairingId is non-empty, while
 * the last button is always shown.
 */
package app.bluetooth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.birth.ui.ActionHandler
import app.debug2.applyBackgroundGradient
import app.standby.DialogActionRunner
import com.bradalor.birth.R

/**
 * pairingId gates the rebind section and, with deviceName and onActionClick, is passed to
 * DialogActionRunner; onActionClick also reaches the last button's handler.
 */
class BluetoothFaultDialogContent(
    private val pairingId: String,
    private val deviceName: String,
    private val onActionClick: () -> Unit
) {
    /**
     * As an operator, an instance is drawn by calling it directly inside a composition, e.g.
     * content().
     */
    @Composable
    operator fun invoke() {
        // Padding comes before background, so the white card sits 20dp in from each side, and
        // heightIn caps the card at 537dp however long the strings are.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .heightIn(max = 537.dp)
                .background(color = Color.White, shape = RoundedCornerShape(20.dp)),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.bluetooth_headset_fault_detection),
                fontSize = 18.sp,
                color = Color.Black
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Spans one and three take box_orange; the middle span has no style of its own, so it
            // shows in the medium_gray set on the Text below.
            val contentAnnotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(color = colorResource(R.color.box_orange))) {
                    append(stringResource(R.string.bluetooth_headset_fault_detection_content_1))
                }
                append(stringResource(R.string.bluetooth_headset_fault_detection_content_2))
                withStyle(style = SpanStyle(color = colorResource(R.color.box_orange))) {
                    append(stringResource(R.string.bluetooth_headset_fault_detection_content_3))
                }
            }
            Text(
                text = contentAnnotatedString,
                modifier = Modifier.padding(horizontal = 50.dp),
                fontSize = 12.sp,
                color = colorResource(R.color.medium_gray),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(10.dp))
            // remember keeps one factory lambda across recompositions, and the result of
            // ActionHandler(22) is cast to android.view.View because AndroidView's factory must
            // return a View.
            AndroidView(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                factory = remember<(android.content.Context) -> android.view.View> { { ActionHandler(22)(it) as android.view.View } }
            )

            Spacer(modifier = Modifier.height(10.dp))
            // Read once here so the same context serves getString, the remember keys and both
            // click handlers.
            val context = LocalContext.current
            // The rebind hint and button only appear for a known pairing
            if (pairingId.isNotEmpty()) {
                val tip1 = context.getString(R.string.bluetooth_headset_fault_detection_tips_1)
                val tip2 = context.getString(R.string.bluetooth_headset_fault_detection_tips_2)
                // deviceName sits between the two tips with a space only before tip2, e.g. tips
                // "Reconnect " and "again" with name "X1" give "Reconnect X1 again".
                Text(
                    text = "$tip1$deviceName $tip2",
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = colorResource(R.color.medium_gray),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(10.dp))
                // clip comes before clickable, so the press ripple stays inside the 12dp corners,
                // and the final vertical padding lies inside the gradient, adding 14dp above and
                // below the text. The click lambda is rebuilt only when one of its four remember
                // keys changes, and each tap builds a DialogActionRunner with the constant 2 and
                // invokes it.
                Text(
                    text = stringResource(R.string.bluetooth_headset_fault_detection_rebind_tip),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 10.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .clickable(
                            onClick = remember(onActionClick, context, deviceName, pairingId) {
                                { DialogActionRunner(onActionClick, context, deviceName, pairingId, 2)() }
                            }
                        )
                        .applyBackgroundGradient()
                        .padding(vertical = 14.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
            // Here the gradient is applied before clickable, and the ActionHandler object itself
            // is the onClick, remembered until onActionClick or context changes.
            Text(
                text = stringResource(R.string.bluetooth_headset_fault_detection_btn_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 10.dp)
                    .clip(shape = RoundedCornerShape(12.dp))
                    .applyBackgroundGradient()
                    .clickable(
                        onClick = remember(onActionClick, context) {
                            // Fully qualified, this names the ActionHandler in app.bluetooth.ui,
                            // not the imported app.birth.ui one used for the embedded view.
                            app.bluetooth.ui.ActionHandler(onActionClick, context, 1)
                        }
                    )
                    .padding(vertical = 14.dp),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
    }
}
