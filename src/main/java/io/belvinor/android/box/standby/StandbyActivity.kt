/*
 * Builds a full-screen standby screen that can show over the lock screen and keeps the display on.
 * It hosts a three-page pager, and the string extra "page" picks the starting page. On the first
 * launch it writes two settings and posts an event on the default bus. The root layout's active
 * callback shows or hides the two icons and the page indicator. getLargeStyle and
 * getConfigureAction ask the page currently shown for its values, and fall back to defaults when
 * there is no adapter or page yet, or when the lookup throws.
 */
package io.belvinor.android.box.standby

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.ui.binding.StandbyLayoutBinding
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.bradalor.birth.R
import dimens.dipIntToPx
import event.StandbyEvent as StandbyOpenEvent
import app.errors.updateMarginPartial
import app.fliptime.AddWidgetFragment
import app.fliptime.PhotoPickerFragment
import io.belvinor.android.box.base.BaseActivity
import page.PageType
import app.fragment2.PageAdapter
import app.standby.MagicIndicatorPageListener
import app.standby.StandbyGuideMaskPageListener
import app.standby.VisibilityAnimator
import app.widget4.AppSettings
import app.widget4.setClickAction as onClick

class StandbyActivity : BaseActivity() {

    /**
     * The binding is created the first time value is read. setupContent reads it before
     * setContentView, so the view tree exists before the pager and listeners are wired.
     */
    private val lazyBinding = lazy { app.drink.SwitchRunnable(this, 22)() as StandbyLayoutBinding }
    /**
     * Stays null until setupContent builds it. Until then the two overrides below return their
     * defaults.
     */
    private var pagerAdapter: PageAdapter? = null

    /**
     * Asks the fragment at the pager's current index for its style. A null adapter, a missing
     * page, or any exception gives PAGE_NAME_UNSPECIFIED.
     */
    override fun getLargeStyle(): PageType {
        return try {
            pagerAdapter?.getPage(lazyBinding.value.pager.currentItem)?.getLargeStyle() ?: PageType.PAGE_NAME_UNSPECIFIED
        } catch (throwable: Throwable) {
            PageType.PAGE_NAME_UNSPECIFIED
        }
    }

    /**
     * Uses the same lookup as getLargeStyle, but the fallback here is a lambda that ignores its
     * EventReporter.
     */
    override fun getConfigureAction(): Function1<app.track.EventReporter, Unit> {
        return try {
            pagerAdapter?.getPage(lazyBinding.value.pager.currentItem)?.getConfigureAction()
                ?: { _: app.track.EventReporter -> }
        } catch (throwable: Throwable) {
            { _: app.track.EventReporter -> }
        }
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // Content now draws behind the system bars, so the icons get the status bar height added
        // to their top margin further down.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // From API 28 the activity methods replace the deprecated window flags. Keep-screen-on is
        // set in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
        }

        // For example, "picture_time" maps to 2, and a missing or unknown extra maps to 0. These
        // indexes must follow the order in which pages are added to the adapter.
        val pageNum: Int = when (intent.getStringExtra("page")) {
            "time_collect" -> 1
            "picture_time" -> 2
            else -> 0
        }

        val binding = lazyBinding.value
        setContentView(binding.root)

        // 首次进入时默认开启待机
        if (AppSettings.get(true, "key_standby_is_first_show")) {
            AppSettings.putSetting("key_standby_is_open", true)
            AppSettings.putSetting("key_standby_is_first_show", false)
            EventDispatcher.getDefault().post(StandbyOpenEvent())
        }

        with(binding) {
            // Uses INVISIBLE rather than GONE, so the controls keep their layout space and nothing
            // shifts when they reappear.
            root.onActiveChanged = { active ->
                val visibility = if (active) View.VISIBLE else View.INVISIBLE
                firstIcon.visibility = visibility
                secondIcon.visibility = visibility
                indicator.visibility = visibility
            }

            listOf(firstIcon, secondIcon)
                .forEach {
                    // The platform dimen is looked up once per icon. If it isn't found the id is
                    // 0, and the added top margin becomes 0.
                    val statusBarRes = resources.getIdentifier("status_bar_height", "dimen", "android")
                    val statusBarHeight = when {
                        statusBarRes > 0 -> resources.getDimensionPixelSize(statusBarRes)
                        else -> 0
                    }
                    it.updateMarginPartial(null, statusBarHeight, null, 5)
                }

            // A click on the background also makes the controls visible.
            root.onClick { root.onActiveChanged(true) }
            // Closes the screen through the root's context when that context is an Activity.
            secondIcon.onClick { (root.context as? Activity)?.finish() }

            firstIcon.setOnClickListener {
                startActivity(Intent(this@StandbyActivity, StandbyExploreActivity::class.java))
            }

            // Pages are added in the order 0, 1, 2, which matches the pageNum mapping above. The
            // adapter's items are cast to ArrayList so they can be appended to.
            pagerAdapter = PageAdapter(supportFragmentManager, lifecycle, 0).apply {
                (items as ArrayList<Fragment>?)?.addAll(
                    listOf(
                        VisibilityAnimator(),
                        AddWidgetFragment(),
                        PhotoPickerFragment(),
                    )
                )
            }

            // The circle count comes from the adapter, which is 3 here. The maximum radius is one
            // pixel larger than the minimum.
            indicator.navigator = ScaleCircleNavigator(this@StandbyActivity).apply {
                setCircleCount(pagerAdapter?.items?.size ?: 0)
                circleSpacing = dipIntToPx(10)
                minRadius = dipIntToPx(4)
                maxRadius = dipIntToPx(4) + 1
                normalCircleColor = ContextCompat.getColor(this@StandbyActivity, R.color.white_50)
                selectedCircleColor = ContextCompat.getColor(this@StandbyActivity, R.color.white)

            }

            pager.adapter = pagerAdapter
            // With three pages, a limit of 2 keeps every page alive from any position.
            pager.offscreenPageLimit = 2
            pager.registerOnPageChangeCallback(MagicIndicatorPageListener(indicator))
            pager.registerOnPageChangeCallback(StandbyGuideMaskPageListener(this@StandbyActivity, binding))

            // Called after the adapter and callbacks are set, so the listeners see the starting
            // page. Passing false jumps there without animating.
            pager.setCurrentItem(pageNum, false)
        }
    }

    /**
     * Hides the bars again on each focus change. The chosen behavior lets a swipe show them only
     * briefly.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
