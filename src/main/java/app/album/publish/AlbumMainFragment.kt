package app.album.publish

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.drink.SwitchRunnable
import app.fragment2.PageAdapter
import app.ui.binding.ViewPagerTabBinding
import ui.base.BindingFragment

/**
 * The shared album's tab host: the publish tab and the photos tab. It owns the AlbumViewModel the
 * tabs share (they resolve it through requireParentFragment()).
 */
class AlbumMainFragment : BindingFragment<ViewPagerTabBinding>() {

    val viewModel: AlbumViewModel by viewModels()

    /** Set by AlbumTabsHandler 0 when the pager is built. */
    @JvmField
    var pagerAdapter: PageAdapter? = null

    /** The tab titles (SwitchRunnable 27), in the order of the pages. */
    val tabTitles = lazy(SwitchRunnable(this, 27))

    override fun createBindingInflater() = AlbumMainBindingInflater

    override fun createViewReadyAction(): (ViewPagerTabBinding) -> Unit = AlbumTabsHandler(this, 0)

    override fun createFallbackBuilder(): (Bundle) -> Unit = AlbumTabsHandler(this, 1)
}
