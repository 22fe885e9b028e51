/*
 * A single Function1 whose behaviour is chosen by caseId from 29 numbered branches plus a
 * fallback. Several branches name a PageInfo builder with a fixed page id, either directly or
 * through a lambda stored on an EventReporter. Others persist an Int into AppSettings, test a
 * number or an Event2 name, or only check the argument's type. The secondary constructor ignores
 * its argument and fixes caseId at 9.
 */
package app.calendar.lunar

import android.view.View
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import com.ralrero.widgetbox.proto.PageInfo.Builder as PageInfoScope
import tracking.WidgetSizeType
import app.bluetooth.ui.Event2
import app.bluetooth.ui.PermissionType
import app.track.EventReporter
import app.user.UserManager
import app.widget4.AppSettings
import core.locator.Permission
import io.belvinor.android.box.data.FriendListResponse
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

/** Callback shared by several screens; [caseId] selects what [invoke] does. */
class SettingsActionCallback(private val caseId: Int) : Function1<Any?, Any?> {

    /**
     * host is never stored or read, so every instance built this way runs case 9, which only
     * checks that p1 is a View.
     */
    constructor(host: Any) : this(9)

    override fun invoke(p1: Any?): Any? {
        // The result type depends on the branch: Unit, Boolean, or Pair<Boolean, Boolean>. Callers
        // must expect what their case returns.
        return when(caseId){
            0 -> {
                // A cast-only branch: a wrong type throws ClassCastException, and otherwise there
                // is no effect.
                p1 as Permission
                Unit
            }
            1 -> {
                p1 as Int
                Unit
            }
            2 -> {
                (p1 as PageInfoScope).setId("delivery")
                Unit
            }
            // For example, -1 gives false and 0 gives true. A null argument fails the cast.
            3 -> (p1 as Int) >= 0
            4 -> {
                (p1 as PageInfoScope).setId("distance")
                Unit
            }
            5 -> {
                val response = p1 as FriendListResponse
                // The user refresh runs first. The friend flag is then set to true only for a
                // non-empty friend list, so an empty list stores false.
                UserManager.getInstance().refreshWechatUser()
                UserManager.setHasFriend(response.friends.isNotEmpty())
                Unit
            }
            6 -> (p1 as Int) >= 0
            // Nothing is named now. The stored lambda calls setId("drift-bottle") on whatever
            // builder it later receives, which case 8 does directly.
            7 -> {
                (p1 as EventReporter).pageInfoInit = {
                    setId("drift-bottle")
                }
                Unit
            }
            8 -> {
                (p1 as PageInfoScope).setId("drift-bottle")
                Unit
            }
            9 -> {
                p1 as View
                Unit
            }
            10 -> (p1 as Int) >= 0
            11 -> {
                (p1 as PageInfoScope).setId("dynamic-island")
                Unit
            }
            12 -> {
                (p1 as EventReporter).pageInfoInit = {
                    setId("dynamic-island")
                }
                Unit
            }
            13 -> {
                // Cases 13 to 16 each persist p1 under their own key with no range check.
                AppSettings.put("key_bluetooth_headset_dynamic_island_dot_width", p1 as Int)
                Unit
            }
            14 -> {
                AppSettings.put("key_bluetooth_headset_dynamic_island_x_value", p1 as Int)
                Unit
            }
            15 -> {
                AppSettings.put("key_bluetooth_headset_dynamic_island_y_value", p1 as Int)
                Unit
            }
            16 -> {
                AppSettings.put("key_bluetooth_headset_dynamic_island_dot_height", p1 as Int)
                Unit
            }
            // The second element is always true. For example, an event whose name is Preview
            // yields (true, true).
            17 -> Pair((p1 as Event2).name == PermissionType.Preview, true)
            18 -> Pair((p1 as Event2).name == PermissionType.OverplayPermission, true)
            19 -> {
                (p1 as PageInfoScope).setId("folder")
                Unit
            }
            20 -> {
                p1 as ApplicationData
                Unit
            }
            21 -> {
                p1 as List<*>
                Unit
            }
            22 -> {
                (p1 as PageInfoScope).setId("invocation-image")
                Unit
            }
            23 -> {
                // Cases 23, 25 and the fallback only check that p1 is a Function0. They never
                // invoke it and always return true.
                p1 as Function0<*>
                true
            }
            24 -> {
                (p1 as PageInfoScope).setId("audio-temple-block")
                Unit
            }
            25 -> {
                p1 as Function0<*>
                true
            }
            26 -> {
                (p1 as EventReporter).run {
                    // Both initializers are stored together. Cases 27 and 28 apply the same id and
                    // the MIDDLE size directly to builders.
                    pageInfoInit = {
                        setId("invocation-text")
                    }
                    widgetInfoInit = {
                        setSize(WidgetSizeType.MIDDLE)
                    }
                }
                Unit
            }
            27 -> {
                (p1 as PageInfoScope).setId("invocation-text")
                Unit
            }
            28 -> {
                (p1 as DistanceLayoutScope).setSize(WidgetSizeType.MIDDLE)
                Unit
            }
            else -> {
                // Every caseId outside 0 to 28, including negative values, ends up here.
                p1 as Function0<*>
                true
            }
        }
    }
}
