/*
 * Shows, centred in a box that fills the available space, either an Android view hosted through
 * AndroidView while loading is true, or the caller's fallback composable otherwise.
 */
package app.pridero.ui

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.renlevel.RenleVelUiActions
import app.ui.vip.VipDialogCallback

@Composable
fun LoadingButtonContent(loading: Boolean, fallbackContent: @Composable (() -> Unit)) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (loading) {
            val context = LocalContext.current
            // Remembered without keys, so the same factory object survives recompositions;
            // AndroidView calls it only when it creates the view.
            val factory = remember { RenleVelUiActions(11) }
            // Keyed on context, so the update callback is rebuilt if the composition's context
            // changes.
            val update = remember(context) { VipDialogCallback(context, 9) }
            // The factory result is cast to View, so anything else throws ClassCastException; the
            // view is fixed at 40 by 30 dp.
            AndroidView(factory = { factory(it) as View }, modifier = Modifier.size(40.dp, 30.dp), update = update)
        } else {
            fallbackContent()
        }
    }
}
