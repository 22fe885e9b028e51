/*
 * Suspend block that collects the shared locale holder through a FlowCollector with collectLatest
 * and applies each value through a LocaleUpdater built from the context and the optional callback.
 */
package app.locale

import android.content.ContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale

class LanguageSwitchCoroutine(
    private val context: ContextWrapper,
    private val scope: (suspend (Locale) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val localeStateFlow = LanguageManager.localeHolder
        val localeFlow = FlowCollector(0, localeStateFlow, context)
        val updater = LocaleUpdater(context, scope)
        // The cast expects every emitted value to be a Locale; any other type throws and ends the
        // collection.
        localeFlow.collectLatest { updater.updateLocale(it as Locale) }
    }
}
