/*
 * Builds a live panel from layout_live_view, wraps its children in a PurchasePaymentsBinding and
 * switches the panel between a stopped clock state and a running one. The init block inflates the
 * layout and checks every required child. It then routes clicks to the onDate and onDeathButton
 * lambdas and sets up the ClockTicker. animateIn slides and fades views toward the running state,
 * and after animationDuration showRunningState completes the switch while the ticker runs;
 * animateOut stops the clock and animates back. Both transitions share the animated flag, which
 * guards against starting a transition while another is running.
 */
package io.belvinor.android.box.ui.birth.view

import app.birth.ui2.UserAgeUpdater
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.callback.ClockTicker
import app.clock.ClockMode
import app.widget4.AppSettings
import app.widget4.createRoundedDrawable
import app.widget4.setClickAction as onClick
import app.locale.LanguageManager
import app.ui.binding.PurchasePaymentsBinding
import app.ui.binding.VariantLayoutBinding
import dimens.dipIntToFloat
import com.bradalor.birth.R
import io.belvinor.android.box.ui.birth.clock.CustomClock
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    internal val binding: PurchasePaymentsBinding
    internal val clockTicker: ClockTicker
    /**
     * Length in milliseconds of the animateIn transition and of animateOut when its argument is
     * true; animateIn also waits this long before calling showRunningState.
     */
    private val animationDuration: Long = 1000
    /**
     * Vertical offset in pixels derived from 20 dp; the clock and tvShowMore move by this amount
     * in opposite directions during both transitions.
     */
    private val translationPx = dipIntToFloat(context, 20)
    /**
     * True while a transition's AnimatorSet runs: it is set before start() and cleared in
     * onAnimationEnd. While it is true, animateOut returns early and animateIn skips its
     * animation.
     */
    internal var animated = false
    var onDate: (() -> Unit)? = null
    var onDeathButton: (() -> Unit)? = null
    var needUpdateUserAge = true
    /**
     * When false, each ticker callback does nothing, and animateOut leaves the content views
     * alone.
     */
    var hasUserData = false
    internal var pendingDuration = 0L
    var birthDate: Date? = null
    /**
     * Read from AppSettings on every access, giving an empty string when the key is unset.
     */
    val userBirthTime: String
        get() = AppSettings.get("", "key_user_birth_time")
    internal var userLifeTime = 0.0

    init {
        val layoutView =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_live_view, this, false)
        // Inflated with attachToRoot false and added explicitly, so layoutView is the root that
        // all the lookups below search.
        addView(layoutView)

        // Aborts construction with the resource name of the first child the layout lacks, so no
        // partial binding is ever built.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + layoutView.resources.getResourceName(id)
        )

        val birthText = ViewBindings.findChildViewById<TextView>(layoutView, R.id.birth_text)
            ?: missingView(R.id.birth_text)
        val customClock = ViewBindings.findChildViewById<CustomClock>(layoutView, R.id.customClock)
            ?: missingView(R.id.customClock)
        val dateButton = ViewBindings.findChildViewById<TextView>(layoutView, R.id.dateButton)
            ?: missingView(R.id.dateButton)
        val deathButton = ViewBindings.findChildViewById<LinearLayout>(layoutView, R.id.deathButton)
            ?: missingView(R.id.deathButton)
        val ivChooseDateButton =
            ViewBindings.findChildViewById<ImageView>(layoutView, R.id.ivChooseDateButton)
                ?: missingView(R.id.ivChooseDateButton)
        // This lookup, the next two, and the itemsTitle and yourLife lookups only make
        // construction fail when the child is absent; their results are not kept.
        ViewBindings.findChildViewById<ImageView>(layoutView, R.id.ivDeathButton)
            ?: missingView(R.id.ivDeathButton)
        ViewBindings.findChildViewById<ImageView>(layoutView, R.id.ivYourLife)
            ?: missingView(R.id.ivYourLife)
        ViewBindings.findChildViewById<ConstraintLayout>(layoutView, R.id.layButton)
            ?: missingView(R.id.layButton)
        val itemsView = ViewBindings.findChildViewById<View>(layoutView, R.id.layout_live_content_items)
            ?: missingView(R.id.layout_live_content_items)
        val itemDay = ViewBindings.findChildViewById<TextView>(itemsView, R.id.itemDay)
            ?: missingView(R.id.itemDay)
        val itemHour = ViewBindings.findChildViewById<TextView>(itemsView, R.id.itemHour)
            ?: missingView(R.id.itemHour)
        val itemMinute = ViewBindings.findChildViewById<TextView>(itemsView, R.id.itemMinite)
            ?: missingView(R.id.itemMinite)
        val itemMonth = ViewBindings.findChildViewById<TextView>(itemsView, R.id.itemMonth)
            ?: missingView(R.id.itemMonth)
        val itemWeek = ViewBindings.findChildViewById<TextView>(itemsView, R.id.itemWeek)
            ?: missingView(R.id.itemWeek)
        val itemYear = ViewBindings.findChildViewById<TextView>(itemsView, R.id.itemYear)
            ?: missingView(R.id.itemYear)
        ViewBindings.findChildViewById<TextView>(itemsView, R.id.itemsTitle)
            ?: missingView(R.id.itemsTitle)
        // itemsView must be a LinearLayout, or this cast throws ClassCastException.
        val contentItems = VariantLayoutBinding(
            itemsView as LinearLayout,
            itemDay,
            itemHour,
            itemMinute,
            itemMonth,
            itemWeek,
            itemYear
        )
        val liveContainer = ViewBindings.findChildViewById<LinearLayout>(layoutView, R.id.live_container)
            ?: missingView(R.id.live_container)
        val tvDeathButton = ViewBindings.findChildViewById<TextView>(layoutView, R.id.tvDeathButton)
            ?: missingView(R.id.tvDeathButton)
        val userAgeView = ViewBindings.findChildViewById<UserAgeView>(layoutView, R.id.userAgeView)
            ?: missingView(R.id.userAgeView)
        ViewBindings.findChildViewById<TextView>(layoutView, R.id.yourLife)
            ?: missingView(R.id.yourLife)
        val yourLifeButton = ViewBindings.findChildViewById<LinearLayout>(layoutView, R.id.yourLifeButton)
            ?: missingView(R.id.yourLifeButton)

        // layoutView must be a FrameLayout; the binding receives the views in the order its
        // constructor declares them.
        binding = PurchasePaymentsBinding(
            layoutView as FrameLayout,
            birthText,
            customClock,
            dateButton,
            deathButton,
            ivChooseDateButton,
            contentItems,
            liveContainer,
            tvDeathButton,
            userAgeView,
            yourLifeButton
        )
        // On each tick a new UserAgeUpdater is built for this view and updated, but only while
        // hasUserData is true.
        clockTicker = ClockTicker {
            UserAgeUpdater(this@LiveView).takeIf { hasUserData }?.update()
        }
        clockTicker.durationMillis = 400

        // Defaults to true when the key is unset; it decides below whether the death button is
        // enabled and which color its label uses.
        val rect = AppSettings.get(true, "key_is_death_clock_opened")

        yourLifeButton.background =
            createRoundedDrawable(R.color.white, R.color.birth_button_border, 30f, 0.5f)
        deathButton.background =
            createRoundedDrawable(R.color.white, R.color.birth_button_border, 30f, 0.5f)
        yourLifeButton.onClick {
        }
        // The your-life button is shown only when LanguageManager.isChinese() is true, and removed
        // from layout otherwise.
        if (LanguageManager.isChinese()){
            yourLifeButton.visibility = View.VISIBLE
        }else{
            yourLifeButton.visibility = View.GONE
        }

        // The icon and the text forward to the same onDate callback; with a null callback the
        // click does nothing.
        ivChooseDateButton.onClick {
            onDate?.invoke()
        }
        dateButton.onClick {
            onDate?.invoke()
        }
        deathButton.onClick {
            onDeathButton?.invoke()
        }

        // With rect false the button ignores clicks and its label is drawn in color_dbdbdb instead
        // of font_dark.
        deathButton.isEnabled = rect
        tvDeathButton.setTextColor(
            if (rect) {
                context.getColor(R.color.font_dark)
            } else {
                context.getColor(R.color.color_dbdbdb)
            }
        )
    }

    // 末尾的 unit 使用 TextStyle5 样式
    internal fun buildSpanText(value: String, unit: String): SpannableString {
        // The raw string trims to value, a newline, then unit: for value 12 and unit days the text
        // is 12, newline, days, length 7.
        val spanText = SpannableString(
            """
              $value
              $unit
              """.trimIndent()
        )
        // The span covers the last unit.length characters, in the example indices 3 to 7, so the
        // value keeps the view's own appearance.
        spanText.setSpan(
            TextAppearanceSpan(context, R.style.TextStyle5),
            spanText.length - unit.length,
            spanText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanText
    }

    /**
     * 动画切换到时钟运行状态。
     */
    fun animateIn() {
        // While a transition is running, this animation is skipped, but the delayed running-state
        // switch and the ticker start below still happen.
        if (!animated) {
            animated = true
            binding.run {
                val clock = agreeText as CustomClock
                val content = contentLayout as LinearLayout
                val clockAnim = ObjectAnimator
                    .ofFloat(clock, "translationY", translationPx, 0F)
                val daysAnim = ObjectAnimator
                    .ofFloat(tvShowMore, "translationY", -translationPx, 0F)
                tvTitle.visibility = View.VISIBLE
                // tvTitle fades from 1 to 0 while content fades from 0 to 1; both are made visible
                // first so the fades can be seen.
                val titleAnim = ObjectAnimator
                    .ofFloat(tvTitle, "alpha", 1F, 0F)
                content.visibility = View.VISIBLE
                val contentAnim = ObjectAnimator
                    .ofFloat(content, "alpha", 0F, 1F)
                AnimatorSet()
                    .apply {
                        // All four animators run together for animationDuration.
                        play(clockAnim).with(daysAnim).with(titleAnim).with(contentAnim)
                        duration = animationDuration
                        start()
                        // The listener clears the shared flag when the set finishes, which lets
                        // later transitions run again.
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                this@LiveView.animated = false
                            }
                        })
                    }
            }
        }
        // Without a lifecycle owner in the view tree nothing is launched and showRunningState is
        // never called, although the ticker below still starts.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
            delay(animationDuration)
            // Runs even when the animation above was skipped, so the running state is always
            // applied once the transition has had its time.
            showRunningState()
        }
        // Started on every call, whether or not the animation ran.
        clockTicker.start()
    }

    /**
     * 停止时钟并动画切换回初始状态。
     */
    fun animateOut(animated: Boolean) {
        // The parameter only picks the duration; this.animated is the shared guard, so a call
        // during a running transition does nothing, not even stopping the clock.
        if (this.animated) return
        this.animated = true
        binding.run {
            val clock = agreeText as CustomClock
            val content = contentLayout as LinearLayout
            // The clock is stopped and its hands zeroed before the slide starts; postInvalidate
            // requests a redraw with the zeroed angles.
            clock.setState(ClockMode.eQ_CLOCK_STOP)
            clock.handState.apply {
                hourAngle = 0
                minuteAngle = 0
                secondAngle = 0.0f
            }
            clock.postInvalidate()
            val clockAnim = ObjectAnimator
                .ofFloat(clock, "translationY", 0F, translationPx)
            tvShowMore.visibility = View.VISIBLE
            val daysAnim = ObjectAnimator
                .ofFloat(tvShowMore, "translationY", 0F, -translationPx)
            tvTitle.visibility = View.VISIBLE
            val titleAnim = ObjectAnimator
                .ofFloat(tvTitle, "alpha", 0F, 1F)
            AnimatorSet()
                .apply {
                    // Without user data only the clock, tvShowMore and tvTitle animate. With user
                    // data the content also fades out, and sectionView, tvDemand and footer are
                    // hidden at once rather than animated.
                    if (!hasUserData)
                        play(clockAnim).with(daysAnim).with(titleAnim)
                    else {
                        content.visibility = View.VISIBLE
                        val contentAnim = ObjectAnimator
                            .ofFloat(content, "alpha", 1F, 0F)
                        sectionView.visibility = View.GONE
                        (tvDemand as ImageView).visibility = View.GONE
                        (footer as LinearLayout).visibility = View.GONE
                        play(clockAnim).with(daysAnim).with(titleAnim).with(contentAnim)
                    }
                    // A zero duration applies the end values with no visible motion.
                    duration = if (animated) animationDuration else 0L
                    start()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            this@LiveView.animated = false
                        }
                    })
                }
        }
    }

    /**
     * Applies the running layout directly: it hides tvShowMore and tvTitle, shows the content
     * views and puts the clock in ClockMode.eQ_CLOCK_RUN. footer is made visible only in the
     * Chinese case and is otherwise left as it was.
     */
    fun showRunningState() {
        binding.run {
            tvShowMore.visibility = View.GONE
            sectionView.visibility = View.VISIBLE
            (tvDemand as ImageView).visibility = View.VISIBLE
            if (LanguageManager.isChinese()) {
                (footer as LinearLayout).visibility = View.VISIBLE
            }
            tvTitle.visibility = View.GONE
            (contentLayout as LinearLayout).visibility = View.VISIBLE
            (agreeText as CustomClock).setState(ClockMode.eQ_CLOCK_RUN)
        }

    }
}
