package app.photo.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.DateUtils

class VelroZaInitSuspendAction(private val fragment: VelroZaSettingFragment) {
    /**
     * Rewrites selectedAudioId through DateUtils.withTimestamp first, then continues the save step
     * on the main dispatcher.
     */
    suspend fun invoke() {
        fragment.selectedAudioId = DateUtils.withTimestamp(fragment.selectedAudioId)
        withContext(Dispatchers.Main, PhotoResultSaveCoroutine(fragment, null) as suspend CoroutineScope.() -> Any?)
    }
}
