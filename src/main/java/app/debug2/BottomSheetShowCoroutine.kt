package app.debug2

import androidx.compose.material.ExperimentalMaterialApi
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the debug screen's bottom sheet (DebugOnClickListener kind 1). bottomSheetState is null
 * until SheetContentComposable is composed; then nothing happens.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetShowCoroutine(
    private val fragment: PathPickerFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.bottomSheetState?.show()
    }
}
