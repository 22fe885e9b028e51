/*
 * Shows a page of film-music widget previews. Setup is split between two WidgetConfigHandler
 * instances: branch 1 reads the fragment arguments and branch 0 wires the freshly inflated
 * ImageStripBinding. The page reloads itself through refreshData(true) whenever a PayEvent arrives
 * over EventBus. renderWidgetPreview builds a widget's RemoteViews on a background dispatcher and
 * then inflates them into a container on the main thread.
 */
package app.music.detail

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bundle.BaseHelper
import app.fragment2.ActivityPageAdapter
import app.ui.binding.ImageStripBinding
import app.widget.data.FilmMusicWidgetData
import android.os.Bundle
import app.data.ObservableStateHolder
import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget
import io.belvinor.android.box.widget.music.CommonFilmMusicWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import page.PageType
import ui.base.BindingFragment
import org.greenrobot.eventbus.Subscribe
import app.listitem.ExploreItemEvent as PayEvent

class IpodMusicPageFragment : BindingFragment<ImageStripBinding>() {
    /** The toolbar's back arrow (ClickDispatcher): the page closes. */
    fun performClick() {
        closeActivity()
    }

    var title: String = ""
    var subtitle: String = ""

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ImageStripBinding
        = ImageStripInflater

    override fun isTrackable(): Boolean {
        return true
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.FILM_MUSIC
    }

    /**
     * isTrackable() registers the page with EventBus, which needs a subscriber: after a purchase the
     * page reloads, as IpodMusicPlayDetailFragment does.
     */
    @Subscribe
    fun onEvent(event: PayEvent) {
        this.refreshData(true)
    }
    /**
     * The arguments (widget_data, or widget_type/widget_family) are read by WidgetConfigHandler branch 1.
     */
    override fun createFallbackBuilder(): (Bundle) -> Unit
        = { arguments ->
            WidgetConfigHandler(this, 1)(arguments)

        }

    override fun createController(): ObservableStateHolder {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // controller can only be created while attached.
        val activity = requireActivity()
        return ActivityPageAdapter(activity, 7)
    }

    override fun createViewReadyAction(): (ImageStripBinding) -> Unit
        = {
            with(binding) {

                // Previews, theme links and the toolbar are wired by WidgetConfigHandler branch 0 on the
                // freshly inflated binding.
                WidgetConfigHandler(this@IpodMusicPageFragment, 0)(this)
            }
        }

    /**
     * Builds the preview off the main thread, because rendering RemoteViews can be slow, then
     * swaps it into root on the main thread. The coroutine runs in lifecycleScope, so it is
     * cancelled when the fragment's lifecycle is destroyed.
     */
    fun renderWidgetPreview(context: Context, currentType: String, root: FrameLayout, widgetId: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Only the exact string "medium" selects the wide preview: "medium" renders
            // CommonFilmMusicWidget at 220×104 dp, while "small" or any other value renders
            // Common2x2FilmMusicWidget at 104×104 dp.
            val remoteViews = if (currentType == "medium") {
                CommonFilmMusicWidget(context.applicationContext)
                    .renderPreview(
                        FilmMusicWidgetData(
                            widgetId
                        ), Size(BaseHelper.dipIntToPx(context, 220), BaseHelper.dipIntToPx(context, 104))
                    )
            } else {
                Common2x2FilmMusicWidget(context.applicationContext)
                    .renderPreview(
                        FilmMusicWidgetData(
                            widgetId
                        ), Size(BaseHelper.dipIntToPx(context, 104), BaseHelper.dipIntToPx(context, 104))
                    )
            }

            // Views may only be touched on the main thread. Clearing root first means a repeated
            // call replaces the earlier preview instead of stacking a second one beside it.
            withContext(Dispatchers.Main) {
                root.removeAllViews()
                // RemoteViews.apply inflates the layout using the given context with root as
                // parent. A null preview result throws NullPointerException here.
                root.addView(remoteViews!!.apply(context, root))
            }
        }
    }
}
