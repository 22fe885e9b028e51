/*
 * Hosts a tab pager with a main tab and a square tab. It selects a tab from the page string, hands
 * back presses and page-type queries to the page on screen, and reacts to EventBus events. View
 * setup and new-argument handling go to HomeTabsInitializer callbacks through
 * createViewReadyAction and createFallbackBuilder, and the binding comes from
 * FragmentHomeBindingInflater. page, tabMain and tabSquare must be assigned before refreshData
 * uses them. pagerAdapter may still be null when the focused page is looked up, and every lookup
 * tolerates that.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.bundle.mainHandler
import app.data.ObservableStateHolder
import app.push.image.SignatureVerifier
import app.drink.WidgetActionHandler
import app.exception.TaskThread
import app.fragment2.BaseFragment
import app.fragment2.PageAdapter
import app.dialog.LoginStateEvent
import page.PageType
import app.prefs2.AppUtils
import app.push.core.ToastUtils
import app.util5.StatusBarUtils
import app.ui.binding.TabPagerBinding2
import app.track.EventReporter
import app.dispatch3.DispatchRunnable
import app.widget.CountBox
import app.widget.Flag
import app.widget.IntBox
import app.widget.Separator
import app.widget.Token
import app.widget.binding.WidgetBinding
import app.widget5.WidgetRegistry
import com.airbnb.lottie.LottieAnimationView
import com.bradalor.birth.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import ui.base.BindingFragment

/**
 * 主页 Fragment，承载主页与广场两个 Tab 的 ViewPager。
 */
class HomeFragment : BindingFragment<TabPagerBinding2>() {
    /**
     * requireActivity throws if the fragment is not attached, so this may only be called while
     * attached.
     */
    override fun createController(): ObservableStateHolder = LogEntry(requireActivity())

    /**
     * Used as the prefix of the lazily built log message in refreshData.
     */
    val TAG = "HomeFragment"

    /** 页面适配器 (ViewPager2) */
    var pagerAdapter: PageAdapter? = null

    var magicIndicatorViewHolder: WidgetBinding? = null
    var emptyViewHolder: WidgetBinding? = null
    var evaluationViewHolder: WidgetBinding? = null

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * DistanceViewModel shares this instance and its state.
     */
    val viewModel by activityViewModels<DistanceViewModel>()

    /**
     * Callers that pass a new argument bundle invoke this builder with it, as HomeFragmentAction's
     * type 1 branch does for each added BaseFragment child.
     */
    override fun createFallbackBuilder(): (Bundle) -> Unit = HomeTabsInitializer(this, 1)

    /**
     * Both tabs must be assigned before refreshData runs; reading an unassigned lateinit throws,
     * and refreshData's catch reports it.
     */
    lateinit var tabMain: TabLayout.Tab
    lateinit var tabSquare: TabLayout.Tab

    /** 需要选中的 Tab 类型 */
    lateinit var page: String

    var appState: Bundle? = null

    /** 为去抖做的简单标志位，连续按两次返回键会回到系统桌面 */
    var hasShownExitToast: Boolean = false

    /** The coroutine scope bound to this fragment's lifecycle; it is cancelled when the fragment is destroyed. */
    val lifecycleScopeHolder: LifecycleCoroutineScope
        get() = lifecycleScope

    /**
     * Creates the lifecycle scope now (the first read registers it on the lifecycle), once the
     * tabs are set up, so work launched in it later ends with this fragment.
     */
    fun prepareLifecycleScope() {
        lifecycleScopeHolder.coroutineContext
    }

    /**
     * 根据 [page] 选中对应的 Tab 项。
     */
    override fun refreshData(isAutomatic: Boolean) {
        // The message lambda is passed rather than a string, so the text is only built if the
        // logger asks for it.
        AppUtils.setLogTag(null) { "$TAG refreshData" }
        try {
            // Matching is by prefix, so any page string that begins with this tab type selects the
            // main tab; a string matching neither prefix leaves the selection as it is.
            if (page.startsWith("home_main_tab_type")) {
                binding.tabLayout.selectTab(tabMain)
                // The main page is item 0 of the adapter; it is refreshed once after the tab
                // switch, and the early return skips nothing else.
                val fgt = pagerAdapter?.items?.get(0)
                if (fgt != null) {
                    BaseFragment.refreshOnce(fgt as BaseFragment)
                    return
                }
            } else if (page.startsWith("home_square_tab_type")) {
                binding.tabLayout.selectTab(tabSquare)
            }
        } catch (ignore: Throwable) {
            // Catches everything, including an unassigned page or tab, and reports it instead of
            // crashing the refresh.
            app.errors.failure(ignore)
        }
    }

    private fun getFocusedFragment(): BaseFragment? {
        // Returns null while the adapter is unset or has no page at the current ViewPager
        // position.
        return pagerAdapter?.getPage(binding.viewPager.currentItem)
    }

    override fun handleBackPressed(): Boolean {
        // The page on screen gets the first chance to consume the back press.
        if (getFocusedFragment()?.handleBackPressed() == true) return true
        if (!hasShownExitToast) {
            hasShownExitToast = true
            ToastUtils.show(getString(R.string.toast_string_exit_home))
            // The flag resets after 21000 ms, so a second press within 21 seconds of the toast
            // leaves the app; any later press shows the toast again.
            MainScope().launch { delay(21000); hasShownExitToast = false }
            return true
        }
        // Sends the user to the launcher instead of finishing the activity, and the press still
        // counts as handled.
        startActivity(Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) })
        return true
    }

    override fun getLargeStyle(): PageType {
        // Without a binding, or with no focused page, the type is PAGE_NAME_UNSPECIFIED.
        val type = if (hasBinding()) {
            val current = getFocusedFragment()
            current?.getLargeStyle() ?: PageType.PAGE_NAME_UNSPECIFIED
        } else PageType.PAGE_NAME_UNSPECIFIED
        return type
    }

    override fun getConfigureAction(): (EventReporter) -> Unit {
        if (hasBinding()) {
            // The focused page's action wins; the fixed handler below is used only without a
            // binding or a focused page.
            getFocusedFragment()?.let { return it.getConfigureAction() }
        }
        return WidgetActionHandler(19) as (EventReporter) -> Unit
    }

    override fun createViewReadyAction(): (TabPagerBinding2) -> Unit = HomeTabsInitializer(this, 0)

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> TabPagerBinding2 =
        FragmentHomeBindingInflater::inflate

    @Subscribe
    fun onEvent(event: Token) {
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Replaces the shared mainHandler on every resume with a handler on this context's main
        // looper.
        mainHandler = Handler(context.mainLooper)
        val runnable = SignatureVerifier(context, 3)
        // A new thread running the verifier is started on each resume.
        TaskThread(runnable).start()
    }

    @Subscribe
    fun onEvent(event: IntBox) {
        // Adds 1 when the unit is not metric, e.g. an event value of 2 stores 3, and stores 2 when
        // it is metric.
        viewModel.folderState.value = event.value + if (!DistanceViewModel.isMetricUnit()) 1 else 0
    }

    @Subscribe
    fun onEvent(event: LoginStateEvent) {
        // Each login-state event asks the registry to update widgets of type "delivery".
        WidgetRegistry.requestUpdateOfType("delivery", null)
    }

    /**
     * Sticky, so the latest CountBox posted before registration is delivered as soon as this
     * fragment registers.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: CountBox) {
        val view: View = binding.tabLayout
        // Posting through the tab layout runs the work on the main thread after the current
        // message, with the tab view at hand.
        view.post(DispatchRunnable(1, view, event))
    }

    @Subscribe
    fun onEvent(event: Separator) {
        // Separator and Flag events toggle the status bar icons between light (true) and the
        // opposite style (false).
        StatusBarUtils.setLightStatusBarIcons(requireActivity(), true)
    }

    @Subscribe
    fun onEvent(event: Flag) {
        StatusBarUtils.setLightStatusBarIcons(requireActivity(), false)
    }

    companion object {
        @JvmStatic
        fun loadAnimation(viewHolder: WidgetBinding, animationResources: String) {
            // The holder's second child must be a LottieAnimationView, or this cast throws
            // ClassCastException.
            val animationView = (viewHolder.secondChild as LottieAnimationView)
            // Lottie's String overload treats the argument as an asset file name.
            animationView.setAnimation(
                animationResources
            )
            animationView.addAnimatorListener(TargetAnimatorListener(viewHolder, 0))
        }
    }

}
