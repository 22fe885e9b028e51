/*
 * Applies a locale to a context's resources by copying the current configuration, setting the
 * locale and updating the resources. It then runs the optional callback with that locale.
 */
package app.locale

import android.content.ContextWrapper
import android.content.res.Configuration

import java.util.Locale

class LocaleUpdater(private val context: ContextWrapper, private val body: (suspend (Locale) -> Unit)?) {
    suspend fun updateLocale(locale: Locale) {
        val resources = context.resources
        // Copies the configuration so the live object is not changed before the update call.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        val displayMetrics = resources.displayMetrics
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, displayMetrics)
        body?.invoke(locale)
    }
}
