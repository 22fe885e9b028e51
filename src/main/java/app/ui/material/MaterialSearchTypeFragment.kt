/*
 * Shows search results for one material category as Compose content inside a binding-based
 * fragment. The category string comes from the "type" argument and selects the page type that
 * getUnspecifiedPageName reports. The view model is built from the host activity's store, extras
 * and factory, so its results and load state are shared across that activity. Once the binding
 * view is ready, its compose root renders SearchResultsContent for this fragment.
 */
package app.ui.material

import page.PageType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import app.ui.binding.ComposeBinding
import ui.base.BindingFragment

internal class MaterialSearchTypeFragment : BindingFragment<ComposeBinding>() {
    /**
     * Lateinit: reading type, for example in getUnspecifiedPageName, before the fallback builder
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    val viewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * For example, "theme" gives SEARCH_THEME, while the empty default or any unlisted string
     * falls to SEARCH_ALL.
     */
    override fun getUnspecifiedPageName(): PageType =
        when (type) {
            "wallpaper" -> PageType.SEARCH_WALLPAPER
            "theme" -> PageType.SEARCH_THEME
            "audio-photo" -> PageType.SEARCH_AUDIO_PHOTO
            "bluetooth-popup" -> PageType.SEARCH_BLUETOOTH
            "charging-animation" -> PageType.SEARCH_CHARGING_ANIMATION
            else -> PageType.SEARCH_ALL
        }

    /** The page's result type, from its "type" argument (GuideType 22-27; "" lists every type). */
    override fun createFallbackBuilder(): (Bundle) -> Unit = {
        super.createFallbackBuilder().invoke(it)
        type = it.getString("type", "")
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ComposeBinding = ComposeBindingInflater()

    override fun createViewReadyAction(): Function1<ComposeBinding, Unit> = {
        val composeView = it.composeRoot
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        composeView.setContent {
            SearchResultsContent(this@MaterialSearchTypeFragment)()
        }
    }
}
