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
import delegate.ActivityDelegate
import delegateimpl.ActivityDelegateImpl
import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget
import io.belvinor.android.box.widget.music.CommonFilmMusicWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import page.PageType
import ui.base.BindingFragment

/**
 * Page hosting the film-music image strip. The fallback builder, delegate and strip adapter are
 * supplied through the base class's hooks.
 */
class IpodMusicPageFragment : BindingFragment<ImageStripBinding>() {
    var title: String = ""
    var subtitle: String = ""

    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ImageStripBinding
        get() = ImageStripBinding::inflate

    override fun isTrackable(): Boolean {
        return true
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.FILM_MUSIC
    }
    /**
     * The activity argument is ignored, so every fallback is a fresh IpodMusicPlayDetailFragment.
     */
    override val createFallbackBuilder: (FragmentActivity) -> Fragment
        get() = { activity ->
            IpodMusicPlayDetailFragment.newInstance()

        }

    override fun createActivityDelegate(): ActivityDelegate {
        val activity = requireActivity()
        return ActivityDelegateImpl(activity, 7)
    }

    override val createViewReadyAction: (ImageStripBinding) -> Unit
        get() = {
            with(binding) {

                // The strip adapter is built inside the view-ready action so it attaches to the
                // freshly inflated binding.
                this.stripRv.adapter = object : ActivityPageAdapter(requireActivity()) {
                    override val numToken: Int
                        get() = 5

                }
            }
        }

    fun renderWidgetPreview(context: Context, currentType: String, root: FrameLayout, widgetId: String) {
        // Rendering runs on IO. Because it runs in lifecycleScope, a pending render is cancelled
        // once the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // "medium" renders at 220x104 dp. Any other type, including an unknown one, renders
            // the 2x2 widget at 104x104 dp.
            val remoteViews = if (currentType == "medium") {
                CommonFilmMusicWidget(context.applicationContext)
                    .renderPreview(
                        FilmMusicWidgetData(
                            widgetId,
                            47
                        ), Size(BaseHelper.dipIntToPx(context, 220), BaseHelper.dipIntToPx(context, 104))
                    )
            } else {
                Common2x2FilmMusicWidget(context.applicationContext)
                    .renderPreview(
                        FilmMusicWidgetData(
                            widgetId,
                            47
                        ), Size(BaseHelper.dipIntToPx(context, 104), BaseHelper.dipIntToPx(context, 104))
                    )
            }

            // The render is applied on the main thread. Old children are removed first, so
            // repeated calls replace the preview instead of stacking it.
            withContext(Dispatchers.Main) {
                root.removeAllViews()
                root.addView(remoteViews.apply(context, root))
            }
        }
    }
}
