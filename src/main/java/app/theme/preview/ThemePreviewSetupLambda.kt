/*
 * Stands in for several fragment callbacks, chosen by switchId. Case 0 sets case 2 as the
 * reporter's page-info hook, and case 2 copies the "id" argument into the tracker. Case 1 runs
 * when the view is ready: it launches fetchThemeDetailJob on the IO dispatcher and sets the
 * Compose content. Any other switchId takes theme detail data and runs an ActionDispatcher through
 * runIfLoggedIn.
 */
package app.theme.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewModelScope
import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import app.charging.compose.ActionDispatcher
import app.track.EventReporter
import app.desktop.theme.fetchThemeDetailJob
import app.wallpaper2.runIfLoggedIn
import io.belvinor.android.box.data.DesktopThemeDetailData
import app.ui.binding.ComposeBinding as FragmentComposeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThemePreviewSetupLambda(private val fragment: ThemePreviewFragment, private val switchId: Int) : (Any?) -> Unit {
    override operator fun invoke(arg: Any?): Unit {
        when (switchId) {
            0 -> {
                val reporter = arg as EventReporter
                reporter.pageInfoInit = ThemePreviewSetupLambda(fragment, 2)
            }
            1 -> {
                val view = (arg as FragmentComposeBinding).composeView
                // Ties disposal of the composition to the view tree lifecycle, so the content is
                // released when the fragment's view is destroyed rather than when it is detached.
                view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                val viewModel = fragment.viewModel
                // Launched in viewModelScope, the fetch outlives a recreated view and is cancelled
                // only when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    fetchThemeDetailJob(viewModel)
                }
                view.setContent(composableLambdaInstance(287419653, true, ThemeDetailLambda(fragment, 1)) as @Composable () -> Unit)
            }
            2 -> {
                val tracker = arg as AnalyticsTracker
                // If there is no "id" argument, the tracker's id is left unset.
                fragment.arguments?.getString("id")?.let(tracker::setId)
            }
            else -> {
                val data = arg as DesktopThemeDetailData
                runIfLoggedIn(fragment.requireActivity(), ActionDispatcher(20, data, fragment)::invoke)
            }
        }
    }
}
