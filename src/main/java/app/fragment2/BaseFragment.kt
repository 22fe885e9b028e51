/*
 * Base Fragment that ties RxJava subscriptions to the view lifecycle and drives page-view
 * tracking. onViewCreated creates the disposable container and onDestroyView disposes it, so
 * addDisposable and refreshData work only between those calls. refreshData subscribes to the
 * subclass's data source and marks the page loaded on its first item, and showRestStatus reloads
 * only while nothing has loaded. Tracking runs either in onResume or in trackIfVisible, chosen by
 * shouldTrackOnResume.
 */
package app.fragment2

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.bootstrap.AppInitializer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.helper.PermissionHelper
import app.home.ExploreFragment
import app.home.HomeFragment
import page.PageType
import app.track.EventReporter
import app.track.WidgetInfoProvider
import app.analytics.WidgetUtils

open class BaseFragment : Fragment(), WidgetInfoProvider {
    /**
     * Assigned in onViewCreated, so calling addDisposable before that throws because the property
     * is still uninitialized.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    private var isStarted = false

    @JvmField
    var loaded = false
    @JvmField var cachedData: Any? = null

    /**
     * Derived from the class name's hash, so every instance of the same subclass gets the same
     * value.
     */
    val identifier = javaClass.simpleName.hashCode().toLong()

    override fun getLargeStyle(): PageType = getUnspecifiedPageName()

    final override fun getCompactStyle(): PageType {
        // Uses the host activity's compact style when the activity provides one, otherwise this
        // fragment's large style.
        return (activity as? WidgetInfoProvider)?.getCompactStyle() ?: getLargeStyle()
    }

    override fun getConfigureAction(): Function1<EventReporter, Unit> = { }

    fun addDisposable(d: Disposable) {
        compositeDisposable.add(d)
    }

    protected open fun shouldTrackOnResume() = this !is HomeFragment

    open fun isTrackable() = this is HomeFragment

    fun closeActivity() {
        activity?.finish()
    }

    open fun createFallbackBuilder(): Function1<Bundle, Unit> = { }

    /** The host activity's back press goes here first; true means the fragment consumed it. */
    open fun handleBackPressed(): Boolean = false

    fun showRestStatus() {
        if (!loaded) refreshData(true)
    }

    protected open fun isPreloadEnabled(): Boolean = false

    protected open fun isExposureEnabled() = this is HomeFragment

    protected open fun getUnspecifiedPageName(): PageType = PageType.PAGE_NAME_UNSPECIFIED

    open fun shouldLogExposure() = this !is ExploreFragment

    open fun refreshData(force: Boolean) {
        // Does nothing before the core SDK is ready or while the fragment is not added; force only
        // clears cachedData, which this class never reads itself.
        if (!AppInitializer.isCoreSdkInitialized || !isAdded) return
        if (force) cachedData = null

        val ds = createDataSource() ?: return
        // The subscription lives until the view is destroyed.
        val onLoaded: (Any?) -> Unit = { loaded = true }
        // Errors reach an empty handler, so a failing source leaves loaded false and a later
        // showRestStatus tries again.
        addDisposable(ds.doOnNext { onLoaded(it) }.subscribe({ }, { }))
    }

    protected open fun createDataSource(): Observable<*>? = null

    fun trackIfVisible() {
        // Runs only between onStart and onStop; by default HomeFragment is tracked here, and every
        // other page is tracked in onResume.
        if (isStarted) {
            showRestStatus()
            if (!shouldTrackOnResume()) {
                WidgetUtils.trackAppView(this, getConfigureAction())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.takeIf { !it.isDisposed }?.dispose()
        // Uses the same condition as onViewCreated, so each register has a matching unregister.
        if (isTrackable() || isExposureEnabled()) PermissionHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (shouldTrackOnResume()) WidgetUtils.trackAppView(this, getConfigureAction())
    }

    final override fun onStart() {
        super.onStart()
        isStarted = true
    }

    final override fun onStop() {
        super.onStop()
        isStarted = false
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
        if (isTrackable() || isExposureEnabled()) PermissionHelper.register(this)
    }

    companion object {
        @JvmStatic
        fun refreshOnce(base: BaseFragment) = base.refreshData(true)
    }
}
