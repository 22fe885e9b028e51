package app.photo.setting

import app.widget4.MediaStorage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Converts the selected audio path, then converts the selected image paths
 * on [Dispatchers.IO].
 */
internal suspend fun VelroZaSettingFragment.saveVelroZa() {
    // The audio path is converted on the caller's context. Only the image list is moved to IO.
    this@saveVelroZa.selectedAudioId = MediaStorage.getCachedPicturePath(this@saveVelroZa.selectedAudioId)
    withContext(Dispatchers.IO) {
        // Paths that map to null are dropped, so the list can shrink.
        this@saveVelroZa.selectedItems = ArrayList(this@saveVelroZa.selectedItems
            .mapNotNull { MediaStorage.getCachedPicturePath(it) })
    }
}

/**
 * The step launched after an audio pick (PhotoSelectListener type 0): the picked files are stored
 * by saveVelroZa, then the footer and the preview are refreshed on the main thread.
 */
class VelroZaSaveLambda(
    private val fragment: VelroZaSettingFragment,
) : suspend (CoroutineScope) -> Unit {

    /** The form the Java launchers call, with the continuation they pass (unused, as null). */
    constructor(fragment: VelroZaSettingFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.saveVelroZa()
        withContext(Dispatchers.Main, PendingResultSaveCoroutine(fragment, null) as suspend CoroutineScope.() -> Any?)
    }
}
