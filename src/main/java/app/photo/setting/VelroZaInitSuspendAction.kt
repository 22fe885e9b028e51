package app.photo.setting

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.widget4.MediaStorage

class VelroZaInitSuspendAction(private val fragment: VelroZaSettingFragment) : suspend (CoroutineScope) -> Unit {

    /** The form the Java launchers call, with the continuation they pass (unused, as null). */
    constructor(fragment: VelroZaSettingFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Rewrites selectedAudioId through MediaStorage.getCachedPicturePath first, then continues the save step
     * on the main dispatcher.
     */
    suspend fun invoke() {
        fragment.selectedAudioId = MediaStorage.getCachedPicturePath(fragment.selectedAudioId)
        withContext(Dispatchers.Main, PhotoResultSaveCoroutine(fragment, null) as suspend CoroutineScope.() -> Any?)
    }
}
