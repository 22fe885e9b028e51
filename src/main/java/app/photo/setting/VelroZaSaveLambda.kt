package app.photo.setting

import app.widget4.MediaStorage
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
