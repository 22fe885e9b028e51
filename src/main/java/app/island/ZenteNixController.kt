/*
 * Builds, positions, animates and removes a floating overlay island that a Service shows for
 * several type strings: Bluetooth headset battery, charging, music, notification and dot.
 * Companion factories inflate one binding per type, give it a rounded black background, move its
 * content away from the saved dot position, and animate its width from 60dp past the target width
 * and back to getWidthForType. Instance state is shared by every path: createLayoutParams,
 * getWidthForType and applyGravity read islandType, so it must be set before params or views are
 * built, and updateLayout, hideNotification and removeIsland act on whatever binding is current.
 * Coroutines run in a MainScope the controller owns, and touch input is limited through a
 * reflectively registered insets listener whose region is touchRegion. Music views also tie play
 * icons, animations, a countdown timer and progress text to IslandLauncher.islandEnabled,
 * durationMs and progressMs.
 */
package app.island

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Service
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Region
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.bradalor.birth.R

import io.belvinor.android.box.data.NotificationData

import java.lang.reflect.Proxy

import app.home.ExploreActionLambda
import app.home.TargetAnimatorListener
import app.animation.scaleAndFadeAnimator
import animation.AnimatorUpdateDispatcher
import app.click.IslandClickAction
import app.widget4.AppSettings
import app.widget4.AppUtils.formatPercent as formatBatteryLevel
import app.format.TimeFormatter.formatMillis as formatDuration
import app.widget4.setClickAction
import app.common.setCornerRadius
import app.widget4.GlideImageEngine
import app.bootstrap.ActionDispatcher
import app.bootstrap.AppContextHolder
import app.widget.preview.UiActionHandler
import app.history.NetworkConverterUtils
import app.drink.SwitchRunnable as IconCondition
import app.prefs2.AppUtils.setLogTag
import app.music.notification.MusicShareLogSupplier
import kotlinx.coroutines.sync.Mutex
import app.touch.TouchableRegionHandler
import app.ui.binding.BatteryProgressBinding
import app.ui.binding.ChargingBinding
import app.ui.binding.NotificationIslandBinding
import app.ui.binding.DotBinding
import app.ui.binding.MusicPlayerBinding3
import app.bundle.BaseHelper
import app.bundle.screenWidth
import app.widget4.WidgetHelper
import app.errors.updateSize as setSize
import app.errors.updateMargin as updateMarginPartial
import app.errors.takeIfVisible as visibleIf
import app.accessibility.WidgetActionLambda

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Holds the window state of one island for its owning service; the companion factories take the
 * controller as v and read or write its fields while building views.
 */
class ZenteNixController(
    val service: Service
) {
    /** The application context of [service], used to build and measure the island views. */
    val appContext: Context
        get() = service.applicationContext

    /**
     * Factories and animation helpers that work on a controller passed in as v rather than on
     * this.
     */
    companion object {
        /**
         * When non-null and widget accessibility is enabled, createLayoutParams picks the
         * accessibility window type instead of the overlay type.
         */
        @JvmField var sharedWindowManager: WindowManager? = null
        /**
         * Computed once, the first time the companion is used, from AppContextHolder's context, so
         * it does not follow later changes of screen width.
         */
        val halfScreenWidth = screenWidth(AppContextHolder.instance.context) / 2
        @JvmField var isEnabled = true

        /**
         * Each of the four known type strings reads its own on/off setting with a default of true;
         * any other string, the dot type included, counts as enabled.
         */
        @JvmStatic
        fun isTypeEnabled(v: ZenteNixController, str: String): Boolean {
            return when (str) {
                "dynamic_island_type_bluetooth_headset" -> {
                    AppSettings.getSetting(true, "key_dynamic_island_headset_is_open") as Boolean
                }

                "dynamic_island_type_batter_charging" -> {
                    AppSettings.getSetting(true, "key_dynamic_island_charging_is_open") as Boolean
                }

                "dynamic_island_type_music" -> {
                    AppSettings.getSetting(true, "key_dynamic_island_music_is_open") as Boolean
                }

                "dynamic_island_type_notification" -> {
                    AppSettings.getSetting(true, "key_dynamic_island_notification_is_open") as Boolean
                }

                else -> true
            }
        }

        /**
         * Inflates the headset battery island, sets the level text and progress, then starts the
         * width animation and a delayed reveal coroutine. v.islandType must already hold the
         * headset type, because animateExpand sizes the island from it.
         */
        @JvmStatic
        fun createHeadsetView(v: ZenteNixController, service: Service, level: Int): BatteryProgressBinding {
            val binding = BatteryProgressBinding.bind(
                LayoutInflater.from(service).inflate(R.layout.layout_alert_window_dynamic_island_bh, null, false)
            )
            val layout = binding.containerLayout
            layout.background = GlideImageEngine.createRoundedDrawable(R.color.black, 0, 40f)
            v.applyGravity(layout)
            val levelText = binding.batteryText
            levelText.text = formatBatteryLevel(level)
            // The text shows the raw level, but the bar is clamped to at least 1, so a level of 0
            // or below still draws a sliver.
            binding.progressBar.setProgress(if (level < 1) 1 else level)
            layout.setClickAction(IslandClickAction(19))
            val x = v.getX()
            // Same ±100 thresholds as applyGravity: a dot far right pushes the text's end margin,
            // and a dot far left pushes the icon's start margin, each by dot width plus 4dp so
            // content clears the dot.
            if (x > 100) {
                val spacing = BaseHelper.dipIntToPx(service, 4)
                levelText.updateMarginPartial(
                    end = (AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int) + spacing
                )
            } else if (x < -100) {
                val iconView = binding.imageView
                val spacing = BaseHelper.dipIntToPx(service, 4)
                iconView.updateMarginPartial(
                    start = (AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int) + spacing
                )
            }
            v.getWidthForType(v.islandType)
            // Starts a 700ms animation, 60dp to width+20dp to width; the supplier runs when it
            // ends.
            animateExpand(v, layout, MusicShareLogSupplier(18))
            // Runs on the main-thread scope, so the delayed reveal can touch views safely after
            // the width animation begins.
            v.scope.launch { showViewAfterDelay(binding) }
            return binding
        }

        /**
         * Builds the dot view only: no gravity, click action or animation. Width and height come
         * from the same dot settings the other islands use for spacing, each defaulting to 20dp.
         */
        @JvmStatic
        fun createDotView(v: ZenteNixController, service: Service): DotBinding {
            val binding = DotBinding.bind(
                LayoutInflater.from(service).inflate(R.layout.layout_alert_window_dynamic_dot, null, false)
            )
            val dot = binding.dotView
            dot.background = GlideImageEngine.createRoundedDrawable(R.color.black, 0, 40f)
            val dotHeight = AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_height") as Int
            dot.setSize(
                AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int,
                dotHeight
            )
            return binding
        }

        /**
         * Resets music state on v, inflates the music island, starts its expand animation and
         * reveal coroutine, then binds texts, images and click actions through bindMusicView.
         */
        @JvmStatic
        fun createMusicView(
            v: ZenteNixController,
            service: Service,
            title: String,
            albumArt: String,
            action: String,
            artist: String,
            duration: Long
        ): MusicPlayerBinding3 {
            // Cleared before binding, so bindMusicView shows the artist as subtitle and treats the
            // island as collapsed.
            v.durationMs = duration
            v.isExpanded = false
            v.subtitle = ""
            val binding = MusicPlayerBinding3.bind(
                LayoutInflater.from(service).inflate(R.layout.layout_alert_window_dynamic_island, null, false)
            )
            val layout = binding.containerLayout
            layout.background = GlideImageEngine.createRoundedDrawable(R.color.black, 0, 30.0f)
            v.applyGravity(layout)
            // A hardware layer keeps the per-frame width changes of the animation below cheaper to
            // draw.
            layout.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // FloatingViewUpdater runs when the expand animation ends; the views are bound on the
            // lines after it while the animation is already running.
            animateExpand(v, layout, FloatingViewUpdater(v, binding))
            v.scope.launch { showSecondViewAfterDelay(binding) }
            v.bindMusicView(binding, title, artist, albumArt, service, action)
            v.getWidthForType(v.islandType)
            return binding
        }

        /**
         * Inflates the charging island, which getX always centres, and plays a slower 1000ms
         * expand than the other types.
         */
        @JvmStatic
        fun createChargingView(v: ZenteNixController, service: Service, level: Int): ChargingBinding {
            val binding = ChargingBinding.bind(
                LayoutInflater.from(service).inflate(R.layout.layout_alert_window_dynamic_island_battery_charging, null, false)
            )
            val layout = binding.containerLayout
            layout.background = GlideImageEngine.createRoundedDrawable(R.color.black, 0)
            layout.setCornerRadius(20.0f)
            binding.batteryText.text = formatBatteryLevel(level)
            layout.setClickAction(IslandClickAction(20))
            screenWidth(service)
            BaseHelper.dipIntToPx(service, 80)
            val callback = MusicShareLogSupplier(18)
            // Keyframes 60dp, width+30dp, width; with a 1080px screen at density 3 the width is
            // 1080-180=900px, so the island goes 180, 990, 900px.
            val widths = IntArray(3)
            widths[0] = BaseHelper.dipIntToPx(service, 60)
            val width = v.getWidthForType(v.islandType)
            widths[1] = BaseHelper.dipIntToPx(service, 30) + width
            widths[2] = v.getWidthForType(v.islandType)
            animateWidths(layout, 1000L, callback, *widths)
            // ChargingIslandTask is itself the coroutine block, launched on the controller's main
            // scope.
            v.scope.launch(block = ChargingIslandTask(binding))
            return binding
        }

        /**
         * Inflates the notification island, fills title, content and images from data, animates
         * its width, wires the tap action and limits touches to the island region.
         */
        @JvmStatic
        fun createNotificationView(
            v: ZenteNixController,
            service: Service,
            data: NotificationData
        ): NotificationIslandBinding {
            val binding = NotificationIslandBinding.bind(
                LayoutInflater.from(service).inflate(R.layout.layout_alert_window_dynamic_notification, null, false)
            )
            val rootLayout = binding.rootFrame
            val layout = binding.layContainer
            // Created on first use and kept on the controller, so later notifications reuse it.
            if (v.notifier == null) {
                v.notifier = NotifierHelper(v.service)
            }
            layout.background = GlideImageEngine.createRoundedDrawable(R.color.black, 0, 40f)
            v.applyGravity(layout)
            binding.tvTitle.text = data.title
            binding.tvContent.text = data.content
            // Right-hand dot: both the time and content text get an end margin of dot width plus
            // 4dp; left-hand dot: the image gets the same amount as start margin.
            val x = v.getX()
            if (x > 100) {
                val spacing = BaseHelper.dipIntToPx(service, 4)
                binding.tvTime.updateMarginPartial(
                    end = (AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int) + spacing
                )
                val contentSpacing = BaseHelper.dipIntToPx(service, 4)
                binding.tvContent.updateMarginPartial(
                    end = (AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int) + contentSpacing
                )
            } else if (x < -100) {
                val spacing = BaseHelper.dipIntToPx(service, 4)
                binding.ivImage.updateMarginPartial(
                    start = (AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int) + spacing
                )
            }
            binding.ivImage.setCornerRadius(17.5f)
            // visibleIf returns the view or null depending on the condition, so the small icon is
            // only set when it comes back non-null.
            val iconView = binding.ivIcon.visibleIf(IconCondition(data, 25) as () -> Boolean)
            iconView?.setImageIcon(data.smallIcon)
            // Image preference: large icon, then small icon, then the bundled default drawable.
            if (data.largeIcon != null) {
                binding.ivImage.setImageIcon(data.largeIcon)
            } else if (data.smallIcon != null) {
                binding.ivImage.setImageIcon(data.smallIcon)
            } else {
                binding.ivImage.setImageResource(R.drawable.ill_notification_default)
            }
            MusicShareLogSupplier(18)
            // Keyframes 60dp, width+10dp, width; at density 3 the width is 255dp=765px, so 180,
            // 795, 765px.
            val widths = IntArray(3)
            widths[0] = BaseHelper.dipIntToPx(service, 60)
            val width = v.getWidthForType(v.islandType)
            widths[1] = BaseHelper.dipIntToPx(service, 10) + width
            widths[2] = v.getWidthForType(v.islandType)
            val animator = ValueAnimator.ofInt(*widths)
            // Unlike animateWidths, this animator takes its own update and end listeners, which
            // are handed the controller as well as the layout.
            animator.addUpdateListener(LayoutAnimationUpdater(0, layout, v))
            animator.addListener(SwitchingAnimatorListener(v, layout, 1))
            animator.addListener(NoOpAnimatorListener())
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 700L
            animator.start()
            v.scope.launch { DelayedGroupShow(binding) }
            layout.setClickAction(WidgetActionLambda(v, data, binding, service))
            v.getWidthForType(v.islandType)
            // The layout listener receives the controller and binding, and registerTouchRegion
            // then routes touch through the controller's touchRegion.
            rootLayout.viewTreeObserver.addOnGlobalLayoutListener(
                io.sentry.android.core.internal.util.IslandTouchRegionListener(2, v, binding)
            )
            v.registerTouchRegion(rootLayout)
            return binding
        }

        /**
         * Animates view over three widths: 60dp, the type's width plus 20dp, then that width, over
         * 700ms. Both widths read v.islandType at call time.
         */
        @JvmStatic
        fun animateExpand(v: ZenteNixController, view: ConstraintLayout, callback: () -> Any?) {
            val widths = IntArray(3)
            val service = v.service
            widths[0] = BaseHelper.dipIntToPx(service, 60)
            val width = v.getWidthForType(v.islandType)
            widths[1] = BaseHelper.dipIntToPx(service, 20) + width
            widths[2] = v.getWidthForType(v.islandType)
            animateWidths(view, 700L, callback, *widths)
        }

        /**
         * Runs a ValueAnimator over the given int keyframes with an accelerate-decelerate curve;
         * the listener built from callback fires it when the animation ends.
         */
        @JvmStatic
        fun animateWidths(view: ConstraintLayout, duration: Long, callback: () -> Any?, vararg widths: Int) {
            val animator = ValueAnimator.ofInt(*widths)
            animator.addUpdateListener(AnimatorUpdateDispatcher(view, 3))
            animator.addListener(TargetAnimatorListener(view, 2))
            animator.addListener(CallbackAnimatorListener(callback, 0))
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.setDuration(duration)
            animator.start()
        }
    }

    /**
     * Title and artist are stored by bindMusicView each time a song is bound.
     */
    @JvmField var title: String = ""
    var artist: String = ""
    /**
     * When empty, bindMusicView shows the artist in its place; createMusicView empties it.
     */
    @JvmField var subtitle: String = ""
    var margin: Int = 100
    /**
     * Used to update and remove the island window; while null, those safe calls do nothing.
     */
    var windowManager: WindowManager? = null
    /**
     * Built by createLayoutParams; applyGravity later overwrites x and pushes the change through
     * updateLayout.
     */
    @JvmField var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Selects layout, width, gravity and window size in almost every method; it must match the
     * binding currently shown.
     */
    var islandType: String = ""
    /**
     * The binding currently in the window; removeIsland nulls it, and hideNotification,
     * updateLayout and updateProgress then return early.
     */
    var binding: ViewBinding? = null
    var musicJob: Job? = null
    /**
     * MainScope, so every coroutine launched here runs on the main thread and can touch views.
     */
    val scope: CoroutineScope = MainScope()
    val lock = Mutex()
    var isVisible = false
    /**
     * Decides whether the playing animation or the paused group is visible in updatePlayState and
     * bindMusicView.
     */
    var isExpanded = false
    /**
     * Created once in bindMusicView and restarted or cancelled by updatePlayState.
     */
    var timer: CountdownDispatcher? = null
    /**
     * With durationMs, feeds the remaining-time text and the percent bar in updateProgress.
     */
    var progressMs = 0L
    /**
     * Started while playing and cancelled while paused, in step with the timer.
     */
    @JvmField var primaryAnimator: ObjectAnimator? = null
    @JvmField var secondaryAnimator: ObjectAnimator? = null
    var durationMs = 0L
    var notifier: NotifierHelper? = null

    /**
     * One region object shared with insetsListener, so later changes to it reach the registered
     * listener without registering again.
     */
    val touchRegion = Region()
    /**
     * Cancelled at the start of both hideNotification and removeIsland.
     */
    var job: Job? = null
    var lastValue: Int? = null
    var insetsListener: TouchableRegionHandler? = null

    /**
     * Returns at once; ShowNotificationTask does the work on the main scope.
     */
    fun showNotification(
        title: String = "",
        imagePath: String = "",
        battery: Int = 0,
        chargingLevel: Int = 0,
        notification: NotificationData? = null,
        packageName: String = "",
        content: String = "",
        duration: Long = 0L
    ) {
        // The task takes the values in a different order than this method declares them, so keep
        // the two in step when adding a parameter.
        scope.launch { ShowNotificationTask(this@ZenteNixController, title, imagePath, packageName, content, duration, battery, notification, chargingLevel) }
    }

    /**
     * Shrinks the current island to 40dp and hands removal or switching to the animator listeners.
     * Any throwable is printed and not rethrown.
     */
    fun hideNotification() {
        try {
            job?.cancel()
            // With no binding there is nothing to hide.
            val root = binding?.root ?: return
            val view = root.findViewById<View>(R.id.layContainer)
            // A layout without layContainer cannot be animated, so the window is removed at once.
            if (view == null) {
                removeIsland()
                return
            }

            if (islandType == "dynamic_island_type_notification") {
                // The two wide types get 600ms, the others 500ms; the two branches differ only in
                // the mode numbers passed to the listener classes.
                val duration = if (isLargeType()) 600L else 500L
                val runnable = IslandViewAction(this, 0)

                // From the type's full width down to 40dp, the same width as the dot type.
                val dsaaavalueAnimator = ValueAnimator.ofInt(getWidthForType(islandType), BaseHelper.dipIntToPx(service, 40))

                dsaaavalueAnimator.addUpdateListener(PanelWidthUpdateListener(this, view, runnable, 1))

                dsaaavalueAnimator.addListener(ViewVisibilityAnimatorListener(view, 0))
                dsaaavalueAnimator.interpolator = AccelerateInterpolator()
                dsaaavalueAnimator.duration = duration
                dsaaavalueAnimator.start()

            } else {

                val duration2 = if (isLargeType()) 600L else 500L
                val runnable = IslandViewAction(this, 2)

                val dsaaavalueAnimator2 = ValueAnimator.ofInt(getWidthForType(islandType), BaseHelper.dipIntToPx(service, 40))

                dsaaavalueAnimator2.addUpdateListener(PanelWidthUpdateListener(this, view, runnable, 0))

                dsaaavalueAnimator2.addListener(ViewVisibilityAnimatorListener(view, 1))
                dsaaavalueAnimator2.interpolator = AccelerateInterpolator()
                dsaaavalueAnimator2.duration = duration2
                dsaaavalueAnimator2.start()
            }
            // The group disappears immediately, before the shrink animation runs.
            root.findViewById<View>(R.id.groupView)?.visibility = View.GONE
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Attaches a listener for the framework's internal insets callback to view's tree observer, so
     * touchRegion can limit touches on the overlay window; all errors are swallowed.
     */
    fun registerTouchRegion(view: ViewGroup) {
        runCatching {
            val handler = TouchableRegionHandler()
            var newProxyInstance: Any? = null
            // Region stays null while the listener is being attached and is set to touchRegion
            // only at the end.
            handler.region = null
            insetsListener = handler

            NetworkConverterUtils.removeInsetsListeners(view.viewTreeObserver)
            val viewTreeObserver = view.viewTreeObserver

            // The internal insets listener interface is hidden, so it is implemented through a proxy
            val listener = insetsListener
            if (listener != null) {
                try {
                    // Proxy.newProxyInstance uses the handler as the InvocationHandler, so every
                    // callback on the interface is routed to TouchableRegionHandler.
                    newProxyInstance = Proxy.newProxyInstance(
                        TouchableRegionHandler::class.java.classLoader,
                        arrayOf(
                            Class.forName("android.view.ViewTreeObserver\$OnComputeInternalInsetsListener")
                        ),
                        listener
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (viewTreeObserver != null) {
                try {
                    // The add method is looked up and invoked through reflection because the
                    // interface type cannot be named in code.
                    Class.forName("android.view.ViewTreeObserver")
                        .getDeclaredMethod(
                            "addOnComputeInternalInsetsListener",
                            Class.forName("android.view.ViewTreeObserver\$OnComputeInternalInsetsListener")
                        )
                        .invoke(viewTreeObserver, newProxyInstance)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Setting the region last makes the listener report the controller's touchRegion.
            insetsListener?.region = touchRegion
        }
    }

    /**
     * Cancels the pending job, removes the root view from the window and forgets the binding;
     * errors are printed, not thrown.
     */
    fun removeIsland() {
        try {
            job?.cancel()
            islandType == "dynamic_island_type_music"
            val view = binding?.root
            if (binding != null) {
                windowManager?.removeView(view)
            }
            binding = null
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Builds full-width window params, or wrap-size for the dot, placed by the saved island Y and
     * the saved X offset, and stores them in layoutParams.
     */
    fun createLayoutParams(): WindowManager.LayoutParams {
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val layoutParams = WindowManager.LayoutParams()
        // The accessibility window type is used only when accessibility is enabled and
        // sharedWindowManager is set; otherwise the type depends on whether the SDK level is 26 or
        // above.
        layoutParams.type = if (WidgetHelper.isWidgetAccessibilityEnabled(service) && sharedWindowManager != null) 2032 else if (Build.VERSION.SDK_INT >= 26) 2038 else 2002
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.flags = 262952

        if (islandType == "dynamic_island_type_dot") {
            layoutParams.width = -2
            layoutParams.height = -2
        } else {
            if (!isLargeType()) {
                islandType == "dynamic_island_type_music"
            }
            layoutParams.width = -1
            // Only the notification island gets a fixed 80dp height; the other non-dot types wrap
            // their content.
            layoutParams.height = if (islandType == "dynamic_island_type_notification") BaseHelper.dipIntToPx(service, 80) else -2
        }

        // Places a 40dp-high island so its centre lines up with the dot's centre, with the dot
        // height capped at 20dp. Example at density 3: islandY 100, dot 60px, 40dp=120px:
        // 100-(60-30)=70.
        val dipIntToPx = AppSettings.getBluetoothIslandY() - ((BaseHelper.dipIntToPx(service, 40) / 2) - (Math.min(AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_height") as Int, BaseHelper.dipIntToPx(service, 20)) / 2))

        // The dot keeps the saved Y unchanged; one orientation value pins the window to y 0.
        layoutParams.y = if (service.resources.configuration.orientation == 2) 0 else if (islandType == "dynamic_island_type_dot") AppSettings.getBluetoothIslandY() else dipIntToPx
        // Charging gets 0 from getX and is centred; other types use the saved offset.
        layoutParams.x = getX()

        setLogTag(null, ExploreActionLambda(dipIntToPx, layoutParams, 2))

        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // Kept so updateLayout and applyGravity can change and reapply the same object.
        this.layoutParams = layoutParams
        return layoutParams
    }

    /**
     * Charging is forced to 0, which puts it in applyGravity's centre branch whatever the saved
     * offset is.
     */
    fun getX(): Int {
        if (islandType == "dynamic_island_type_batter_charging") {
            return 0
        }
        return AppSettings.getSetting(0, "key_bluetooth_headset_dynamic_island_x_value") as Int
    }

    /**
     * Pushes the stored layoutParams to the window for the current root; it does nothing without a
     * binding or params.
     */
    fun updateLayout() {
        setLogTag(null, IslandViewAction(this, 3))
        val b = binding

        if (b != null) {
            val view = b.root

            if (view != null) {
                val lp = layoutParams
                if (lp != null) {
                    windowManager?.updateViewLayout(view, lp)
                }
            }
        }
    }

    /**
     * Target island width in px. Example at density 3 with a 20dp dot (60px): music and headset
     * give 540+60=600px, notification 765px, dot 120px.
     */
    fun getWidthForType(type: String): Int {
        return when (type) {
            "dynamic_island_type_music" -> {
                BaseHelper.dipIntToPx(service, 180) + (AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int)
            }
            "dynamic_island_type_batter_charging" -> {
                screenWidth(service) - BaseHelper.dipIntToPx(service, 60)
            }
            "dynamic_island_type_bluetooth_headset" -> {
                BaseHelper.dipIntToPx(service, 180) + (AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int)
            }
            "dynamic_island_type_dot" -> {
                BaseHelper.dipIntToPx(service, 40)
            }
            "dynamic_island_type_notification" -> {
                BaseHelper.dipIntToPx(service, 255)
            }
            else -> {
                BaseHelper.dipIntToPx(service, 180)
            }
        }
    }

    /**
     * The two types that fill most of the width, which also get the longer hide animation.
     */
    fun isLargeType(): Boolean {
        return islandType == "dynamic_island_type_batter_charging" || islandType == "dynamic_island_type_notification"
    }

    /**
     * Treats IslandLauncher.islandEnabled as the play state and switches icons, animations, timer
     * and animators to match.
     */
    fun updatePlayState(binding: MusicPlayerBinding3) {
        val imageView = binding.controlImage
        val imageView2 = binding.groupView
        val lottieAnimationView = binding.controlGif
        val lottieAnimationView2 = binding.gifView

        setLogTag(null, MusicShareLogSupplier(19))
        if (IslandLauncher.islandEnabled) {
            lottieAnimationView2.playAnimation()
            lottieAnimationView.playAnimation()
            lottieAnimationView2.visibility = if (isExpanded) View.VISIBLE else View.GONE
            imageView2.visibility = View.GONE
            imageView.setImageResource(R.drawable.ic_music_island_action_playing)
            // Cancel then start restarts the countdown from its beginning on each playing update.
            timer?.cancel()
            timer?.start()
            primaryAnimator?.start()
            secondaryAnimator?.start()
        } else {
            lottieAnimationView2.pauseAnimation()
            lottieAnimationView.pauseAnimation()
            lottieAnimationView2.visibility = View.GONE
            imageView2.visibility = if (isExpanded) View.VISIBLE else View.GONE
            imageView.setImageResource(R.drawable.ic_music_island_action_paused)
            timer?.cancel()
            primaryAnimator?.cancel()
            secondaryAnimator?.cancel()
        }
    }

    /**
     * Picks the content gravity from the saved X offset and, for a dot offset far left or right,
     * moves the window's x so the island ends at the dot.
     */
    fun applyGravity(view: View) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        val x = getX()
        val dotWidth = AppSettings.getSetting(
            BaseHelper.dipIntToPx(view.context, 20),
            "key_bluetooth_headset_dynamic_island_dot_width"
        ) as Int
        // Offsets within ±100px count as centred; only larger ones move the window.
        val gravity = if (x > 100) {
            // Reaching this branch means the type is not charging, so this is the same value getX
            // returned.
            val savedX = AppSettings.getSetting(0, "key_bluetooth_headset_dynamic_island_x_value") as Int

            // Island width without the dot
            val zenteNixWidth = when (islandType) {
                "dynamic_island_type_bluetooth_headset" -> BaseHelper.dipIntToPx(service, 180)
                "dynamic_island_type_music" -> BaseHelper.dipIntToPx(service, 180)
                "dynamic_island_type_dot" -> BaseHelper.dipIntToPx(service, 40)
                "dynamic_island_type_batter_charging" -> screenWidth(service) - BaseHelper.dipIntToPx(service, 60)
                "dynamic_island_type_notification" -> BaseHelper.dipIntToPx(service, 255)
                else -> BaseHelper.dipIntToPx(service, 180)
            }
            // Example: savedX 300, width 540px, dot 60px: 300-(540-60)-30=-210.
            val newX = savedX - (zenteNixWidth - dotWidth) - (dotWidth / 2)

            // Writes the window params, not view's params; updateLayout then applies them.
            this.layoutParams?.x = newX

            setLogTag(null, GravityLogSupplier(x, newX, this))

            updateLayout()
            Gravity.END
        } else if (x < -100) {
            // Example: screen 1080px, saved offset -300, dot 60px: 540-300-30=210.
            val newX = (screenWidth(view.context) / 2) - abs(AppSettings.getSetting(0, "key_bluetooth_headset_dynamic_island_x_value") as Int) - (dotWidth / 2)
            this.layoutParams?.x = newX
            setLogTag(null, GravityLogSupplier(x, newX, this))

            updateLayout()
            Gravity.START
        } else {
            Gravity.CENTER_HORIZONTAL
        }
        layoutParams.gravity = gravity
        view.layoutParams = layoutParams
    }

    /**
     * Collapses an expanded music island back to its type width; does nothing when already
     * collapsed.
     */
    fun collapseMusic(binding: MusicPlayerBinding3) {
        if (!isExpanded) {
            return
        }
        isExpanded = false
        binding.groupView.visibility = View.GONE

        scaleAndFadeAnimator(binding.imageView, 0f, 200L).start()

        scope.launch { DelayedGroupReveal(binding) }

        val widths = IntArray(2)
        // Ratio of the expanded width to 155dp; with a 1080px screen at density 3: 960/465≈2.06.
        val initialScaleX = (screenWidth(service) - BaseHelper.dipIntToPx(service, 40)).toFloat() / BaseHelper.dipIntToPx(service, 155).toFloat()
        val targetScale = BaseHelper.pxToDip(service, getWidthForType(islandType)).toFloat() / 40.0f
        val layout = binding.containerLayout
        val callback = FloatingViewUpdater(binding, this)
        widths[0] = screenWidth(service) - BaseHelper.dipIntToPx(service, 40)
        widths[1] = getWidthForType(islandType)
        // Keyframes go from screen width minus 40dp to the type width, so this is the reverse of
        // expanding.
        animateProgress(layout, initialScaleX, targetScale, false, callback, *widths)
    }

    /**
     * Animates view through widths over 700ms, passing the scale box and start height to the
     * update listener and running callback at the end.
     */
    fun animateProgress(view: View, initialScaleX: Float, targetProgressScale: Float, isStartExpansion: Boolean, callback: () -> Any?, vararg widths: Int) {
        // Read before the animation starts, so every frame works from the original height.
        val initHeight = view.height
        // A mutable box so the update listener can change the scale from frame to frame.
        val holder = Ref.FloatRef()
        holder.element = initialScaleX
        val animator = ValueAnimator.ofInt(*widths)
        animator.addUpdateListener(ProgressSizeUpdateListener(
            holder,
            targetProgressScale,
            view,
            isStartExpansion,
            this,
            initHeight
        ))
        animator.addListener(SwitchingAnimatorListener(this, view, 2))
        animator.addListener(CallbackAnimatorListener(callback, 1))
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.setDuration(700)
        animator.start()
    }

    /**
     * Fills the music island with song data, play state and click actions, then limits touches to
     * its region.
     */
    fun bindMusicView(binding: MusicPlayerBinding3, title: String, artist: String, albumArt: String, service: Service, action: String) {
        // The timer is created and started only once; later binds keep the running timer.
        if (timer == null) {
            timer?.cancel()
            timer = null
            timer = CountdownDispatcher(this, 0).also { it.start() }
        }
        this.title = title
        this.artist = artist

        updatePlayState(binding)

        val rootFrame = binding.rootFrame
        val aurora = binding.controlImage
        val groupView = binding.groupView
        val close = binding.closeButton

        binding.titleText.text = title

        val subtitle = binding.controlSubtitle
        val str = this.subtitle

        // A non-empty stored subtitle wins; otherwise the artist is shown.
        subtitle.text = str.ifEmpty { artist }

        binding.controlTitle.text = title

        setLogTag(null, MusicShareLogSupplier(22))

        val xAxis = getX()

        // Same ±100 rule: right dot pushes the control animation's end margin, left dot pushes the
        // close button's start margin by dot width plus 4dp.
        if (xAxis > 100) {
            binding.controlGif.updateMarginPartial(
                end = BaseHelper.dipIntToPx(service, 4) + (AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int)
            )
        } else if (xAxis < -100) {
            close.updateMarginPartial(
                start = BaseHelper.dipIntToPx(service, 4) + (AppSettings.getSetting(BaseHelper.dipIntToPx(service, 20), "key_bluetooth_headset_dynamic_island_dot_width") as Int)
            )
        }

        // Same visibility rule as updatePlayState, applied here only while expanded.
        if (isExpanded) {
            binding.gifView.visibility = if (IslandLauncher.islandEnabled) View.VISIBLE else View.GONE
            groupView.visibility = if (IslandLauncher.islandEnabled) View.GONE else View.VISIBLE
        }

        // Album art loads in a main-scope coroutine and does not block binding.
        scope.launch { IslandImageUpdater(albumArt, binding, service) }
        aurora.setImageResource(if (IslandLauncher.islandEnabled) R.drawable.ic_music_island_action_playing else R.drawable.ic_music_island_action_paused)

        aurora.setClickAction(
            WidgetActionLambda(
                service,
                this,
                17,
                binding
            )
        )
        // Next and previous share one handler class told apart by the mode number; play and close
        // share ServiceStartAction with the same action string.
        groupView.setClickAction(ActionDispatcher(this, 19))
        binding.nextButton.setClickAction(ServiceClickHandler(service, 0))
        binding.previousButton.setClickAction(ServiceClickHandler(service, 1))
        binding.playButton.setClickAction(ServiceStartAction(service, action, 1))
        binding.containerLayout.setClickAction(UiActionHandler(this, binding, title, artist, 5))
        close.setClickAction(ServiceStartAction(service, action, 0))
        // Registered on every bind, like the notification island does for its root frame.
        rootFrame.viewTreeObserver.addOnGlobalLayoutListener(io.sentry.android.core.internal.util.IslandTouchRegionListener(1, this, binding))
        registerTouchRegion(rootFrame)
    }

    /**
     * Refreshes elapsed and remaining time, the percent bar and the window layout; it runs only
     * while a music binding is shown as the music type and swallows errors.
     */
    fun updateProgress(total: Long) {
        runCatching {
            val view = binding
            if (view != null && view is MusicPlayerBinding3 && islandType == "dynamic_island_type_music") {
                // Binds again from the root frame to reach the music views through the stored
                // binding.
                val musicPlayerBinding = MusicPlayerBinding3.bind(view.rootFrame)
                musicPlayerBinding.elapsedText.text = formatDuration(total)
                // Example: durationMs 200000 and progressMs 50000 give 150000 ms remaining.
                musicPlayerBinding.remainingText.text = formatDuration(durationMs - progressMs)

                setLogTag(null, IslandViewAction(this, 1))

                // Float division then truncation: 50000/200000×100 gives 25.
                musicPlayerBinding.musicProgress.progress = ((progressMs.toFloat() / durationMs) * 100).toInt()
                val layoutParams = layoutParams
                if (layoutParams != null) {
                    // Reapplies the stored params to the root frame after the texts change.
                    windowManager?.updateViewLayout(view.rootFrame, layoutParams)
                }
            }
        }
    }
}
