/*
 * Shows the birth detail page, with a live clock side and a death countdown side. Binding comes
 * from BirthBindingInflater, and BirthPageAction with index 0 runs once the views are ready.
 * Saving a birth date stores it as a formatted string, pushes it into both views, resets related
 * flags, refreshes birth widgets and signals the shared state holder. The pause and resume hooks
 * stop and restart every ticking element together.
 */
package app.birth.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.BirthDateHelper
import app.core3.AppGlobals
import app.core3.StateHolder
import app.locale.LanguageManager
import page.PageType
import app.ui.binding.BirthViewBinding
import app.widget5.WidgetRegistry
import io.belvinor.android.box.ui.birth.BirthAnimationActivity
import io.belvinor.android.box.ui.birth.clock.CustomClock
import java.util.Date
import ui.base.BindingFragment

class BirthDetailFragment : BindingFragment<BirthViewBinding>() {
    override fun getLargeStyle(): PageType = PageType.BIRTH_DETAIL

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BirthViewBinding {
        return BirthBindingInflater.inflater
    }

    override fun createViewReadyAction(): (BirthViewBinding) -> Unit {
        return { BirthPageAction(this, 0)(it) }
    }

    /**
     * The string is stored before applyBirthDate runs. Saving also clears the user's chosen death
     * age and marks the death view as having no user data, so earlier death settings don't carry
     * over to the new date.
     */
    fun saveBirthDate(date: Date) {
        AppSettings.putSetting("key_user_birth_time", AppUtils.dateFormat.format(date))
        applyBirthDate(date)
        binding.liveView.hasUserData = true
        AppSettings.putSetting("key_is_select_user_birth_date", true)
        binding.deathView.hasUserDeathData = false
        WidgetRegistry.requestBirthWidgets()
        val context = requireContext()
        WidgetRegistry.sendUpdateBroadcast(context)
        AppSettings.putSetting("key_user_select_dead_age", false)
        (AppGlobals.sharedFlow12.value as StateHolder).update(Unit)
        val birthTime = AppSettings.getSetting("", "key_user_birth_time") as String
        // The stored string is read back, and the animation opens only when BirthDateHelper can't
        // turn it into a date and the language check passes.
        if (BirthDateHelper.stringtoDate(birthTime) == null && LanguageManager.isChinese()) {
            val context2 = requireContext()
            AppUtils.startPage(context2, BirthAnimationActivity::class, null)
        }
    }

    /**
     * A null date changes nothing: no view update, widget refresh or state signal.
     */
    fun applyBirthDate(date: Date?) {
        if (date != null) {
            binding.liveView.birthDate = date
            binding.deathView.birthDate = date
            WidgetRegistry.requestBirthWidgets()
            val context = requireContext()
            WidgetRegistry.sendUpdateBroadcast(context)
            (AppGlobals.sharedFlow12.value as StateHolder).update(Unit)
        }
    }

    /**
     * Stops the live ticker, the clock animation and the death countdown together, so none run
     * while the page is hidden.
     */
    override fun onPause() {
        super.onPause()
        val view = binding.liveView
        view.clockTicker.stop()
        (view.binding.agreeText as CustomClock).stateAnimator.reset()
        binding.deathView.countdownTimer.stop()
    }

    /**
     * Restarts the same three elements that onPause stops, in the same order.
     */
    override fun onResume() {
        super.onResume()
        val view = binding.liveView
        view.clockTicker.start()
        (view.binding.agreeText as CustomClock).stateAnimator.start()
        binding.deathView.countdownTimer.start()
    }
}
