/*
 * Groups many unrelated small callbacks in one function object; index chooses which one runs, and
 * p1 is cast to the type that case expects. Indices 0 and 1 answer the new_message and
 * system_notification socket events with notifications. The other cases configure square PNG
 * crops, build widget adapters, a loading view or analytics fields, save a picked image, record
 * whether the user has friends, or return fixed true or Unit results. A p1 of the wrong type makes
 * the cast throw ClassCastException.
 */
package app.renlevel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.iwdael.loading.LoadingView
import com.yalantis.ucrop.UCrop

import io.belvinor.android.box.data.FriendListResponse
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.setting.domain.MySubscribeLargeWidgetAdapter
import io.belvinor.android.box.setting.domain.MySubscribeMediumWidgetAdapter
import io.belvinor.android.box.setting.domain.MySubscribeSmallWidgetAdapter
import io.belvinor.android.box.widget.weather.BaseWeatherWidget

import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType

import app.bootstrap.ContextHolder
import app.evtevan.RenleVelNotifier
import java.io.File
import app.user.UserManager
import app.listitem.LargeWidgetBindingInflater
import app.listitem.MediumWidgetBindingInflater
import app.listitem.SmallWidgetBindingInflater
import app.prefs2.AppUtils
import app.ui.components.LogMessageSupplier
import app.widget4.GlideImageEngine
import app.widget4.ImageUtils
import app.widget4.MediaStorage
import app.widget4.launchActivity as startActivity

class RenleVelUiActions(private val index: Int) : (Any) -> Any? {

    constructor(helper: RenleVelHelper, index: Int) : this(index)

    override fun invoke(p1: Any): Any? {
        when (index) {
            0 -> {
                AppUtils.d("RenleVelHelper", LogMessageSupplier(p1, 1))
                // Bound to "new_message" by RenleVelHelper. p1 is only logged; the notification
                // text is fixed.
                RenleVelNotifier.show(ContextHolder.context, "小丽", "今晚要去吃饭吗？")
                return Unit
            }
            // Bound to system_notification by RenleVelHelper; p1 is only logged, and the
            // notification has a fixed title and null body text.
            1 -> {
                AppUtils.d("RenleVelHelper", LogMessageSupplier(p1, 2))
                RenleVelNotifier.show(ContextHolder.context, "有人喜欢了你", null)
                return Unit
            }
            2 -> {
                // Cases 2, 3, 12 and 18 are identical: a 1:1 aspect ratio and PNG output for the
                // UCrop options passed in.
                val options = p1 as UCrop.Options
                options.withAspectRatio(1.0f, 1.0f)
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                return Unit
            }
            3 -> {
                val options = p1 as UCrop.Options
                options.withAspectRatio(1.0f, 1.0f)
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                return Unit
            }
            4 -> {
                // Returns whatever BaseWeatherWidget.handleError produces for the throwable.
                return BaseWeatherWidget.handleError(p1 as Throwable)
            }
            5 -> {
                // Uses the clicked view's context to open AgreementActivity, with a tab type extra
                // in the bundle.
                val context = (p1 as View).context
                val bundle = bundleOf("home_main_tab_type" to "home_main_tab_type_bluetooth")
                context.startActivity(AgreementActivity::class, bundle)
                return Unit
            }
            // Cases 6 and 17 always answer true, whatever p1 is.
            6 -> {
                return true
            }
            // Marks the widget info builder as SMALL and returns Unit.
            7 -> {
                (p1 as DistanceLayoutScope).setSize(WidgetSizeType.SMALL)
                return Unit
            }
            8 -> {
                // Cases 8 to 10 build the subscribed-widget adapter for the small, medium or large
                // size, with p1 as its parent view group.
                return MySubscribeSmallWidgetAdapter(p1 as ViewGroup, SmallWidgetBindingInflater)
            }
            9 -> {
                return MySubscribeMediumWidgetAdapter(p1 as ViewGroup, MediumWidgetBindingInflater)
            }
            10 -> {
                return MySubscribeLargeWidgetAdapter(p1 as ViewGroup, LargeWidgetBindingInflater)
            }
            11 -> {
                val view = LoadingView(p1 as Context)
                // The indicator is chosen by its name string.
                view.setIndicator("BallPulseIndicator")
                return view
            }
            12 -> {
                val options = p1 as UCrop.Options
                options.withAspectRatio(1.0f, 1.0f)
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                return Unit
            }
            13 -> {
                val uri = p1 as Uri
                // Loads the bitmap at the URI's path and writes it as PIC_<millis>.jpeg in
                // MediaStorage.persistentPicDirectory at quality 100, returning saveBitmapToFile's
                // result.
                return GlideImageEngine.saveBitmapToFile(
                    GlideImageEngine.loadBitmap(uri.path.toString()),
                    File(MediaStorage.persistentPicDirectory, "PIC_" + System.currentTimeMillis() + ".jpeg"),
                    100
                )
            }
            // Sets the page id of the analytics builder to share-music.
            14 -> {
                (p1 as AnalyticsTracker).setId("share-music")
                return Unit
            }
            15 -> {
                val response = p1 as FriendListResponse
                UserManager.getInstance()
                // An empty friend list records false; one or more friends record true.
                UserManager.setHasFriend(response.friends.isNotEmpty())
                return Unit
            }
            16 -> {
                // True for 0 and above, e.g. 0 gives true and -1 gives false.
                return (p1 as Int) >= 0
            }
            17 -> {
                return true
            }
            18 -> {
                val options = p1 as UCrop.Options
                options.withAspectRatio(1.0f, 1.0f)
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                return Unit
            }
            // Index 19 and any unknown index do nothing and return Unit.
            19 -> {
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
