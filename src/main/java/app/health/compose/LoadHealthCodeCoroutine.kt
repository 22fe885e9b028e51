/*
 * Suspending step that first dismisses whatever dialog the activity holds in refreshState. It then
 * opens the health-code area selection and stores the returned dialog in refreshState. A
 * HealthCodePicker is passed to handle the choice.
 */
package app.health.compose

import app.lanvino.LanviNoRepository
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import kotlinx.coroutines.CoroutineScope

class LoadHealthCodeCoroutine(private val nucleicAcidActivity: NucleicAcidActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val refreshDialog = nucleicAcidActivity.refreshState
        if (refreshDialog != null) {
            refreshDialog.dismiss()
        }
        nucleicAcidActivity.refreshState = LanviNoRepository.selectHealthCodeArea(nucleicAcidActivity, HealthCodePicker(nucleicAcidActivity))
    }

}
