/*
 * Packs many small callbacks into one (Any?) -> Any class, where the constructor index selects
 * which body invoke runs and what type p1 is cast to. The bodies cover error toasts, view setup on
 * bindings, permission-event matching, page-id setup for event reporting, a fuel-number parser, a
 * loading view factory, Compose content hookup and a shake keyframe spec. Return values differ by
 * index (Unit, String, Pair, WheelPickerState, LoadingView, Boolean), so each caller must know
 * which index it built and handle the result accordingly. Passing the wrong p1 type throws
 * ClassCastException at the cast.
 */
package app.carcontrol

import androidx.compose.runtime.Composable
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.ralrero.widgetbox.proto.PageInfo
import app.bluetooth.ui.Event2
import app.bluetooth.ui.GuideUiState
import app.bluetooth.ui.PermissionType
import app.lanvino.CarBrand
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.countdown.widget.CountDownEventLambdas
import app.push.core.ToastUtils
import app.spans.SpanBuilder
import app.track.EventReporter
import app.ui.binding.ComposeBinding
import app.ui.binding.FrameViewsBinding
import app.ui.binding.LargeFormBinding
import app.widget4.GlideImageEngine
import coroutines.WheelPickerState
import com.bumptech.glide.RequestBuilder
import com.bradalor.birth.R
import com.iwdael.loading.LoadingView

class UiCallbackDispatcher(val index: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Indexes 0 through 28 each have their own branch; any other value, negatives included,
        // reaches the else branch.
        return when (index) {
            0 -> {
                // p1 is only cast and never read; the user sees the same operation-error toast
                // whatever the throwable says.
                p1 as Throwable
                ToastUtils.show("操作错误")
                Unit
            }
            1 -> {
                p1 as View
                ToastUtils.show("开发中...")
                Unit
            }
            2 -> {
                p1 as LargeFormBinding
                p1.overlayLayout.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 8f, 0f)
                p1.footerLayout.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 8f, 0f)
                p1.bodyLayout.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 8f, 0f)
                p1.headerLayout.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 8f, 0f)

                // ConfigHolder.carBrand wins when it is set; only when it is null is the brand
                // read back from the stored carType preference.
                val carBrand = ConfigHolder.carBrand ?: PreferenceKeys.carType.read()
                // Body and footer are shown only for LYNKCO or GEELY; any other brand, including a
                // null stored value, hides both.
                p1.bodyLayout.isVisible = (carBrand == CarBrand.LYNKCO || carBrand == CarBrand.GEELY)
                p1.footerLayout.isVisible = (carBrand == CarBrand.LYNKCO || carBrand == CarBrand.GEELY)
                Unit
            }
            3 -> {
                p1 as Throwable
                ToastUtils.show("登录失败，请重试")
                Unit
            }
            4 -> {
                p1 as Throwable
                ToastUtils.show("登录失败，请重试")
                Unit
            }
            5 -> {
                p1 as Throwable
                // Indexes 5 and 6 differ from 3 and 4 only in printing the stack trace before
                // showing the same login-failure toast.
                p1.printStackTrace()
                ToastUtils.show("登录失败，请重试")
                Unit
            }
            6 -> {
                p1 as Throwable
                p1.printStackTrace()
                ToastUtils.show("登录失败，请重试")
                Unit
            }
            7 -> {
                p1 as GuideUiState
                // Returns "guide" while the state reports an unfinished event, otherwise
                // "bluetooth".
                if (p1.hasUnfinishedEvent()) "guide" else "bluetooth"
            }
            8 -> {
                p1 as Event2
                // Branches 8 to 10 and 14 to 17 all return Pair(match, true): the first value
                // tells whether the event's name equals the expected PermissionType, and the
                // second is always true.
                Pair(p1.name == PermissionType.BluetoothDeviceSelect, true)
            }
            9 -> {
                p1 as Event2
                Pair(p1.name == PermissionType.Preview, true)
            }
            10 -> {
                p1 as Event2
                Pair(p1.name == PermissionType.OverplayPermission, true)
            }
            11 -> {
                p1 as EditText
                Unit
            }
            12 -> {
                p1 as EventReporter
                // Installs a new dispatcher with index 13 as the page-info initialiser, so calling
                // pageInfoInit runs branch 13 below.
                p1.pageInfoInit = UiCallbackDispatcher(13)
                Unit
            }
            13 -> {
                p1 as PageInfo.Builder
                p1.setId("charging-animation")
                Unit
            }
            14 -> {
                p1 as Event2
                Pair(p1.name == PermissionType.OverplayPermission, true)
            }
            15 -> {
                p1 as Event2
                Pair(p1.name == PermissionType.ShowLockViewPermission, true)
            }
            16 -> {
                p1 as Event2
                Pair(p1.name == PermissionType.Preview, true)
            }
            17 -> {
                p1 as Event2
                Pair(p1.name == PermissionType.BackgroundStartPermission, true)
            }
            18 -> {
                p1 as FrameViewsBinding
                Unit
            }
            19 -> {
                p1 as List<*>
                // Only the first list element is read, and it must be an Int; an empty list throws
                // IndexOutOfBoundsException.
                WheelPickerState(p1[0] as Int)
            }
            20 -> {
                p1 as String
                // Parses the last three characters: "Oil092" gives 92 and returns "92", "abc"
                // gives null and returns "10". A shorter string such as "95" is parsed whole,
                // because takeLast then returns the entire string.
                val oilNum = p1.takeLast(3).toIntOrNull()
                when {
                    // An empty input also produces null above, so the isNotEmpty check is what
                    // stops "" from returning "10".
                    p1.isNotEmpty() && oilNum == null -> "10"
                    p1.isEmpty() -> ""
                    else -> "$oilNum"
                }
            }
            21 -> {
                p1 as Context
                // Builds a new LoadingView for the given context on each call and sets its
                // indicator by name.
                LoadingView(p1).apply { setIndicator("BallPulseIndicator")}
            }
            22 -> {
                // The lambda is cast but never invoked; the branch simply returns true, as branch
                // 25 does.
                p1 as () -> Any?
                true
            }
            23 -> {
                p1 as ComposeBinding
                p1.composeView.apply {
                    // Disposes the composition when the view tree's lifecycle owner is destroyed,
                    // instead of when the view detaches.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    // The stored lambda is cast to a composable; if it is not one, the cast fails
                    // here.
                    setContent(CountDownEventLambdas.countDownEventLambda as @Composable () -> Unit)
                }
                Unit
            }
            24 -> {
                p1 as Int
                Unit
            }
            25 -> {
                p1 as () -> Any?
                true
            }
            26 -> {
                p1 as PageInfo.Builder
                p1.setId("daily-mood")
                Unit
            }
            27 -> {
                p1 as SpanBuilder
                Unit
            }
            28 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Any>
                p1.apply {
                    // A 300 ms shake: the offset swings to -10 and 10 dp, then -8 and 8, then -5
                    // and 5. It returns to 0 dp between peaks every 25 ms and settles at 0 at the
                    // end.
                    durationMillis = 300
                    0.dp at 0
                    (-10).dp at 25 with LinearOutSlowInEasing
                    0.dp at 50
                    10.dp at 75
                    0.dp at 100
                    (-8).dp at 125
                    0.dp at 150
                    8.dp at 175
                    0.dp at 200
                    (-5).dp at 225
                    0.dp at 250
                    5.dp at 275
                    0.dp at 300
                }
                Unit
            }
            else -> {
                // Reached for index 29 and above and for any negative index; p1 must be a Glide
                // RequestBuilder.
                p1 as RequestBuilder<*>
                // Int.MIN_VALUE in both dimensions keeps the original image size
                p1.override(Int.MIN_VALUE, Int.MIN_VALUE)
                Unit
            }
        }
    }

}
