/*
 * Renders the charging settings screen inside a Column by handing the fragment's view model and
 * two callbacks to LorlaZaRoute.
 */
package app.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.charging.compose.LorlaZaRoute
import app.settings.ActionRunner
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment

@Composable
fun ChargingSettingContent(fragment: LorlaZaSettingFragment) {
    val context = LocalContext.current
    Column {
        val viewModel = fragment.viewModel
        // Keyed on the fragment, so recomposition reuses the same function reference instead of
        // creating a new one on each pass.
        val checkSettingCanDrawOverlays = remember(fragment) { fragment::checkSettingCanDrawOverlays }
        val contextAction = remember(context) { ActionRunner(context, 16) as () -> Unit }
        LorlaZaRoute(Modifier, viewModel, checkSettingCanDrawOverlays, contextAction)
    }
}
