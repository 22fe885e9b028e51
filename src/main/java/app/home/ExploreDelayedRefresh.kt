/*
 * Suspending callback that waits 500 ms and then shows one of two add-widget dialogs on the
 * fragment's root context, chosen by three feature flags.
 */
package app.home

import app.bootstrap.ValueProvider
import app.data.store.PermissionDialogHelper
import app.flags.FeatureFlags
import app.widget.WidgetFamily
import app.widget4.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Shows an add-widget dialog after a short delay.
class ExploreDelayedRefresh(
    val fragment: ExploreFragment,
    val layout: WidgetFamily
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val z = FeatureFlags.isEpsilonEnabled()
        // The tutorial dialog for the layout's widget family appears only when epsilon, beta and
        // gamma are all off; any one of them on shows the permission guide instead.
        if (!z && !FeatureFlags.isBetaEnabled() && !FeatureFlags.isGammaEnabled()) {
            DialogUtils.showWidgetAddTutorialDialog(fragment.rootContext, layout.widgetFamily) { ValueProvider(3).invoke() }
        } else {
            PermissionDialogHelper.showAddWidgetGuideDialog(fragment.rootContext)
        }
    }
}
