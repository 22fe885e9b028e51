package app.album.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.drink.Callback2
import app.fragment2.PageAdapter
import app.headers.CallbackRunnable
import app.session.AlbumItemWrapper
import app.ui.binding.RefreshPagerBinding
import app.widget4.setClickAction
import com.bradalor.birth.R
import io.belvinor.android.box.data.SharedAlbumItemData
import io.belvinor.android.box.data.SharedAlbumResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import ui.base.BindingFragment

/**
 * The shared album's photos tab: the photos of the user and the friends, newest first, one page
 * per photo (AlbumItemPresenter) in a vertical pager. Pages are loaded by the base's refreshData
 * (first load when the tab is shown) into the AlbumViewModel the host shares (Callback2 23 fills
 * its list); the page before the last one asks for the next page, a photo becomes read when its
 * page is shown (TabPageChangeCallback), and a deleted photo (AlbumItemWrapper on the bus) leaves
 * the pager. Without photos the empty view asks for friends.
 */
class AlbumPhotosFragment : BindingFragment<RefreshPagerBinding>() {

    /** The host's AlbumViewModel, which both tabs share. */
    val viewModel: AlbumViewModel
        get() = (requireParentFragment() as AlbumMainFragment).viewModel

    /** Set once the first page has arrived; page changes mark photos read only after that. */
    @JvmField
    var initialLoaded = false

    /** The pager's pages, one AlbumItemPresenter per photo. */
    @JvmField
    var adapter: PageAdapter? = null

    /** A page request is running (CallbackRunnable 1 clears it when the request ends). */
    var requested = false

    override fun isTrackable() = true

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> RefreshPagerBinding =
        AlbumPhotosBindingInflater

    override fun createViewReadyAction(): (RefreshPagerBinding) -> Unit = { binding ->
        val pageAdapter = PageAdapter(childFragmentManager, lifecycle, 0)
        adapter = pageAdapter
        binding.pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.pager.adapter = pageAdapter
        binding.pager.registerOnPageChangeCallback(TabPageChangeCallback(this, binding))
        // The empty view's button opens the friends page, as the host's background does.
        binding.actionText.setClickAction { AlbumTabsHandler(requireParentFragment() as AlbumMainFragment, 2)(null) }
        viewModel.liveData.observe(viewLifecycleOwner) { showPhotos(binding, it as List<SharedAlbumItemData>?) }
    }

    private fun showPhotos(binding: RefreshPagerBinding, photos: List<SharedAlbumItemData>?) {
        val pageAdapter = adapter ?: return
        pageAdapter.items.clear()
        photos.orEmpty().forEach { photo -> pageAdapter.items.add(AlbumItemPresenter().also { it.albumItem = photo }) }
        pageAdapter.notifyDataSetChanged()
        val empty = pageAdapter.items.isEmpty()
        binding.contentLayout.visibility = if (empty) View.GONE else View.VISIBLE
        binding.coverImage.visibility = if (empty) View.VISIBLE else View.GONE
        binding.nameText.visibility = if (empty) View.VISIBLE else View.GONE
        binding.actionText.visibility = if (empty) View.VISIBLE else View.GONE
        val unread = photos.orEmpty().count { !it.hasRead }
        binding.statsText.text = getString(R.string.album_photos_unread, unread)
        binding.bioText.visibility = if (!empty && binding.pager.currentItem == pageAdapter.items.size - 1) View.VISIBLE else View.GONE
    }

    /**
     * One page for the base's refreshData: the first page after a forced refresh (the base drops
     * cachedData, the load-more key), else the page after cachedData. One request runs at a time.
     */
    override fun createDataSource(): Observable<SharedAlbumResponse>? {
        if (requested) return null
        requested = true
        val key = cachedData
        return viewModel.loadPhotos(key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                Callback2(23, key, viewModel)(response)
                cachedData = response.loadMoreKey
                val first = !initialLoaded
                initialLoaded = true
                if (first && hasBinding()) markItemRead(binding, binding.pager.currentItem)
            }
            .doOnError { it.printStackTrace() }
            .onErrorResumeNext(Observable.empty<SharedAlbumResponse>())
            .doFinally { CallbackRunnable(this, 1).run() }
    }

    /** Marks the photo on page [position] read, once. */
    fun markItemRead(binding: RefreshPagerBinding, position: Int) {
        val photo = (viewModel.liveData.value as List<SharedAlbumItemData>?)?.getOrNull(position) ?: return
        if (photo.hasRead) return
        photo.hasRead = true
        addDisposable(
            viewModel.readPhoto(photo.id)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    @Subscribe
    fun onEvent(event: AlbumItemWrapper) {
        val photos = viewModel.liveData.value as MutableList<SharedAlbumItemData>? ?: return
        photos.removeAll { it.id == event.data.id }
        viewModel.liveData.value = photos
    }
}
