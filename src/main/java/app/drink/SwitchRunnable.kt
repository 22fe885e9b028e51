/*
 * Dispatches on caseIndex to one of many unrelated small actions, each of which casts target to
 * the type that case expects and fails with ClassCastException if it is anything else. Some cases
 * build objects (a view model factory, view bindings, title lists), some cause side effects (login
 * expiry handling, starting an activity, outline clipping, a delayed task), and many just return a
 * text built from target's fields. Cases share no state; each call reads only target and
 * caseIndex, so the same instance can be invoked repeatedly.
 */
package app.drink

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.session.PlaybackState
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.anythink.core.api.AdError
import com.bradalor.birth.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.timepicker.MaterialTimePicker
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreBanner
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.NotificationData
import io.belvinor.android.box.data.PyramidGoods
import io.belvinor.android.box.main.domain.ExploreHeaderView
import io.belvinor.android.box.main.view.NewExploreLayout
import io.belvinor.android.box.service.NotificationMusicListenerService
import io.belvinor.android.box.service.ScreenRecordService
import io.belvinor.android.box.setting.SettingItemView
import io.belvinor.android.box.standby.StandbyActivity
import io.belvinor.android.box.standby.StandbyRootFrameLayout
import io.belvinor.android.box.standby.ui.StandbySettingView
import io.belvinor.android.box.ui.drink.DrinkSettingActivity
import io.belvinor.android.widget.refresh.RefreshLayout
import java.util.ArrayList
import net.lucode.hackware.magicindicator.MagicIndicator
import app.ui.binding.DistanceExceptionBinding
import app.ui.binding.VipLockBinding
import app.ui.binding.StandbyLayoutBinding
import app.ui.binding.ToolbarLayoutBinding
import app.home.MyWidgetsFragment
import app.settings.MySubscribedWidgetsFragment
import app.album.publish.AlbumMainFragment
import app.history.AppScreen
import app.purchase.product.PurchaseProduct as ProductInfo
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import app.user.UserManager
import app.viewmodel.collect.ExploreWidgetViewModelFactory
import app.widget.store.WidgetViewModel
import app.widget.fish.FishWidgetRenderer
import app.trade.InitStatus
import app.session.EmptyHolder
import org.greenrobot.eventbus.EventBus
import app.push.core.ToastUtils
import app.widget.CountBox
import app.widget.NameBox
import identity.Identity
import identity.IdentityManager
import ui.base.BindingFragment
import animation.TaskRunnable
import outline.RoundedOutlineProvider as RoundOutlineProvider

// Runs one of several small callbacks, chosen by caseIndex, against target.
class SwitchRunnable(@JvmField val target: Any, @JvmField val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            // Requires exploreItem to be set before the call; the !! throws NullPointerException
            // otherwise. The factory receives the activity's widgetId and that item.
            0 -> {
                val activity = this.target as DrinkSettingActivity
                val appWidgetInfo: ExploreItemData<*> = activity.exploreItem!!
                val widgetId = activity.widgetId
                return ExploreWidgetViewModelFactory(widgetId, appWidgetInfo)
            }
            // Cases like this one only build a text from target and change no state.
            1 -> return "onInterstitialAdVideoError:" + (this.target as AdError).fullErrorInfo
            // Handles an expired login: nothing happens while the app is in the background. In the
            // foreground, with a top activity, it opens the login page, logs the user out and then
            // posts an EmptyHolder on the default EventBus; the expiry toast is shown in the
            // foreground even when there is no top activity.
            2 -> {
                val context: Context = this.target as Application
                val topActivity: BaseActivity? = AppLifecycle.getTopBaseActivity()
                if (!AppLifecycle.appInBackground) {
                    if (topActivity != null) {
                        WidgetHelper.openLoginPage(topActivity, null)
                        UserManager.pool.getInstance().logout()
                        val event = EmptyHolder()
                        EventBus.getDefault().post(event)
                    }
                    ToastUtils.show(context.getString(R.string.toast_login_expired))
                }
                return Unit
            }
            // Puts the observed identity's oaid next to the one IdentityManager currently holds.
            3 -> return "TrackingIdentity observeForever " + (this.target as Identity).oaid + " " + IdentityManager.getIdentity().oaid
            // Binds the toolbar layout from views already attached to the activity, using the
            // first child of the content frame as root; a content view that is not a ViewGroup or
            // has no child makes the !! throw.
            4 -> {
                val activity: AppCompatActivity = this.target as FragHubActivity
                val content = activity.findViewById<View>(android.R.id.content)
                val group = content as? ViewGroup
                val root: View = group?.getChildAt(0)!!
                // missingId is moved forward before each lookup, so the exception below names the
                // first view that was absent, checked in the order appBarLayout, lay_container,
                // toolbar, tvRight.
                var missingId = R.id.appBarLayout
                val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appBarLayout)
                if (appBarLayout != null) {
                    missingId = R.id.lay_container
                    val layContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.lay_container)
                    if (layContainer != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.tvRight
                            val tvRight = ViewBindings.findChildViewById<TextView>(root, R.id.tvRight)
                            if (tvRight != null) {
                                // The root must be a ConstraintLayout or this cast fails after all
                                // four children were found.
                                return ToolbarLayoutBinding(root as ConstraintLayout, appBarLayout, layContainer, toolbar, tvRight)
                            }
                        }
                    }
                }
                // getResourceName turns the id into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            5 -> return "baichuan init state: " + (this.target as InitStatus)
            6 -> {
                // Starts StandbyActivity with the clicked view's context and no extra argument.
                val context = (this.target as View).context
                AppUtils.startPage(context, StandbyActivity::class, null)
                return Unit
            }
            7 -> return "TabSelectedEvent " + (this.target as CountBox).count
            8 -> return "MainPageTabSelectedEvent:" + (this.target as NameBox).name
            9 -> return "最新该显示的TAB：" + (this.target as ArrayList<*>)
            // Returns the three size titles in the order small, medium, large; asList wraps the
            // array, so the list has a fixed size.
            10 -> {
                val ss = arrayOfNulls<String>(3)
                val fragment: BindingFragment<*> = this.target as MyWidgetsFragment
                ss[0] = fragment.rootContext.getString(R.string.my_widget_title_small)
                ss[1] = fragment.rootContext.getString(R.string.my_widget_title_medium)
                ss[2] = fragment.rootContext.getString(R.string.my_widget_title_large)
                return ss.asList()
            }
            11 -> {
                // Only widgetType of the banner ends up in the returned text.
                val banner = this.target as ExploreBanner
                val defaultBanner = ExploreHeaderView.DEFAULT_BANNER
                return "FragmentExploreNewBinding showBanner " + banner.widgetType
            }
            12 -> {
                val view: View = this.target as NewExploreLayout
                // Returns the device's touch slop in pixels as an Int, read through the layout's
                // context.
                return ViewConfiguration.get(view.context).scaledTouchSlop
            }
            13 -> return "App Screen => " + (this.target as AppScreen)
            14 -> return "Product Info => " + (this.target as ProductInfo)
            15 -> return ">> goods: " + (this.target as PyramidGoods)
            16 -> {
                // The returned text reports the size of the service's mediaControllers collection.
                val service = this.target as NotificationMusicListenerService
                return "registerSessionCallbacks clearSessions " + service.mediaControllers.size + " " + service.mediaControllers.size
            }
            17 -> return "音乐分享->state=" + (this.target as PlaybackState)
            18 -> {
                val service2 = this.target as ScreenRecordService
                return " setVideoSize " + service2.width + " " + service2.height
            }
            19 -> {
                // Returns the picker's selected hour and minute with no zero padding, e.g. 9:5.
                val materialTimePicker = this.target as MaterialTimePicker
                return "select: " + materialTimePicker.hour + ":" + materialTimePicker.minute
            }
            20 -> return "startSinglePurchaseDialogWidgetType " + (this.target as MySubscribedWidgetsFragment).keyword
            // Casting null to Drawable? succeeds, so a null target yields false and any drawable
            // yields true.
            21 -> {
                val drawable = this.target as Drawable?
                return if (drawable == null) false else true
            }
            22 -> {
                // Inflates the standby layout and binds its views, failing on the first missing one.
                val standbyActivity = this.target as StandbyActivity
                // Inflated without a parent and not attached, so the caller gets a detached root
                // that must be a StandbyRootFrameLayout.
                val inflate = LayoutInflater.from(standbyActivity).inflate(R.layout.activity_standby, null, false)
                var missingId = R.id.indicator
                val indicator = ViewBindings.findChildViewById<MagicIndicator>(inflate, R.id.indicator)
                if (indicator != null) {
                    missingId = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById<ImageView>(inflate, R.id.ivBack)
                    if (ivBack != null) {
                        missingId = R.id.ivSetting
                        val ivSetting = ViewBindings.findChildViewById<ImageView>(inflate, R.id.ivSetting)
                        if (ivSetting != null) {
                            missingId = R.id.layStandbyGuide
                            val layStandbyGuide = ViewBindings.findChildViewById<View>(inflate, R.id.layStandbyGuide)
                            if (layStandbyGuide != null) {
                                // Views inside the guide are tracked with their own id variable
                                // and reported against the guide's resources, while missingId
                                // keeps naming the outer views.
                                var guideMissingId = R.id.btnGo
                                val btnGo = ViewBindings.findChildViewById<TextView>(layStandbyGuide, R.id.btnGo)
                                if (btnGo != null) {
                                    // edit_text, layLeft, layRight, both hand images and
                                    // swipe_text are only checked for presence; btnGo is the only
                                    // guide child kept in the binding.
                                    guideMissingId = R.id.edit_text
                                    if (ViewBindings.findChildViewById<TextView>(layStandbyGuide, R.id.edit_text) != null) {
                                        guideMissingId = R.id.layLeft
                                        if (ViewBindings.findChildViewById<LinearLayout>(layStandbyGuide, R.id.layLeft) != null) {
                                            guideMissingId = R.id.layRight
                                            if (ViewBindings.findChildViewById<LinearLayout>(layStandbyGuide, R.id.layRight) != null) {
                                                guideMissingId = R.id.left_hand_image
                                                if (ViewBindings.findChildViewById<ImageView>(layStandbyGuide, R.id.left_hand_image) != null) {
                                                    guideMissingId = R.id.right_hand_image
                                                    if (ViewBindings.findChildViewById<ImageView>(layStandbyGuide, R.id.right_hand_image) != null) {
                                                        guideMissingId = R.id.swipe_text
                                                        if (ViewBindings.findChildViewById<TextView>(layStandbyGuide, R.id.swipe_text) != null) {
                                                            // The guide root must be a ConstraintLayout; it and
                                                            // btnGo go into the nested binding before
                                                            // settingView and vp are looked up.
                                                            val mViewBinding = DistanceExceptionBinding(layStandbyGuide as ConstraintLayout, btnGo, 1)
                                                            missingId = R.id.settingView
                                                            val settingView = ViewBindings.findChildViewById<StandbySettingView>(inflate, R.id.settingView)
                                                            if (settingView != null) {
                                                                missingId = R.id.vp
                                                                val vp = ViewBindings.findChildViewById<ViewPager2>(inflate, R.id.vp)
                                                                if (vp != null) {
                                                                    return StandbyLayoutBinding(inflate as StandbyRootFrameLayout, indicator, ivBack, ivSetting, mViewBinding, settingView, vp)
                                                                }
                                                            }
                                                            // Reached only when settingView or vp is absent,
                                                            // with missingId already pointing at that view.
                                                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when any guide child is absent; guideMissingId names the
                                // first one in check order.
                                throw NullPointerException("Missing required view with ID: " + layStandbyGuide.resources.getResourceName(guideMissingId))
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
            }
            23 -> {
                val mViewBinding2 = this.target as VipLockBinding
                // The corner radius is 0.13333334 of the container's measured width, so 300 px
                // gives 40 px; before the container is measured the width is 0 and the corners
                // stay square.
                val radius = mViewBinding2.container.measuredWidth * 0.13333334f
                val containerFrame = mViewBinding2.container
                // Both clipToOutline and the outline provider are needed for the container's
                // content to be cut to the rounded shape.
                containerFrame.clipToOutline = true
                containerFrame.outlineProvider = RoundOutlineProvider(radius)
                return Unit
            }
            // Stops the renderer's countdown; the Unit result carries no data.
            24 -> {
                (this.target as FishWidgetRenderer).cancelCountdown()
                return Unit
            }
            // Returns whether smallIcon is set, as a Boolean.
            25 -> return if ((this.target as NotificationData).smallIcon == null) false else true
            // Returns the two album tab titles, publish first then photo, as a fixed-size list.
            27 -> {
                val ss = arrayOfNulls<String>(2)
                val fragment: Fragment = this.target as AlbumMainFragment
                ss[0] = fragment.getString(R.string.album_main_title_publish)
                ss[1] = fragment.getString(R.string.album_main_title_photo)
                return ss.asList()
            }
            28 -> {
                val refreshLayout: View = this.target as RefreshLayout
                // Schedules TaskRunnable with case 28 on the layout one second later and returns
                // at once; the view's handler runs it on the main thread.
                refreshLayout.postDelayed(TaskRunnable(refreshLayout, 28), 1000L)
                return Unit
            }
            else -> return "restore widget appearance from #" + (this.target as WidgetViewModel).widgetIdState.value + " failed"
        }
    }
}
