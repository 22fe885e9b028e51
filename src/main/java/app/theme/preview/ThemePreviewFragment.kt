/*
 * Hosts the theme preview in a Compose view. Its view model comes from the fragment's own store,
 * through a factory built from the "id" argument. Once the binding's view is ready,
 * ThemePreviewSetupLambda case 1 starts the detail fetch and sets the content. The configure
 * action, case 0, makes the page report with that same id.
 */
package app.theme.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import page.PageType
import app.desktop.theme.ThemeViewModel
import app.track.EventReporter
import app.ui.binding.ComposeBinding as FragmentComposeBinding
import ui.base.BindingFragment

class ThemePreviewFragment : BindingFragment<FragmentComposeBinding>() {

    @Suppress("UNCHECKED_CAST")
    val viewModel: ThemeViewModel by run {
        // Case 0 reads the "id" argument when the view model is first accessed, so a missing id
        // throws at that moment.
        val factoryProducer = ThemeDetailArgsLambda(this, 0)
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // The owner is always the fragment itself, and NONE skips the locking that a synchronized
        // lazy would add.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // The factory producer builds the view model factory from the "id" argument.
        createViewModelLazy(
            ThemeViewModel::class,
            { owner.value.viewModelStore },
            ViewModelExtrasLambda(owner),
            factoryProducer as () -> ViewModelProvider.Factory,
        )
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.THEME_PREVIEW
    }

    override fun isTrackable(): Boolean {
        return true
    }

    override fun getConfigureAction(): (EventReporter) -> Unit {
        // Case 0 installs a page-info hook on the reporter and does not report anything itself.
        return ThemePreviewSetupLambda(this, 0)
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
        return FragmentComposeBinding::inflate
    }

    override fun createViewReadyAction(): (FragmentComposeBinding) -> Unit {
        // Case 1 needs fragment.viewModel, so this action is the first place the view model gets
        // created.
        return ThemePreviewSetupLambda(this, 1)
    }


}
