/*
 * Switches a FrameLayout between a countdown state and a death-details state, after binding the
 * children of layout_death_view into one PurchasePaymentsBinding. Each switch runs one AnimatorSet
 * of four animators at once: the footer and the content layout slide in opposite directions by
 * translationDistance, while agreeText and paymentList cross-fade. isAnimating is set at the start
 * of a switch, and any further switch request returns early while it is set; the set is handed a
 * DeathViewAnimatorListener. Taps on four views go to DeathViewClickAction objects indexed 0 to 3.
 * userCurrentAge feeds the age picker, and launchCountdown starts a coroutine in the view's
 * lifecycle scope.
 */
package io.belvinor.android.box.ui.birth.view

import app.debug2.ThunkAction
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.binding.DialogContentBinding
import app.ui.binding.PurchasePaymentsBinding
import app.ui.binding.SelectorDialogBinding
import app.bundle.BaseHelper
import app.callback.ClockTicker
import com.bradalor.birth.R
import app.coroutines.CoroutineLauncher
import app.birth.ui2.DeathViewAnimatorListener
import app.birth.ui2.DeathViewClickAction
import app.birth.ui2.DeathViewUpdateCoroutine
import app.birth.ui2.ImageFileScanner
import kotlinx.coroutines.Dispatchers
import io.belvinor.android.box.ui.birth.clock.DeathClock
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.BirthDateHelper

class DeathView(
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

  internal val binding: PurchasePaymentsBinding
  /**
   * In milliseconds, used when a switch is asked to animate; otherwise the set gets duration 0 and
   * ends at the final values.
   */
  private val animationDuration: Long = 1000
  /**
   * Computed in init as 40 dp converted to pixels; used as the slide offset in both switch
   * methods.
   */
  private val translationDistance: Float
  /**
   * Built in init with a 60 000 ms duration; showCountdownContent stops it.
   */
  internal val countdownTimer: ClockTicker
  /**
   * Set to true by both switch methods; while it is true, any call to either switch method returns
   * at once with no effect.
   */
  internal var isAnimating = false
  @JvmField
  internal var deathViewFirstLoad = true
  var hasUserDeathData = false
  /**
   * Loaded in init from AppSettings under "key_user_dead_age", with default 0.
   */
  var userDeadAge: Int
  /**
   * When null, userCurrentAge measures from the current time.
   */
  var birthDate: Date? = null
  var totalDays: Long = 0
  var remainDays: Long = 0
  var onRefuse: (() -> Unit)? = null
  var onLiveButton: (() -> Unit)? = null

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_death_view, this, false)
    addView(view)
    // Every lookup below throws a NullPointerException naming the missing id, so the layout must
    // contain all of these views.
    val chooseDateButton = ViewBindings.findChildViewById<TextView>(view, R.id.chooseDateButton)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.chooseDateButton)
      )
    val bottomViewContainer =
      ViewBindings.findChildViewById<LinearLayout>(view, R.id.death_bottomViewContainer)
        ?: throw NullPointerException(
          "Missing required view with ID: " +
            view.resources.getResourceName(R.id.death_bottomViewContainer)
        )
    val containerView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.death_containerView)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.death_containerView)
      )
    val contentItems = ViewBindings.findChildViewById<View>(view, R.id.death_content_items)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.death_content_items)
      )
    val itemLove = ViewBindings.findChildViewById<TextView>(contentItems, R.id.itemLove)
      ?: throw NullPointerException(
        "Missing required view with ID: " + contentItems.resources.getResourceName(R.id.itemLove)
      )
    val itemRice = ViewBindings.findChildViewById<TextView>(contentItems, R.id.itemRice)
      ?: throw NullPointerException(
        "Missing required view with ID: " + contentItems.resources.getResourceName(R.id.itemRice)
      )
    val itemSlep = ViewBindings.findChildViewById<TextView>(contentItems, R.id.itemSlep)
      ?: throw NullPointerException(
        "Missing required view with ID: " + contentItems.resources.getResourceName(R.id.itemSlep)
      )
    val itemWeekly = ViewBindings.findChildViewById<TextView>(contentItems, R.id.itemWeekly)
      ?: throw NullPointerException(
        "Missing required view with ID: " + contentItems.resources.getResourceName(R.id.itemWeekly)
      )
    // The result is not kept; the call only makes construction fail if itemsTitle is missing.
    ViewBindings.findChildViewById<TextView>(contentItems, R.id.itemsTitle)
      ?: throw NullPointerException(
        "Missing required view with ID: " + contentItems.resources.getResourceName(R.id.itemsTitle)
      )
    val itemsBinding = SelectorDialogBinding(
      contentItems as LinearLayout,
      itemLove,
      itemRice,
      itemSlep,
      itemWeekly
    )
    val detailView = ViewBindings.findChildViewById<TextView>(view, R.id.death_detail_view)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.death_detail_view)
      )
    val glass = ViewBindings.findChildViewById<View>(view, R.id.death_glass)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.death_glass)
      )
    // Throws ClassCastException unless death_glass is a DeathClock; the footer casts below depend
    // on this.
    val clock = glass as DeathClock
    val glassBinding = DialogContentBinding(clock, clock, 2)
    val endTextView = ViewBindings.findChildViewById<TextView>(view, R.id.endTextView)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.endTextView)
      )
    val liveButton = ViewBindings.findChildViewById<TextView>(view, R.id.live_button)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.live_button)
      )
    val refusedButton = ViewBindings.findChildViewById<TextView>(view, R.id.refusedButton)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.refusedButton)
      )
    val selAgeButton = ViewBindings.findChildViewById<TextView>(view, R.id.sel_age_button)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.sel_age_button)
      )
    binding = PurchasePaymentsBinding(
      view as FrameLayout,
      chooseDateButton,
      bottomViewContainer,
      containerView,
      itemsBinding,
      detailView,
      glassBinding,
      endTextView,
      liveButton,
      refusedButton,
      selAgeButton
    )

    userDeadAge = (AppSettings.get(0, "key_user_dead_age") as Number).toInt()
    translationDistance = BaseHelper.dipIntToFloat(context, 40)

    countdownTimer = ClockTicker(ThunkAction(this, 6)).apply {
      // Set right after construction, before the ticker is used anywhere else.
      durationMillis = 60_000
    }

    (binding.btnCancel as TextView).setBackgroundTintList(
      ColorStateList.valueOf(context.getColor(R.color.black))
    )
    binding.tvRecognition.setBackgroundTintList(
      ColorStateList.valueOf(context.getColor(R.color.black))
    )
    binding.tvDemand.setBackgroundTintList(
      ColorStateList.valueOf(context.getColor(R.color.black))
    )
    binding.tvTitle.setBackgroundTintList(
      ColorStateList.valueOf(context.getColor(R.color.black))
    )

    // Each of the four views gets its own DeathViewClickAction, built with this view and an index
    // from 0 to 3.
    AppUtils.setClickAction(
      binding.btnCancel as TextView,
      DeathViewClickAction(this, 0)
    )
    AppUtils.setClickAction(
      binding.tvTitle,
      DeathViewClickAction(this, 1)
    )

    AppUtils.setClickAction(
      binding.tvRecognition,
      DeathViewClickAction(this, 2)
    )

    AppUtils.setClickAction(
      binding.tvDemand,
      DeathViewClickAction(this, 3)
    )
    // isAnimating is still false here, so this call always runs: the view starts in the countdown
    // state with no animation, and isAnimating ends up true.
    showCountdownContent(false)
  }

  fun setDeathViewFirstLoad(firstLoad: Boolean) {
    deathViewFirstLoad = firstLoad
  }

  fun showAgePicker(showDeathDetail: Boolean) {
    // (userCurrentAge + 1).toInt() truncates, so an age of 30.4 passes 31; 122 is passed next to
    // it; showDeathDetail goes to the ImageFileScanner given to the dialog.
    NumberPickerDialog(
      context,
      R.style.MaterialCalendarTheme,
      ImageFileScanner(this, showDeathDetail),
      (userCurrentAge + 1)
        .toInt(),
      122
    ).apply {
      setTitle(context.getString(R.string.birth_choose_death_age))
      show()
    }
  }

  /**
   * Leaves the countdown state: the footer slides from +translationDistance back to 0, the content
   * layout slides from -translationDistance to 0, agreeText fades out, and paymentList fades in.
   */
  fun showDeathContent(showAnimation: Boolean) {
    if (isAnimating) {
      return
    }
    isAnimating = true
    with(binding) {
      val detailView = tvShowMore
      val actionsLayout = paymentList
      val contentLayout = llWXPayment

      detailView.visibility = View.INVISIBLE
      tvTitle.visibility = View.INVISIBLE

      val concatenatePurchasePayments = (footer as DialogContentBinding).root
      val animator1: ObjectAnimator =
        ObjectAnimator.ofFloat(concatenatePurchasePayments, "translationY", translationDistance, 0f)

      contentLayout.visibility = View.VISIBLE
      val animator2: ObjectAnimator =
        ObjectAnimator.ofFloat(contentLayout, "translationY", -translationDistance, 0f)

      val subtitleText = agreeText
      val animator3: ObjectAnimator = ObjectAnimator.ofFloat(subtitleText, "alpha", 1f, 0f)

      actionsLayout.visibility = View.VISIBLE
      val animator4: ObjectAnimator = ObjectAnimator.ofFloat(actionsLayout, "alpha", 0f, 1f)

      val animatorSet = AnimatorSet()
      animatorSet.play(animator1).with(animator2).with(animator3).with(animator4)
      animatorSet.duration = if (showAnimation) animationDuration else 0L
      animatorSet.start()
      // The listener is added after start(); the listener gets index 0 here and index 1 in
      // showCountdownContent.
      animatorSet.addListener(DeathViewAnimatorListener(this@DeathView, 0))
    }
  }

  /**
   * Runs the showDeathContent transitions in reverse, after resetting the clock to zero and
   * stopping the ticker; unlike that method, it also makes tvRecognition visible.
   */
  fun showCountdownContent(showAnimation: Boolean) {
    if (isAnimating) {
      return
    }
    isAnimating = true
    with(binding) {
      ((footer as DialogContentBinding).childView as DeathClock).setTime(0, 0L, 0L)
      countdownTimer.stop()

      val detailView = tvShowMore
      val contentLayout = llWXPayment
      val subtitleText = agreeText

      detailView.visibility = View.INVISIBLE
      tvTitle.visibility = View.INVISIBLE
      tvRecognition.visibility = View.VISIBLE

      val concatenatePurchasePayments = (footer as DialogContentBinding).root
      val animator1: ObjectAnimator =
        ObjectAnimator.ofFloat(concatenatePurchasePayments, "translationY", 0f, translationDistance)

      val contentLayout2 = contentLayout
      subtitleText.visibility = View.VISIBLE
      contentLayout2.visibility = View.VISIBLE
      val animator2: ObjectAnimator =
        ObjectAnimator.ofFloat(contentLayout2, "translationY", 0f, -translationDistance)

      val animator3: ObjectAnimator = ObjectAnimator.ofFloat(subtitleText, "alpha", 0f, 1f)

      val actionsLayout = paymentList
      val animator4: ObjectAnimator = ObjectAnimator.ofFloat(actionsLayout, "alpha", 1f, 0f)

      val animatorSet = AnimatorSet()
      animatorSet.play(animator1).with(animator2).with(animator3).with(animator4)
      animatorSet.duration = if (showAnimation) {
        animationDuration
      } else {
        0L
      }
      animatorSet.start()
      animatorSet.addListener(DeathViewAnimatorListener(this@DeathView, 1))
    }
  }

  // Age in whole years plus the part of the current year since the last birthday
  internal val userCurrentAge: Double
    get() {
      // The loop below counts whole years on a clone, made before this calendar is moved to the
      // current year further down.
      val calendarBirth = Calendar.getInstance().apply {
        time = birthDate ?: Date()
      }
      val currentYear = run {
        val today = Calendar.getInstance()
        var age = -1
        val birthCopy = calendarBirth.clone() as Calendar
        // Field 1 is Calendar.YEAR; age starts at -1 and is incremented once per added year until
        // the copy passes today. For someone born in June and checked in March 24 calendar years
        // later, the copy passes today after 24 additions, so age is 23. With a null birthDate the
        // copy is already at today, one addition passes today, and age is 0.
        while (!birthCopy.after(today)) {
          birthCopy.add(1, 1)
          age++
        }
        age
      }
      // apply changes calendarBirth itself, moving the birthday into the current year.
      val thisYearBirth = calendarBirth.apply {
        set(Calendar.YEAR, BirthDateHelper.currentYear())
      }
      // The helper's result for this year's birthday is folded into a positive amount. If it
      // returns 7.884E6, dif is 2.3652E7 and the fraction added below is 0.75; if it returns
      // -7.884E6, dif is 7.884E6 and the fraction is 0.25.
      val dif = BirthDateHelper.yearFractionOf(thisYearBirth.time).let {
        if (it > 0.0) {
          3.1536E7 - it
        } else {
          abs(it)
        }
      }

      return currentYear + dif / 3.1536E7
    }

  @Synchronized
  fun launchCountdown() {
    // If the view has no lifecycle owner, for example before it is attached, nothing is launched;
    // otherwise DeathViewUpdateCoroutine runs on the main dispatcher in that owner's
    // lifecycleScope.
    findViewTreeLifecycleOwner()?.lifecycleScope?.let {
      CoroutineLauncher.launch(
        it,
        Dispatchers.Main,
        0,
        DeathViewUpdateCoroutine(this, null),
        2
      )
    }
  }
}
