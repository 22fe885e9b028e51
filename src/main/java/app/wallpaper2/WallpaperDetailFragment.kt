/*
 * Hosts the wallpaper detail screen as a Compose view inside a binding-based fragment.
 * ComposeBindingInflater supplies the binding, and the view-ready action reads the category
 * argument and renders WallpaperPagerContent. The view model and onDismissListener are shared with
 * this package's helpers for page tracking, the swipe hint and the wallpaper panel.
 */
package app.wallpaper2

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.invocation.BluetoothViewState
import app.dialog.BottomSheetPanel
import app.ui.base.BoxCompose
import page.PageType
import app.track.EventReporter
import ui.base.BindingFragment
import app.wallpaper.detail.WallpaperDetailViewModel
import app.ui.binding.ComposeBinding as FragmentComposeBinding

class WallpaperDetailFragment : BindingFragment<FragmentComposeBinding>() {

    internal val viewModel: WallpaperDetailViewModel by viewModels(
        factoryProducer = { BluetoothViewState(this, 25).invoke() as ViewModelProvider.Factory }
    )

    /**
     * Holds the open wallpaper panel so that showing a new one dismisses the old one first.
     */
    internal var onDismissListener: BottomSheetPanel? = null

    var category: String? = null

    /**
     * Label and id are each set only when the argument is present.
     */
    override fun getConfigureAction(): EventReporter.() -> Unit = {
        contentInfoInit = {
            arguments?.getString("label")?.let { setContent(it) }
            arguments?.getString("id")?.let { setContentId(it) }
        }
    }

    override fun isTrackable() = true
    override fun getUnspecifiedPageName() = PageType.WALLPAPER_DETAIL

    override fun createBindingInflater() = ComposeBindingInflater

    override fun createViewReadyAction(): FragmentComposeBinding.() -> Unit = {
        composeView.run {
            // This yields an empty string rather than null when the arguments or the key are
            // missing.
            category = arguments?.getString("category", "").orEmpty()
            // The composition is disposed together with the view tree's lifecycle owner.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BoxCompose(this@WallpaperDetailFragment) { WallpaperPagerContent(this@WallpaperDetailFragment) }
            }
        }
    }
}
