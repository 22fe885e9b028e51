/*
 * Runs one of many small actions on a single untyped argument, chosen by the id given at
 * construction. The actions include predicates, setting ids on analytics page builders,
 * configuring crop options and Glide requests, storing users and settings, reading product fields,
 * and showing save-result toasts. Each branch casts the argument to the type it expects, so a
 * wrong argument type throws ClassCastException. Ids 6, 17 and 21 install a new handler (7, 18 or
 * 22) as an EventReporter's page-info initializer, chaining one instance into another.
 */
package app.shortcut

import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bradalor.birth.R
import com.yalantis.ucrop.UCrop
import io.belvinor.android.box.data.Configs
import io.belvinor.android.box.data.User
import app.birth.util.themeDetail
import app.birth.ui2.ImageFileScanner
import app.lanvino.PreferenceKeys
import app.push.core.ToastUtils
import app.bootstrap.ContextHolder
import app.purchase.product.PurchaseProduct
import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import app.track.EventReporter
import app.user.UserManager
import app.util7.AppHelper
import app.pridero.ui.ThemeInstallIconItem
import app.widget4.AppSettings
import app.analytics.WidgetUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import scheduler.SchedulerHolder
import java.io.File

class ShortcutActionHandler(val id: Int) : Function1<Any?, Any?> {

    /**
     * The result type depends on the id: Boolean, String, Observable or Unit. Branches that only
     * act return Unit.
     */
    override operator fun invoke(arg: Any?): Any? {
        return when(this.id) {
            0 -> {
                // Tests that the value is non-negative, so -1 gives false and 0 gives true.
                val value = arg as Int
                value >= 0}
            1 -> {(arg as AnalyticsTracker).setId("sign")
                Unit}
            2 -> {(arg as AnalyticsTracker).setId("subsidy")
                Unit
            }
            3 -> {(arg as AnalyticsTracker).setId("systemInfo")
                Unit
            }
            4 -> {true}
            // Sets a square 1:1 crop. -0x1000000 is opaque black (0xFF000000) and -1 is opaque
            // white for the toolbar text and icons.
            5 -> {(arg as UCrop.Options).withAspectRatio(1.0f, 1.0f)
                (arg as UCrop.Options).setToolbarTitle("图片裁剪")
                (arg as UCrop.Options).setToolbarColor(-0x1000000)
                (arg as UCrop.Options).setToolbarWidgetColor(-1)
                Unit}
            // The handler is stored rather than run here, so the id is set only when the reporter
            // invokes it.
            6 -> {(arg as EventReporter).pageInfoInit = ShortcutActionHandler(7)
                Unit
            }
            7 -> {(arg as AnalyticsTracker).setId("PICTURE_TIME")
                Unit
            }
            8 -> {(arg as RequestBuilder<Drawable>).placeholder(R.drawable.shape_rounded_10_image_placehold)
                Unit
            }
            9 -> {(arg as RequestBuilder<Drawable>).transition(DrawableTransitionOptions.withCrossFade(1000))
                Unit}
            10 -> {(arg as AnalyticsTracker).setId("time1")
                Unit
            }
            11 -> {true}
            // If the interval map or its entry is null, 1 is stored, so the key is written
            // whenever this branch runs.
            12 -> {(arg as Configs).data.to_life_purchase_interval?.get("interval").also {
                AppSettings.put("key_to_life_purchase_interval_days", it ?: 1)}
                Unit
            }
            13 -> {
                val user = arg as User
                // The cached current user is replaced first, then UserManager stores it.
                AppHelper.currentUser = user
                UserManager.getInstance().setUser(user)
                Unit
            }
            // Identical to id 13: the cached user is set before UserManager stores it.
            14 -> {
                val user = arg as User
                AppHelper.currentUser = user
                UserManager.getInstance().setUser(user)
                Unit
            }
            // Gives the offer id as text, or an empty string when the product has none.
            15 -> {if ((arg as PurchaseProduct).backend.googlePlayOfferId != null) {
                (arg as PurchaseProduct).backend.googlePlayOfferId.toString()
                }
                else {
                    ""
                }
            }
            16 -> (arg as PurchaseProduct).backend.productId
            17 -> {(arg as EventReporter).pageInfoInit = ShortcutActionHandler(18)
                Unit
            }
            18 -> {
                val tracker = arg as AnalyticsTracker
                // When themeDetail is null, the tracker's id is left unchanged.
                themeDetail?.let {
                tracker.setId(it.id)}
                Unit}
            19 -> (arg as ThemeInstallIconItem).name
            20 -> (arg as ThemeInstallIconItem).id
            21 -> {(arg as EventReporter).pageInfoInit = ShortcutActionHandler(22)
                Unit
            }
            22 -> {
                val tracker = arg as AnalyticsTracker
                themeDetail?.let {
                tracker.setId(it.id)}
                Unit}
            23 -> {(arg as AnalyticsTracker).setId("weather")
                Unit}
            // Unlike ids 13 and 14, this leaves AppHelper.currentUser untouched.
            24 -> {UserManager.getInstance().setUser((arg as User))
                Unit
            }
            // Nothing is scanned until someone subscribes. The scan runs on the IO pool, and
            // results arrive on the holder's scheduler with delayError true, so an error is
            // delivered after the items already queued.
            25 ->
                Observable.create(ImageFileScanner((arg as File), false)).subscribeOn(Schedulers.io())
                    .observeOn(SchedulerHolder.scheduler, true)
            26 -> {
                val file = arg as File
                // A file with no parent directory gets a generic success toast instead of the
                // location message.
                val parent = file.parent
                if (parent != null) {
                    ToastUtils.show(
                        ContextHolder.context.getString(R.string.save_image_location, parent)
                    )
                } else {
                    ToastUtils.show("保存图片成功")}
                Unit}
            // The Throwable is cast but not inspected, so every failure shows the same message.
            27 -> {(arg as Throwable)
                ToastUtils.show(
                    ContextHolder.context.getString(R.string.save_image_error))
                Unit}
            // A missing result_string yields an empty string, never null.
            28 -> {(arg as Bundle).getString("result_string") ?: ""}
            else -> {
                    // Every id not matched above, not only 29, treats the argument as a phone
                    // model string. It clears the preference flag and tracks an event whose
                    // content is that model.
                    val model = arg as String
                    PreferenceKeys.phoneModelInfoIsOk.write(false)
                    WidgetUtils.trackEvent("error_match_phone_new") { it.contentInfoInit = { setContent(model) } }
                    Unit
            }
        }
    }
}
