/*
 * Acts as a no-argument function whose behavior is fixed by an integer kind chosen at
 * construction. Each invoke casts the untyped target to the type that kind expects. It then either
 * performs a side effect, such as finishing an activity, clearing focus or refreshing view-model
 * state, or returns a message string. Kinds with no branch of their own, such as 7, 8, 15 or any
 * value above 28, fall to the last case, which lists only the selected apps of an
 * AppSelectorState. A target of the wrong type makes the cast throw ClassCastException.
 */
package app.debug2

import android.provider.Settings
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine.BirthViewModel
import app.bluetooth.event.RematchingEvent
import app.bluetooth.event.ResetBluetoothDeviceEvent
import app.calendar.BirthCalendarDate
import app.calendar.data.ZodiacNames
import app.lorlaZa.LorlaZaViewModel
import app.lorlaZa.VisibilityMapper
import app.bluetooth.DialogDismissAction
import app.zentenix.ui2.NotificationListSpec
import app.home.HomeFragment as HomeTab
import app.log.Logger
import app.selector.AppSelectorState
import app.ui.distance.ShareFriendsViewModelFactory
import app.ui.search.EditWithSearchViewModel
import app.bluetooth.ui.BluetoothSettingUiState
import app.birth.ui2.UserAgeUpdater
import app.widget4.PermissionUtils
import app.widget4.AppSettings as Prefs
import app.viewmodel.collect.ExploreWidgetViewModel
import io.belvinor.android.box.data.HomeOperateDialogInfo
import io.belvinor.android.box.pyramid.PyramidGoodsRequest
import io.belvinor.android.box.pyramid.PyramidJumpActivity
import io.belvinor.android.box.pyramid.PyramidWithdrawActivity
import io.belvinor.android.box.ui.TranslucentDialogActivity
import io.belvinor.android.box.ui.birth.clock.CustomClock
import io.belvinor.android.box.ui.birth.view.DeathView
import io.belvinor.android.box.ui.birth.view.LiveView
import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment
import io.belvinor.android.box.ui.countdown.CountDownEventActivity
import io.belvinor.android.box.ui.distance.FriendsListActivity
import io.belvinor.android.box.ui.renlevel.RenleVelView
import io.belvinor.android.box.ui.zenteNix.ZenteNixTypeSwitchSettingActivity
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import io.belvinor.android.box.util.constants.Location
import io.belvinor.android.box.view.DragVerticalView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs one of several small actions, or builds a log message, for [target] depending on [kind].
 */
class ThunkAction(private val target: Any?, private val kind: Int) : Function0<Any?> {
    /**
     * The result type depends on the kind: Unit for side effects, String for messages and Boolean
     * for kind 16, so callers receive Any?.
     */
    override fun invoke(): Any? = when (kind) {
        1 -> (target as TranslucentDialogActivity).finish()

        2 -> ">>>>>> jump: ${target as PyramidGoodsRequest}"

        // Passing 0, 0 turns off the transition animation before finishAffinity finishes this
        // activity and the ones below it that share its affinity.
        3 -> (target as PyramidJumpActivity).run {
            overridePendingTransition(0, 0)
            finishAffinity()
        }

        4 -> (target as PyramidWithdrawActivity).finish()

        5 -> ": ${(target as BirthViewModel).ageText.value}"

        6 -> {
            (target as DeathView).launchCountdown()
            // The explicit Unit makes this branch yield Unit whatever the preceding call returns;
            // the same pattern recurs in the other side-effect branches.
            Unit
        }

        9 -> "耳机故障检测：ResetBluetoothDeviceEvent ${target as ResetBluetoothDeviceEvent}"

        10 -> "耳机故障检测：RematchingEvent ${target as RematchingEvent}"

        11 -> (target as BluetoothWidgetActivity).finish()

        // With no selected device the safe call yields null, which the string template prints as
        // "null".
        12 -> "耳机连接 预览address=${(target as BluetoothSettingUiState).selectedBluetoothDevice?.address}"

        13 -> {
            (target as UserAgeUpdater).update()
            Unit
        }

        14 -> {
            (target as DialogDismissAction).invoke()
            Unit
        }

        // Reads three permission states from the fragment's context and feeds them into the guide
        // events. It returns true only when all three are granted, and in that case stores false
        // for the charging-animation guide flag.
        16 -> (target as LorlaZaSettingFragment).run {
            val canDrawOverlays: Boolean = Settings.canDrawOverlays(requireContext())
            val ignoringBatteryOptimizations: Boolean = PermissionUtils.isIgnoringBatteryOptimizations(requireContext())
            val notificationPermission: Boolean = PermissionUtils.hasNotificationPermission(requireContext())
            viewModel.run {
                val items = guideStateHolder.value.updateEvents(
                    VisibilityMapper(canDrawOverlays, ignoringBatteryOptimizations, notificationPermission) as (app.bluetooth.ui.Event2) -> Pair<Boolean, Boolean>
                )
                // copy keeps every other field of the current guide state and replaces only the
                // events.
                guideState.value = guideStateHolder.value.copy(events = items)
            }

            (canDrawOverlays && ignoringBatteryOptimizations && notificationPermission).also { result ->
                if (result) Prefs.put("key_need_show_charging_animation_guide", false)
            }
        }

        17 -> (target as FocusManager).clearFocus()

        19 -> (target as BirthCalendarDate).run {
            val builder = StringBuilder()
            builder.append(formatDate())

            if (ZodiacNames.isLeapYear(year)) builder.append(" 闰年")

            builder.append(" 星期")
            // dayOfWeek() is used directly as an index, so it must lie within the bounds of
            // weekDayNames.
            builder.append(ZodiacNames.weekDayNames[dayOfWeek()])

            val festivals = ArrayList<String>()
            // Keys are built from the plain numbers, so month 10, day 1 looks up "10-1".
            ZodiacNames.solarFestivals["$month-$day"]?.let(festivals::add)

            // Week of the month, counted from 1
            val weekOfMonth = Math.ceil(day / 7.0).toInt()
            val weekDay = dayOfWeek()
            // Day 15 gives ceil(15 / 7.0) = 3, so the key becomes month-3-weekday; days 1 to 7 are
            // always week 1.
            ZodiacNames.weekFestivals["$month-$weekOfMonth-$weekDay"]?.let(festivals::add)

            // Within the last seven days of the month, "0" marks the last week
            if (day + 7 > ZodiacNames.daysInMonth(year, month)) {
                // In a 30-day month, day 24 gives 31 > 30 and this lookup runs, while day 23 gives
                // 30 and it does not. A date can therefore match both its numbered week and the
                // last week.
                ZodiacNames.weekFestivals["$month-0-$weekDay"]?.let(festivals::add)
            }

            // Solar-date festivals come before week-based ones, each appended as " (name)"; every
            // entry of the otherFestivals list follows in the same form.
            festivals.forEach { builder.append(" (").append(it).append(")") }

            val otherFestivals: MutableList<String> = ArrayList()

            ZodiacNames.otherFestivals["$month-$day"]?.let(otherFestivals::addAll)

            otherFestivals.forEach { builder.append(" (").append(it).append(")") }

            "阳历" + builder.append(" ").append(constellation()).append("座").toString()
        }

        20 -> "HomeOperateDialogView ${(target as HomeOperateDialogInfo).imageLink}"

        // The widget id is read from the flow at invoke time, so the message shows its value at
        // that moment.
        24 -> "restore widget appearance from #${((target as ExploreWidgetViewModel).widgetIdFlow.value)} failed"

        25 -> {
            (target as NotificationListSpec).requireActivity().finish()
            Unit
        }

        26 -> (target as ZenteNixTypeSwitchSettingActivity).finish()

        27 -> {
            EditWithSearchViewModel.invokeDelete(target as EditWithSearchViewModel)
            Unit
        }

        28 -> (target as ApplicationData).toString()

        else -> "getSelectorList ${(target as AppSelectorState).apps.filter { it.isSelected }}"
    }
}

// Kind 19's full-date text reads the solar date (cn.6tail Solar) by these names.
private fun BirthCalendarDate.formatDate(): String = toYmd()

private fun BirthCalendarDate.dayOfWeek(): Int = week

private fun BirthCalendarDate.constellation(): String = xingZuo
