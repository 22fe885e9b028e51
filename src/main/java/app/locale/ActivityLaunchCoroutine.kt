/*
 * Suspend block for an activity that collects the shared locale holder through a FlowCollector
 * with collectLatest and passes each value to a LocaleRecreateCoroutine, cancelling unfinished
 * handling when a newer value arrives.
 */
package app.locale

import io.belvinor.android.box.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ActivityLaunchCoroutine(
    private val activity: BaseActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val localeStateFlow = LanguageManager.localeHolder
        val localeFlow = FlowCollector(1, localeStateFlow, activity)
        val recreate = LocaleRecreateCoroutine(activity, null)
        localeFlow.collectLatest(recreate as suspend (Any?) -> Unit)
    }
}
