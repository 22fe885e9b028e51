/*
 * Builds the RemoteViews for one app widget in one of four forms chosen by the constructor's kind:
 * a login lock, a VIP lock, a slot image, or the widget's own content. Each form inflates a layout
 * and fills it from the wrapped BaseWidget (size class, type, family, drawing helpers) and from
 * repositories. Each lock and slot form then sets a tap action that opens an activity through an
 * immutable PendingIntent. The two lock forms follow the same steps: an optional dimmed, rounded
 * preview background, a title, and a tap target on flLock. The slot form blocks on an image load
 * before it returns.
 */
package app.widget6

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.net.Uri
import android.util.Size
import android.widget.RemoteViews
import androidx.core.graphics.applyCanvas
import app.birth.util.dimensionPixelSize
import app.birth.action.ExploreRepository
import app.bundle.BaseHelper
import app.data.repository.WidgetRepository
import com.bumptech.glide.Glide
import app.glide.transform.ColorOverlayTransformation
import app.glide.transform.RoundedCornersTransformation
import dimens.dipIntToPx
import io.belvinor.android.box.ui.vip.PurchaseVipActivity
import app.widget5.BaseWidget
import com.bun.miitmdid.R as BunR
import com.bradalor.birth.R
import io.belvinor.android.box.ui.LoginActivity
import java.net.URLEncoder

/**
 * kind is fixed when the renderer is built, so one instance always produces the same form; widget
 * supplies every size, type and family value used below.
 */
class WidgetRenderer(
    val widget: BaseWidget<*>,
    val kind: Int
) : WidgetHost() {
    override fun getHost(): BaseWidget<*> = widget

    // kind 2 renders the login lock, 3 the slot banner, 0 the widget's own content, any other value the VIP lock
    suspend fun renderWidget(data: WidgetRenderData): RemoteViews {
        return when (kind) {
            2 -> {
                // The medium and large cases both resolve to the same login layout here; only
                // small has its own.
                val layoutId = if (widget.isSmallWidget()) R.layout.layout_lock_for_login_widget_small
                else if (widget.isMediumWidget()) R.layout.layout_lock_for_login_widget
                else R.layout.layout_lock_for_login_widget //This measn large widget  for login
                RemoteViews(context.packageName, layoutId).apply {
                    val explore =
                        ExploreRepository.getInstance().findItem(widget.widgetType(), widget.widgetFamily(), "")
                    val previewImg = explore?.config?.previewImg
                    // When no preview URL exists, the background is left as the layout defines it
                    // and only the title and click are set.
                    if (!previewImg.isNullOrEmpty()) {
                        // Target pixel size per size class: small 155x155 dp, medium 329x155 dp,
                        // otherwise 329x345 dp, converted with the widget's context.
                        val maxSize = if (widget.isSmallWidget()) Size(
                            BaseHelper.dipIntToPx(widget.context, 155),
                            BaseHelper.dipIntToPx(widget.context, 155)
                        )
                        else if (widget.isMediumWidget()) Size(
                            BaseHelper.dipIntToPx(widget.context, 329),
                            BaseHelper.dipIntToPx(widget.context, 155)
                        )
                        else Size(
                            BaseHelper.dipIntToPx(widget.context, 329),
                            BaseHelper.dipIntToPx(widget.context, 345)
                        )
                        val radius = widget.context.dimensionPixelSize(R.dimen.app_widget_radius)
                        // The overlay is applied before the corner rounding, so the rounding also
                        // clips the tint at the corners.
                        val transform =
                            listOf(
                                ColorOverlayTransformation(widget.context),
                                RoundedCornersTransformation(
                                    widget.context.dimensionPixelSize(R.dimen.app_widget_radius).toFloat()
                                )
                            )
                        // renderRoundedImage is resolved in the widget's scope, with the
                        // RemoteViews under construction (this@apply) as its receiver.
                        with(widget) { this@apply.renderRoundedImage(
                            0,
                            R.id.background,
                            previewImg,
                            radius,
                            maxSize,
                            R.color.black_ar60,
                            transform
                        ) }
                    }
                    setTextViewText(
                        R.id.tvLoginLockTitle,
                        context.getString(R.string.lock_widget_for_login_tip)
                    )
                    // The login activity receives the widget type and family as extras.
                    val intent = Intent(
                        context,
                        LoginActivity::class.java
                    ).putExtra("widget_type", widget.widgetType())
                        .putExtra("widget_family", widget.widgetFamily())
                    val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    // The request code is the widget id, so each placed widget keeps its own
                    // PendingIntent. Without it, equal intents would share one, and
                    // FLAG_UPDATE_CURRENT would overwrite the extras.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        data.widgetId,
                        intent,
                        flag
                    )
                    setOnClickPendingIntent(R.id.flLock, pendingIntent)
                }
            }
            3 -> {
                val slotDao = WidgetRepository.getInstance().db.widgetSlotDao()
                // Uses the first stored slot marked showing; if none is marked, rendering fails
                // with IllegalStateException instead of drawing an empty slot.
                val slotDbData = slotDao.getAll().find { it.showing }
                    ?: throw IllegalStateException("slotDbData is null")
                val widgetFamily = widget.widgetFamily()
                RemoteViews(context.packageName, R.layout.layout_widget_slot).apply {
                    // Size here is chosen from the family string rather than isSmallWidget. For
                    // example, "medium" gives 329 dp wide by 155 dp high, and any family other
                    // than "small" or "large" falls into that same case.
                    val w = if (widgetFamily == "small") BaseHelper.dipIntToPx(context, 155)
                    else BaseHelper.dipIntToPx(context, 329)
                    val h = if (widgetFamily == "large") BaseHelper.dipIntToPx(context, 345)
                    else BaseHelper.dipIntToPx(context, 155)
                    // get() waits for the Glide load to finish at w by h, and throws if the load
                    // fails.
                    val bg = Glide.with(context).asBitmap().load(slotDbData.imageLink).submit(w, h).get()
                    val radius = context.dimensionPixelSize(R.dimen.app_widget_radius).toFloat()
                    // A fresh ARGB_8888 bitmap starts fully transparent, so the pixels outside the
                    // rounded clip stay transparent in the result.
                    val bitmap = Bitmap.createBitmap(
                        bg.width,
                        bg.height,
                        Bitmap.Config.ARGB_8888
                    ).applyCanvas {
                        val path = Path().apply {
                            addRoundRect(
                                0f, 0f,
                                width.toFloat(), height.toFloat(),
                                radius, radius,
                                Path.Direction.CW
                            )
                        }

                        // The clip is pushed with save and popped in finally, so it is always
                        // removed even if drawing throws.
                        val rc = save()
                        clipPath(path)
                        try {
                            // drawBitmapCenterCrop comes from the widget's scope and draws onto
                            // this canvas, filling the rounded area with the loaded image.
                            with(widget) { drawBitmapCenterCrop(bg) }
                        } finally {
                            restoreToCount(rc)
                        }
                    }
                    setImageViewBitmap(BunR.id.content, bitmap)

                    // The slot link is encoded so its own ?, & and = characters stay inside the
                    // url parameter. For example, a?b=1&c=2 becomes a%3Fb%3D1%26c%3D2; spaces
                    // become +.
                    val deeplink = URLEncoder.encode(slotDbData.link, "UTF-8")
                    val uri = "ifbirth://page.box/widgetSlot?url=" +
                        deeplink +
                        "&widget_type=" + widget.widgetType() +
                        "&widget_family=" +
                        widget.widgetFamily()
                    // The view intent carries the same click bundle as the widget's own clicks,
                    // keyed by the slot's displayedWidgetId.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(uri)
                    ).putExtras(widget.clickIntentBundle(slotDbData.displayedWidgetId, null))

                    val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    val pendingIntent = PendingIntent.getActivity(
                        widget.context,
                        slotDbData.displayedWidgetId * 7,
                        intent,
                        flag
                    )
                    setOnClickPendingIntent(BunR.id.content, pendingIntent)
                }
            }
            0 -> {
                // Kind 0 inflates the widget's own layout and leaves all view filling and click
                // wiring to onRenderContent.
                RemoteViews(context.packageName, widget.widgetLayoutId).apply {
                    widget.onRenderContent(this, data)
                }
            }
            else -> {
                // Unlike the login lock, the VIP lock has a separate layout for each of the three
                // size classes.
                val layoutId = if (widget.isSmallWidget()) R.layout.layout_lock_for_vip_widget_small
                else if (widget.isMediumWidget()) R.layout.layout_lock_for_vip_widget
                else R.layout.layout_lock_for_vip_widget_large

                RemoteViews(context.packageName, layoutId).apply {
                    val explore =
                        ExploreRepository.getInstance().findItem(widget.widgetType(), widget.widgetFamily(), "")
                    val previewImg = explore?.config?.previewImg
                    if (!previewImg.isNullOrEmpty()) {
                        val maxSize = if (widget.isSmallWidget()) Size(
                            BaseHelper.dipIntToPx(widget.context, 155),
                            BaseHelper.dipIntToPx(widget.context, 155)
                        )
                        else if (widget.isMediumWidget()) Size(
                            BaseHelper.dipIntToPx(widget.context, 329),
                            BaseHelper.dipIntToPx(widget.context, 155)
                        )
                        else Size(
                            BaseHelper.dipIntToPx(widget.context, 329),
                            BaseHelper.dipIntToPx(widget.context, 345)
                        )
                        val radius = widget.context.dimensionPixelSize(R.dimen.app_widget_radius)
                        val transform =
                            listOf(
                                ColorOverlayTransformation(widget.context),
                                RoundedCornersTransformation(
                                    widget.context.dimensionPixelSize(R.dimen.app_widget_radius).toFloat()
                                )
                            )
                        // Same rounded-preview step as the login lock, but with a different
                        // overlay colour resource.
                        with(widget) { this@apply.renderRoundedImage(
                            0,
                            R.id.background,
                            previewImg,
                            radius,
                            maxSize,
                            R.color.black_ar65,
                            transform
                        ) }
                    }
                    setTextViewText(
                        R.id.tvVipLockTitle,
                        context.getString(R.string.without_vip_widget_title)
                    )
                    // A widget may supply its own click-intent factory; otherwise the tap opens
                    // PurchaseVipActivity.
                    val activityFactory = widget.requireVipClickIntentFactory ?: IntentFactory { Intent(it, PurchaseVipActivity::class.java) }
                    val intent =
                        activityFactory.create(context).putExtras(
                            widget.clickIntentBundle(data.widgetId)
                        )
                    val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    // The request code is again the widget id, so each widget's VIP tap target
                    // stays distinct.
                    val pendingIntent = PendingIntent.getActivity(context, data.widgetId, intent, flag)
                    setOnClickPendingIntent(R.id.flLock, pendingIntent)
                }
            }
        }
    }
}
