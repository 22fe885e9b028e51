package app.home

import page.PageType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.birth.action.ExploreClassifyAdapter
import app.birth.action.ExploreViewModel
import app.remote.ExploreLoader
import io.belvinor.android.box.databinding.FragmentExploreNewBinding
import app.widget.Choice
import app.widget.WidgetFamily
import app.widget.util.WidgetUtil
import io.belvinor.android.box.data.ExploreClassify
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import ui.base.BindingFragment
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import app.analytics.WidgetUtils
import app.bootstrap.AppInitializer
import app.navigation.CommonUtils
import app.widget5.WidgetRegistry

class ExploreFragment : BindingFragment<FragmentExploreNewBinding>() {

    var autoRefresh =  false

    val headerState = ExploreClassifyAdapter()
    var lastPosition = 0

    override fun isExposureEnabled(): Boolean = true

    override fun getUnspecifiedPageName(): PageType = PageType.EXPLORE

    var lastRefreshTime = 0L
    private var firstResume = true
    val viewModel by viewModels<ExploreViewModel>()

    override fun isTrackable(): Boolean =true


    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentExploreNewBinding {
        return ExploreBindingInflater.BINDING_INFLATER
    }

    override fun createDataSource(): Observable<*> {
        val enableMoment = Observable.fromCallable(ExploreLoader(0))
        val enableBluetooth = Observable.fromCallable(ExploreLoader(1))
            .subscribeOn(Schedulers.io())
        val mainThread = AndroidSchedulers.mainThread()
        val bufferSize = Observable.bufferSize()
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        val observedBluetooth = enableBluetooth.observeOn(mainThread, true, bufferSize)
        // Falls back to the second loader when the first one fails
        val local = enableMoment.onErrorResumeNext(observedBluetooth)
        val explore = CommonUtils.createFromClass(Array<ExploreClassify>::class.java, "/v1/explore")
        val sources = arrayOf<Observable<*>>(local, explore)
        val concatenated = Observable.concatArray(*sources)
        return concatenated.doOnNext({ items -> ExploreFragmentAction(this, 0)(items as Array<ExploreClassify>) })
    }

    override fun createViewReadyAction(): (FragmentExploreNewBinding) -> Unit = {
        ExploreFragmentAction(this, 1)(it)
    }

    /** Keeps the category indicator on the row the list shows (see ExploreScrollListener). */
    val carouselConfig = PageIndicatorGroup()

    /** Shows the header with the banners it already holds, until the banner request answers. */
    fun setupHeaderView() {
        val headerView = binding.headerView
        headerView.bindBanners(headerView.binding, headerView.bannerList)
    }

    @Subscribe
    fun onEvent(event: Choice) {
        // Events can arrive while the fragment is not attached; those are dropped.
        if (isAdded) {
            refreshData(true)
        }
    }



    fun scrollToPosition(position: Int) {
        // Shows the list and hides the fragment container before scrolling; offset 0 puts the item
        // at the top.
        binding.recyclerView.visibility = View.VISIBLE
        binding.fragment.visibility = View.GONE
        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    @Subscribe
    fun onEvent(event: WidgetFamily) {
        if (isAdded) {
            lifecycleScope.launch {
                // Launched on the fragment's lifecycle scope, so it is cancelled when the
                // fragment is destroyed.
                ExploreDelayedRefresh(this@ExploreFragment, event).invoke(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing below runs until the core SDK is initialized. The first such resume starts the
        // widget service and loads the catalogue once: the tab's first selection comes before the
        // page is added, so TabPageChangeListener skips it.
        if (AppInitializer.isCoreSdkInitialized) {
            if (firstResume) {
                WidgetUtils.startWidgetServiceIntent(rootContext)
                showRestStatus()
                firstResume = false
            } else {
                val now = System.currentTimeMillis()
                val diff = now - lastRefreshTime
                // Refresh at most once every ten minutes
                if (diff >= 600000L) {
                    refreshData(true)
                    // Only moves forward when a refresh actually ran, so skipped resumes don't
                    // push the next refresh back.
                    lastRefreshTime = now
                }
                // Runs on every resume after the first, whether or not a refresh ran. It waits one
                // second first and uses a shared scope, not the fragment's lifecycle.
                MainScope().launch {
                    delay(1000)
                    WidgetRegistry.requestUpdateAll()
                }
            }
        }
        // Re-apply the header's current values
        val headerView = binding.headerView
        headerView.bindBanners(headerView.binding, headerView.bannerList)
    }
}
