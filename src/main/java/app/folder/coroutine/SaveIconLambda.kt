package app.folder.coroutine

import io.belvinor.android.box.ui.folder.model.ShortcutData
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Transforms the icon file of one shortcut; yields null when its icon is not valid.
 */
class SaveIconLambda(
    private val pair: Pair<ShortcutData, File>,
    private val iconSize: Float
) : suspend (CoroutineScope) -> File? {

    override suspend fun invoke(scope: CoroutineScope): File? {
        val (data, file) = pair
        // An invalid icon yields null without reading the file, keeping one result per item.
        if (!data.icon.isValid()) return null

        return FolderIconLoader.transformFile(file, iconSize)
    }
}
