/*
 * Casts each invocation's argument by variant and launches the matching sheet job in scope; the
 * cast runs before launch, so an argument of the wrong type throws in the caller.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.garnonix

import app.widget8.FolderSheetEffect
import app.widget8.SheetEvent
import app.widget8.SheetStateHolder
import app.widget8.ShowSheetContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One handler shared by several callbacks; [variant] selects which callback it acts as.
 * Action callbacks return the launched job, event callbacks return Unit.
 */
class WidgetActionHandler(
    private val scope: CoroutineScope,
    private val store: SheetStateHolder,
    private val variant: Int
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any = when (variant) {
        0 -> {
            val action = arg as (Any?) -> Any?
            scope.launch { SheetActionJob(store, action).run() }
        }
        1 -> {
            val event = arg as SheetEvent
            scope.launch { SheetEventJob(store, event).run() }
            Unit
        }
        2 -> {
            val event = arg as SheetEvent
            // The FolderSheetEffect is built inside the launched coroutine, and no method is
            // called on it here.
            scope.launch { FolderSheetEffect(store, event) }
            Unit
        }
        else -> {
            val action = arg as (Any?) -> Any?
            scope.launch { ShowSheetContinuation(store, action).run() }
        }
    }
}
