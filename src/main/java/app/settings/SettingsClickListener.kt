/*
 * Routes a view click to one of several actions chosen by the integer kind. Both constructor
 * arguments are typed as Any and cast inside each branch, so the creator must pair each kind with
 * the matching fragment and extra types, or the click throws ClassCastException. The branches
 * cover the meal-notification switch, time-picker confirmation, standby actions, an animation, a
 * photo selector, and a debounced generic click.
 */
package app.settings

import android.content.Context
import android.view.View
import app.analytics.WidgetUtils
import app.drink.SwitchRunnable
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.fliptime.PhotoPickerFragment
import app.fliptime.PreviewClickHandler
import app.prefs2.AppUtils as LogUtils
import app.push.core.BuildFlags
import app.push.core.ToastUtils
import app.standby.StandbyMapper
import app.standby.StandbyPresentRepo
import app.standby.VisibilityAnimator
import app.midaria.ui.MidaRiaFragment
import app.ui.binding.DialogContentBinding
import app.ui.binding.SettingsBinding3
import app.ui.binding.StandbyEditBinding
import io.belvinor.android.box.databinding.FragmentMidaRiaBinding
import app.ui.binding.VipLockBinding
import app.ui.components.showSelector
import app.widget.Spacer
import app.widget4.AppSettings
import app.widget4.AppUtils
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView
import com.google.android.material.timepicker.MaterialTimePicker
import io.belvinor.android.box.standby.StandbyId

class SettingsClickListener(
    val kind: Int,
    val fragment: Any,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val settingsFragment = fragment as FishWorkCountdownFragment
                val settingsBinding = extra as SettingsBinding3
                // When notifications are off, a tip is shown and the switch is set to the opposite
                // of its current state, so the toggle this click made is undone and nothing is
                // saved.
                if (AppUtils.areNotificationsEnabled2(settingsFragment.rootContext).not()) {
                    ToastUtils.showTip(settingsFragment.getString(R.string.advanced_setting_notify_tips))
                    settingsBinding.switchView.setOpened(settingsBinding.switchView.isOpened.not())
                } else {
                    // This key is read back with a default of true when SettingsInvoker binds the
                    // settings screen.
                    AppSettings.putSetting("key_allow_meal_notify", settingsBinding.switchView.isOpened)
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = fragment as Function2<Int, Int, Any?>
                val timePicker = extra as MaterialTimePicker
                val logger = SwitchRunnable(timePicker, 19)
                LogUtils.setLogTag(null, logger)
                callback.invoke(timePicker.getHour(), timePicker.getMinute())
            }

            2 -> {
                val converter = fragment as VisibilityAnimator
                val standbyId = extra as StandbyId
                StandbyPresentRepo.launchExplore(converter.requireContext(), standbyId)
            }

            3 -> {
                val toggleMenu = fragment as VisibilityAnimator
                val binding = extra as VipLockBinding
                toggleMenu.animateVisibility(binding.menu, null)
            }

            4 -> {
                val holder = fragment as DialogContentBinding
                val view = extra as Context
                // The saved value is the switch state after the click. The same state then picks
                // which analytics event name is sent below.
                AppSettings.putSetting("key_standby_is_open", (holder.childView as SwitchView).isOpened)
                val spacer = Spacer()
                EventDispatcher.getDefault().register(spacer)
                // Tracking runs only when an activity can be resolved from the context. The
                // preference write above happens either way.
                WidgetUtils.getTrackingActivity(view)?.let { context ->
                    if (holder.childView.isOpened) {
                        WidgetUtils.trackEventWithPage("enable_standby", context, StandbyMapper(18))
                    } else {
                        WidgetUtils.trackEventWithPage("turn_off_standby", context, StandbyMapper(18))
                    }
                }
            }

            5 -> {
                val midaRiaFragment = fragment as MidaRiaFragment
                val toolbarTextBinding = extra as FragmentMidaRiaBinding
                midaRiaFragment.playAnimations(toolbarTextBinding)
            }

            6 -> {
                val photoPicker = fragment as PhotoPickerFragment
                val standbyEditBinding = extra as StandbyEditBinding
                val width = BuildFlags.screenWidth()
                // The ratio is screen width over height as a float, for example 1080 / 2400 =
                // 0.45.
                showSelector(photoPicker.rootContext, width.toFloat() / BuildFlags.screenHeight(), PreviewClickHandler(standbyEditBinding, 1))
            }

            else -> {
                // Every kind outside 0 to 6 lands here, negatives included. The tag is absent on
                // the first click, so it reads as 0 and that click passes. A click at 1150 after
                // an accepted one at 1000 differs by 150 and is dropped without updating the tag.
                // The window therefore counts from the last accepted click, and a gap of exactly
                // 200 is also dropped.
                val view = fragment as View
                @Suppress("UNCHECKED_CAST")
                val callback = extra as Function1<View, *>
                // Drop clicks that follow the previous one within 200 ms
                val lastClickTime = view.getTag(R.id.click_mills) as? Long ?: 0L
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 200L) {
                    view.setTag(R.id.click_mills, currentTimeMillis)
                    callback.invoke(view)
                }
            }
        }
    }
}
