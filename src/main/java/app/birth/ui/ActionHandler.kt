/*
 * Behaves as a single function object whose behavior is fixed by caseIndex at construction. Each
 * invoke either returns a computed value or performs a side effect and returns Unit. The cases
 * fill protobuf builders, halve a width, build and style loading and Lottie views, publish a
 * pyramid user, install page-info initializers on an EventReporter, and show toasts. Cases that
 * read impl cast it to the one type they need, so a null or differently typed argument throws,
 * except in case 10, which accepts null.
 */
package app.birth.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import io.reactivex.Observable
import app.birth.action.ExploreActionHandler
import app.client.ApiClient
import app.lifeservice.ui.PyramidStatics
import app.push.core.ToastUtils
import app.remote.DelegatingAdapter
import app.widget4.AppSettings
import app.track.EventReporter
import com.ralrero.widgetbox.proto.ContentInfo.Builder as ContentInfo
import com.ralrero.widgetbox.proto.PageInfo.Builder as PageInfo
import dimens.dipIntToPx
import app.widget5.WidgetRegistry
import com.airbnb.lottie.LottieAnimationView
import com.iwdael.loading.LoadingView
import com.yalantis.ucrop.UCrop
import io.belvinor.android.box.data.LynkcoControlResponse
import io.belvinor.android.box.data.PyramidIncome
import io.belvinor.android.box.data.PyramidUser
import io.belvinor.android.box.data.PyramidUserResponse

class ActionHandler(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(impl: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val bindToSuper = impl as ContentInfo
                // If getSetting returns null or a non-String value, the cast throws before
                // setContent runs.
                bindToSuper.setContent(AppSettings.getSetting("", "key_user_birth_time") as String)
                Unit
            }

            1 -> {
                val screenWidth = impl as Int
                // Int division truncates, so 1081 gives 540; cases 1, 2, 3 and 5 compute the same
                // half.
                screenWidth / 2
            }

            2 -> {
                val screenWidth = impl as Int
                screenWidth / 2
            }

            3 -> {
                val screenWidth = impl as Int
                screenWidth / 2
            }

            // Unary minus applies before the division, and Kotlin Int division truncates toward
            // zero, so 1081 gives -540, the negation of the half the neighboring cases return.
            4 -> {
                val screenWidth = impl as Int
                -screenWidth / 2
            }

            5 -> {
                val screenWidth = impl as Int
                screenWidth / 2
            }

            6 -> {
                val context = impl as Context
                LoadingView(context)
            }

            7 -> {
                val loadingView = impl as LoadingView
                loadingView.apply {
                    setIndicatorColor(Color.WHITE)
                    setIndicator("BallPulseIndicator")
                }
                Unit
            }

            8 -> true
            9 -> {
                val bindToSuper = impl as PageInfo
                bindToSuper.setId("birth")
                Unit
            }
            10 -> {
                // The nullable cast lets a missing income through, and the result is then null
                // instead of an amount.
                val pyramidIncome = impl as PyramidIncome?
                pyramidIncome?.inAccountAmount
            }
            11 -> {
                // impl is ignored here; each response from the user-info endpoint is passed
                // through ExploreActionHandler(20), and the mapped stream is returned to the
                // caller.
                val request = ApiClient.getRequest(
                    PyramidUserResponse::class.java,
                    "/1.0/widget-pyramid/user/info/get")
                    .asFlow()
                val mapper = ExploreActionHandler(20)
                request.map { mapper(it) }
            }
            12 -> {
                val user = impl as PyramidUser
                // Cases 12 and 13 are identical: both store the user in the shared holder,
                // replacing any earlier value.
                PyramidStatics.pyramidRequestHolder.value = (
                    user)
                Unit
            }
            13 -> {
                val user = impl as PyramidUser
                PyramidStatics.pyramidRequestHolder.value = (
                    user)
                Unit
            }
            14 -> {
                val user = impl as PyramidUser
                // The result is true only when the session is non-null.
                user.taobaoSession != null
            }
            15 -> {
                val totalRebate = impl as Int
                // Zero and negative totals give false; a total of 1 gives true.
                totalRebate > 0
            }
            16 -> {
                val bindToSuper = impl as PageInfo
                bindToSuper.setId("bluetooth")
                Unit
            }
            17 -> {
                val eventReporter = impl as EventReporter
                // The installed handler is case 16, which casts its argument to a PageInfo
                // builder, so the reporter must call it with one; case 18 installs case 19, which
                // sets the same id.
                eventReporter.pageInfoInit = ActionHandler(16)
                Unit
            }
            18 -> {
                val bindToSuper = impl as EventReporter
                bindToSuper.pageInfoInit = ActionHandler(19)
                Unit
            }

            19 -> {
                val bindToSuper = impl as PageInfo
                bindToSuper.setId("bluetooth")
                Unit
            }

            // Cases 20 and 21 do nothing and return Unit.
            20 -> Unit

            21 -> Unit

            22 -> {
                val context = impl as Context
                LottieAnimationView(context).apply {

                    // Width and height are both 80 dp converted to pixels, so the view is square;
                    // the horizontal-center gravity is read by a FrameLayout parent.
                    val extension = this.context.dipIntToPx(80)

                    layoutParams = FrameLayout.LayoutParams(extension, extension).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                    setAnimation("bluetooth-searching.json")
                    // The animation loops without end and starts playing as soon as the view is
                    // built, before it is attached anywhere.
                    repeatCount = ValueAnimator.INFINITE
                    playAnimation()
                }
            }
            23 -> {
                // Only the output format changes; the options object is mutated in place, and Unit
                // is returned rather than the options.
                val options = impl as UCrop.Options
                options.apply {
                    setCompressionFormat(
                        Bitmap.CompressFormat.PNG)
                }
                Unit
            }
            24 -> {
                // The success toast is shown as soon as this call returns, without waiting for any
                // refreshed result.
                WidgetRegistry.requestCarWidgetsWithDelay()
                ToastUtils.show("刷新成功")
                Unit
            }

            25 -> {
                val t = impl as LynkcoControlResponse
                // isSuccess chooses between the success toast text and the error toast text.
                if (t.isSuccess) {
                    ToastUtils.show("操作成功")
                } else {
                    ToastUtils.show("操作错误")
                }
                Unit
            }
            26 -> {
                // Cases 26 to 28 and every index outside 0 to 28, negatives included, show the
                // same error toast and ignore impl.
                ToastUtils.show("操作错误")
                Unit
            }
            27 -> {
                ToastUtils.show("操作错误")
                Unit
            }
            28 -> {
                ToastUtils.show("操作错误")
                Unit
            }
            else -> {
                ToastUtils.show("操作错误")
                Unit
            }
        }
    }
}
