/*
 * Shows a 4x2 home-screen widget listing parcel deliveries. It inflates ordinary Android views,
 * draws them into a bitmap and puts that bitmap into the RemoteViews. queryWidgetData fetches a
 * DeliveryData only when the stored login flag, a user and a non-empty token are all present. It
 * throttles calls and keeps the last result in a field. onRenderContent reads a DeliveryData from
 * widgetRenderData.setting and picks one of three views: a placeholder for an empty list, up to
 * two parcel rows under a summary header, or a login view when the data is null. The other render
 * hooks are empty, so onRenderContent produces all visible output.
 */
package io.belvinor.android.box.widget.delivery

import app.util7.AppHelper
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.widget5.BaseWidget
import app.client.ApiClient
import com.bradalor.birth.R
import app.util.date.DateUtils
import app.widget.refresh.DeliveryLoginViews
import app.bundle.BaseHelper
import app.draw.CanvasBackgroundDrawer
import app.util.Helpers
import app.analytics.WidgetUtils
import io.belvinor.android.box.data.DeliveryData
import io.belvinor.android.box.data.DeliveryResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.push.core.JsonParser
import app.data.store.PermissionDialogHelper.Companion.awaitResponse
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import app.widget.util.WidgetUtil
import app.widget4.AppSettings
import app.user.UserManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException

/**
 * Registers with the base widget under Common4x2WidgetProvider, the layout app_widget_delivery_4x2
 * and the key "delivery", which matches widgetType().
 */
class CommonDelivery4x2Widget(
    context: Context
) : BaseWidget<DeliveryData>(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_delivery_4x2,
    "delivery"
) {
    /**
     * Fixed at null. The last fetched result is kept in deliveryData instead.
     */
    override val cachedData: DeliveryData? = null
    /**
     * Last value produced by queryWidgetData. It is returned again while the throttle is active,
     * and also when a fetch throws.
     */
    private var deliveryData: DeliveryData? = null
    /**
     * Start time in epoch milliseconds of the last fetch attempt that passed the throttle. It is 0
     * until the first call, so the first call always fetches.
     */
    private var lastRequestTime = 0L
    private val renderHelper = DeliveryLoginViews
    override val defaultBackgroundBitmapFactory: CanvasOperation = CanvasBackgroundDrawer(4)

    override fun widgetType(): String {
        return "delivery"
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    /**
     * Left empty: the default state draws nothing here.
     */
    override suspend fun onRenderDefault(remoteViews: RemoteViews, i: Int) {
    }

    override suspend fun onRenderContent(
        remoteViews: RemoteViews,
        widgetRenderData: WidgetRenderData
    ) {
        val context: Context = this.context
        // A null setting selects the login branch. A non-null setting of another type would throw
        // ClassCastException at this cast.
        val data: DeliveryData? = widgetRenderData.setting as DeliveryData?
        val inflateLayout: View
        if (data != null) {
            // The root of layout_delivery_none must be an ImageView, or the cast throws. The null
            // check only turns a null inflate result into a NullPointerException.
            if (data.list.isEmpty()) {
                inflateLayout = (LayoutInflater.from(context)
                    .inflate(R.layout.layout_delivery_none, null, false)
                    ?: throw NullPointerException("rootView")) as ImageView
            } else {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.layout_delivery_content, null, false)
                // Each required child is looked up here, and a missing one fails fast with a
                // NullPointerException that names the resource.
                val imageView = ViewBindings.findChildViewById<ImageView>(inflate, R.id.ivTopLogo)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + inflate.resources.getResourceName(R.id.ivTopLogo)
                    )
                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.layContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + inflate.resources.getResourceName(R.id.layContainer)
                    )
                // layTop is only checked for presence; its reference is not kept.
                ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.layTop)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + inflate.resources.getResourceName(R.id.layTop)
                    )
                val textView = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvTopTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvTopTitle)
                    )
                // The header icon shows the delivered state as soon as at least one parcel is
                // RECEIVED, whatever the others are.
                imageView.setImageResource(
                    if (data.list.any { it.order_status == "RECEIVED" }) R.drawable.ic_delivered else R.drawable.ic_shipping
                )
                // The title reports the first status, in this order, that any parcel has
                val receivedCount = data.list.count { it.order_status == "RECEIVED" }
                // Example: with one RECEIVED and three DEALING parcels, the title reports one
                // received parcel and ignores the DEALING count. If no parcel has any of the five
                // listed statuses, the title is an empty string.
                val title = if (receivedCount > 0) {
                    "${receivedCount}个快递已签收"
                } else {
                    val dealingCount = data.list.count { it.order_status == "DEALING" }
                    if (dealingCount > 0) {
                        "${dealingCount}个快递运输中"
                    } else {
                        val returnedCount = data.list.count { it.order_status == "RETURNED" }
                        if (returnedCount > 0) {
                            "${returnedCount}个快递已退回"
                        } else {
                            val refundingCount = data.list.count { it.order_status == "REFUNDING" }
                            if (refundingCount > 0) {
                                "${refundingCount}个快递退款中"
                            } else {
                                val orderReceivedCount = data.list.count { it.order_status == "ORDER_RECEIVED" }
                                if (orderReceivedCount > 0) "${orderReceivedCount}个快递待取件" else ""
                            }
                        }
                    }
                }
                textView.setText(title)
                // chunked(2).first() keeps at most the first two parcels, and first() cannot throw
                // because this branch requires a non-empty list. Example: five parcels give rows
                // for items 0 and 1 only.
                for (deliveryDataItem in data.list.chunked(2).first()) {
                    val inflate2 = LayoutInflater.from(context)
                        .inflate(R.layout.layout_delivery_content_item, linearLayout, false)
                    val imageView2 = ViewBindings.findChildViewById<ImageView>(inflate2, R.id.ivLogo)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + inflate2.resources.getResourceName(R.id.ivLogo)
                        )
                    val imageView3 = ViewBindings.findChildViewById<ImageView>(inflate2, R.id.ivStatus)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + inflate2.resources.getResourceName(R.id.ivStatus)
                        )
                    // layItem is only checked for presence.
                    ViewBindings.findChildViewById<ConstraintLayout>(inflate2, R.id.layItem)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + inflate2.resources.getResourceName(R.id.layItem)
                        )
                    val textView2 = ViewBindings.findChildViewById<TextView>(inflate2, R.id.tvContent)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + inflate2.resources.getResourceName(R.id.tvContent)
                        )
                    val textView3 = ViewBindings.findChildViewById<TextView>(inflate2, R.id.tvStatus)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + inflate2.resources.getResourceName(R.id.tvStatus)
                        )
                    val textView4 = ViewBindings.findChildViewById<TextView>(inflate2, R.id.tvTitle)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + inflate2.resources.getResourceName(R.id.tvTitle)
                        )
                    // The row layout's root must be a FrameLayout, or this cast throws.
                    val layout = inflate2 as FrameLayout
                    val str = deliveryDataItem.delivery_brand_name
                    // The first test excludes names containing the longer standard-service
                    // substring, so that variant reaches the next branch and gets its own icon.
                    // For names containing several substrings, the order of the tests decides the
                    // icon. Names that match nothing get the placeholder image.
                    if (str.contains("顺丰") && !str.contains("顺丰标快")) {
                        imageView2.setImageResource(R.drawable.ic_sf_fast)
                    } else if (str.contains("顺丰标快")) {
                        imageView2.setImageResource(R.drawable.ic_sf_std)
                    } else if (str.contains("申通")) {
                        imageView2.setImageResource(R.drawable.ic_sto)
                    } else if (str.contains("圆通")) {
                        imageView2.setImageResource(R.drawable.ic_yt)
                    } else if (str.contains("韵达")) {
                        imageView2.setImageResource(R.drawable.ic_yunda)
                    } else if (str.contains("中通")) {
                        imageView2.setImageResource(R.drawable.ic_zto)
                    } else if (str.contains("极兔")) {
                        imageView2.setImageResource(R.drawable.ic_jt)
                    } else if (str.contains("京东")) {
                        imageView2.setImageResource(R.drawable.ic_jdl)
                    } else if (str.contains("德邦")) {
                        imageView2.setImageResource(R.drawable.ic_debang)
                    } else {
                        imageView2.setImageResource(R.drawable.ps_image_placeholder)
                    }
                    val str2 = deliveryDataItem.order_status
                    // An unknown status leaves the status text blank, while the status
                    // illustration below falls back to the delivered picture.
                    textView3.setText(
                        when (str2) {
                            "DEALING" -> "运输中"
                            "ORDER_RECEIVED" -> "待取件"
                            "REFUNDING" -> "退款中"
                            "RECEIVED" -> "已签收"
                            "RETURNED" -> "已退回"
                            else -> ""
                        }
                    )
                    textView4.setText(deliveryDataItem.delivery_brand_name)
                    textView2.setText(
                        if (deliveryDataItem.order_status == "RECEIVED") {
                            // The arrival value is stringified and parsed as yyyy-MM-dd HH:mm:ss
                            // in the device's default time zone, then reformatted. Any failure,
                            // including a failed cast of the format instance, yields an empty
                            // time, so the message still appears with nothing between its two
                            // fixed parts.
                            val arriveTime = deliveryDataItem.arrive_time.toString()
                            val formattedTime = runCatching {
                                // applyPattern replaces the locale's default pattern, so the parse
                                // does not depend on locale formatting.
                                val format = DateFormat.getDateTimeInstance() as SimpleDateFormat
                                format.applyPattern("yyyy-MM-dd HH:mm:ss")
                                format.timeZone = TimeZone.getDefault()
                                DateUtils.formatWithPattern(format.parse(arriveTime).time, "yyyy年MM月dd日 HH:mm")
                            }.getOrDefault("")
                            Helpers.concatThreeStrings(
                                "您的包裹已于",
                                formattedTime,
                                "签收，点击查看→"
                            )
                        } else "您的包裹物流有更新，点击查看→"
                    )
                    val str3 = deliveryDataItem.order_status
                    imageView3.setImageResource(
                        when (str3) {
                            "DEALING" -> R.drawable.ill_delivery_status_dealing
                            "ORDER_RECEIVED" -> R.drawable.ill_delivery_status_order_received
                            "REFUNDING" -> R.drawable.ill_delivery_status_refunding
                            "RECEIVED" -> R.drawable.ill_delivery_status_delivered
                            "RETURNED" -> R.drawable.ill_delivery_status_returned
                            else -> R.drawable.ill_delivery_status_delivered
                        }
                    )
                    linearLayout.addView(layout)
                }
                // With only one parcel, a spacer 48dp high and weighted 1 takes the second slot,
                // so the single row does not lay out the same way a two-row list would.
                if (data.list.size < 2) {
                    val view = View(context)
                    val layoutParams = LinearLayout.LayoutParams(-1, BaseHelper.dipIntToPx(context, 48))
                    layoutParams.weight = 1.0f
                    view.layoutParams = layoutParams
                    linearLayout.addView(view)
                }
                // The content layout's root must be a ConstraintLayout, or this cast throws.
                inflateLayout = inflate as ConstraintLayout
            }
        } else {
            // Null data reaches this branch, either when queryWidgetData returned null or when a
            // fetch failed before any result was stored. The user is refreshed before the login
            // flag is read.
            UserManager.getInstance().refreshWechatUser()
            inflateLayout = if (AppSettings.get(false, "key_user_wechat_is_login") as Boolean) {
                var user: User? = AppHelper.currentUser
                if (user == null) {
                    user = runCatching {
                        val userJson = AppSettings.get("", "key_user_data") as String
                        JsonParser.getInstance().fromJson(User::class.java, userJson) as User?
                    }.getOrNull()
                }
                if (user != null && ApiClient.getCredentials().token.length > 0) {
                    DeliveryLoginViews.createLoginView(context)
                } else {
                    DeliveryLoginViews.createLoginView(context)
                }
            } else {
                DeliveryLoginViews.createLoginView(context)
            }
        }
        // The view must be laid out before it is drawn. The measured width from
        // Helpers.measureWidth becomes the right edge and measuredHeight the bottom. The 329dp
        // value is built into an exact measure spec.
        val i = BaseHelper.dipIntToPx(context, 329)
        inflateLayout.layout(
            0,
            0,
            Helpers.measureWidth(
                BaseHelper.dipIntToPx(context, 155),
                1073741824,
                View.MeasureSpec.makeMeasureSpec(i, 1073741824),
                inflateLayout
            ),
            inflateLayout.measuredHeight
        )
        // Bitmap.createBitmap throws when either dimension is 0, so this step relies on the layout
        // call above giving a non-empty size.
        val createBitmap = Bitmap.createBitmap(inflateLayout.width, inflateLayout.height, Bitmap.Config.ARGB_8888)
        // The whole view tree is drawn into one ARGB_8888 bitmap, so the widget shows a static
        // image and none of the inflated views remain interactive.
        inflateLayout.draw(Canvas(createBitmap))
        remoteViews.setImageViewBitmap(
            com.bun.miitmdid.R.id.content,
            createBitmap
        )
        // A click anywhere on the bitmap opens the delivery deep link for this widget id.
        remoteViews.setOnClickPendingIntent(
            com.bun.miitmdid.R.id.content, WidgetUtils.createWidgetPendingIntent(this, context, widgetRenderData.widgetId, null,
                "ifbirth://page.box/delivery?"
            )
        )
    }

    /**
     * Left empty: fetching happens in queryWidgetData.
     */
    override suspend fun onRequest(integer: Int?) {
    }

    override suspend fun queryWidgetData(i: Int): DeliveryData? {
        // Throttle: a call within 2000 ms of the previous fetch start returns the stored result
        // without a request. Example: a fetch at t=10000 and a call at t=11500 (diff 1500) returns
        // the cache, while a call at t=12100 fetches again.
        if (System.currentTimeMillis() - lastRequestTime < 2000L) {
            return deliveryData
        }
        // The timestamp is set before the fetch, so a failed or slow request still starts the
        // 2-second window.
        lastRequestTime = System.currentTimeMillis()
        // An exception in the chain below keeps the previous result; cancellation is rethrown.
        // onRenderContent treats a null result
        // like a logged-out user and shows the login view.
        deliveryData = runCatching {
            UserManager.getInstance().refreshWechatUser()
            // Without the login flag the result is null, and the login view is rendered.
            if (!(AppSettings.get(false, "key_user_wechat_is_login") as Boolean)) {
                null
            } else {
                var currentUser: User? = AppHelper.currentUser
                if (currentUser == null) {
                    // Falls back to the user JSON stored in settings. A parse failure or a wrong
                    // stored type gives null instead of throwing.
                    currentUser = runCatching {
                        val userJson = AppSettings.get("", "key_user_data") as String
                        JsonParser.getInstance().fromJson(User::class.java, userJson) as User?
                    }.getOrNull()
                }
                // A missing user or an empty token also gives null, without a network call.
                if (currentUser == null || ApiClient.getCredentials().token.length <= 0) {
                    null
                } else {
                    val deliveryRequest = WidgetUtil.createDeliveryRequest()
                    // A null response, or one with no data, stores null. This replaces any earlier
                    // result.
                    val deliveryResponse = awaitResponse(deliveryRequest, 2) as DeliveryResponse?
                    deliveryResponse?.data
                }
            }
        }.getOrElse {
            // runCatching would also catch CancellationException, so it is rethrown to let
            // coroutine cancellation propagate. Any other exception keeps the previous
            // deliveryData.
            if (it is CancellationException) throw it
            deliveryData
        }
        return deliveryData
    }

    /**
     * Left empty: content is drawn from widgetRenderData in onRenderContent.
     */
    override suspend fun onRenderData(
        remoteViews: RemoteViews,
        deliveryData: DeliveryData,
        i: Int
    ) {
    }


}
