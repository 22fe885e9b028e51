/*
 * Suspend lambda that first calls the view model's update and then has the repository update its
 * widget record for the index in selectedIndex. That index is read when the lambda runs, not when
 * it is built.
 */
package app.shortcut

import androidx.compose.runtime.State
import app.widget.store.WidgetViewModel as WidgetConfigRepository

class ShortcutRefreshCoroutine(val viewModel: WidgetViewModel, val repository: WidgetConfigRepository, val selectedIndex: State<Any>): suspend () -> Unit {
    /** The compiled suspend lambda's form (ShortcutToolSettingPageLambda): the continuation slot is null when built. */
    constructor(viewModel: WidgetViewModel, repository: WidgetConfigRepository, selectedIndex: State<Any>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, repository, selectedIndex)
    override suspend fun invoke() {
        viewModel.update()
        // selectedIndex holds Any, so it is cast to Number and narrowed by toInt; a value that is
        // not a Number throws ClassCastException.
        repository.updateWidgetRecord((selectedIndex.value as Number).toInt())
    }

}
