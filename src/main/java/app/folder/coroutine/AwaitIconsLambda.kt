/*
 * Launches one SaveIconLambda coroutine for each shortcut and file pair in the caller's scope,
 * then collects their outputs.
 */
package app.folder.coroutine

import io.belvinor.android.box.ui.folder.model.ShortcutData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Transforms all icon files in parallel and waits for every result.
 */
class AwaitIconsLambda(
    private val items: ArrayList<Pair<ShortcutData, File>>,
    private val iconSize: Float
) : suspend (CoroutineScope) -> List<File?> {

    /**
     * Results follow the order of items, with null wherever a shortcut's icon is not valid;
     * awaitAll rethrows the first child failure.
     */
    override suspend fun invoke(scope: CoroutineScope): List<File?> =
        items
            .map { scope.async(block = SaveIconLambda(it, iconSize)) }
            .awaitAll()
}
