/*
 * Lists premium explore widgets. createDataSource fetches them from "/v1/explore/premium" and
 * passes each emission through two side-effect steps, while bindAdapter attaches the adapter and
 * observes the view model's data list. The view model comes from three providers that share one
 * owner lazy, so its store, creation extras and factory all come from the same owner. An
 * ExploreItemEvent triggers a refresh.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.remote.DelegatingAdapter
import app.api.EndpointManager
import ui.base.BindingFragment
import app.callback.CallbackConsumer
import app.base.WidgetCallbacks
import app.common.ProducerLambda
import org.greenrobot.eventbus.Subscribe
import app.home.ViewModelStoreProvider as ViewModelStoreProducer
import page.PageType
import app.listitem.ExploreItemAdapter
import app.listitem.ExploreItemEvent
import app.birth.action.ExploreViewModel as ExploreItemViewModel
import io.reactivex.Observable
import app.widget.util.WidgetUtil
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import app.ui.binding.RecyclerToolbarBinding
import app.widget.preview.ObserverFunctionAdapter

class MySubscribedWidgetsFragment : BindingFragment<RecyclerToolbarBinding>() {

    var adapter: ExploreItemAdapter? = null

    /**
     * Nothing is built until viewModel is first read.
     */
    val viewModel: ExploreItemViewModel by run {
        val ownerProducer = ProducerLambda(this, 14)
        val ownerLazy = WidgetUtil.lazyNone(ProducerLambda(ownerProducer, 15))
        createViewModelLazy(
            ExploreItemViewModel::class,
            ViewModelStoreProducer(ownerLazy, 3),
            DefaultCreationExtrasProvider(ownerLazy),
            ViewModelFactoryProvider(this, ownerLazy)
        )
    }

    var keyword: String = ""
    var category: String = ""
    var sourceTag: String = ""
    var isFirstLoad = true
    private var isDataObserved = false

    override fun createFallbackBuilder(): Function1<android.os.Bundle, Unit> {
        return { WidgetEventHandler(this, 3)(it) }
    }

    override fun isExposureEnabled(): Boolean {
        return true
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.MY_SUBSCRIBED_WIDGETS
    }

    override fun refreshData(isLazy: Boolean) {
        // The isLazy argument is ignored, and the base refresh always runs with true.
        super.refreshData(true)
        // Without a binding there is no list to attach, so only the base refresh happens.
        if (!hasBinding()) return
        bindAdapter()
    }

    override fun createDataSource(): Observable<*> {
        val exploreViewModel = viewModel
        val exploreObs = EndpointManager.getExploreObs(Array<ExploreDefaultEntryItemData>::class.java, "/v1/explore/premium")
        val callbacks = WidgetCallbacks(exploreViewModel, 2)
        val apiObs = CallbackConsumer(callbacks, 6)
        // For each emitted array, the view-model callbacks run first and the fragment's handler
        // runs second, and the value passes on unchanged.
        val withCallbacks = exploreObs.doOnNext(apiObs)
        val eventHandler = WidgetEventHandler(this, 2)
        val resultAdapter = DelegatingAdapter(eventHandler, 21)
        return withCallbacks.doOnNext(resultAdapter)
    }

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, RecyclerToolbarBinding> {
        return MySubscribeWidgetInflater
    }

    override fun createViewReadyAction(): Function1<RecyclerToolbarBinding, Unit> {
        return { WidgetEventHandler(this, 1)(it) }
    }

    fun bindAdapter() {
        // The adapter is set again on every refresh, even when it is null or unchanged.
        binding.list.setAdapter(adapter)
        val dataList = viewModel.dataList.value
        // The observer is registered once, with this fragment as the owner, although refreshData
        // calls this on every refresh.
        if (isDataObserved) return
        isDataObserved = true
        dataList.observe(this, ObserverFunctionAdapter(WidgetEventHandler(this, 0), 1))
    }

    @Subscribe
    fun onEvent(event: ExploreItemEvent) {
            // Any ExploreItemEvent, including those WidgetSubscribeAction posts after unlocking,
            // reloads the list.
            this.refreshData(true)
        }
}
