/*
 * Renders a 2x2 sign-in widget for one app widget id. The stored record is found through the
 * desktop widget entry's sizeLevel, and the base widget passes it to onRenderData, or nothing to
 * onRenderDefault; both of these call render. With a record, render inflates an ordinary layout,
 * picks one of three states (goal reached, signed today, not yet signed) and a light or dark
 * palette from selectedStyle, then draws the layout into a bitmap shown in the content image.
 * Click handlers are attached on every render, with or without data.
 */
package io.belvinor.android.box.widget.sign

import app.data.repository.WidgetRepository
import app.bundle.BaseHelper
import app.widget.data.SignWidgetDbData
import app.util.calendar.DateRangeUtil
import app.navigation.CommonUtils
import com.blankj.utilcode.util.TimeUtils
import app.widget4.AppUtils
import app.widget5.BaseWidget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings

import com.bradalor.birth.R

import io.belvinor.android.box.ui.sign.SignSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

/**
 * Binds to the shared 2x2 provider and the app_widget_sign_2x2 shell layout, whose background,
 * content and laySign views render fills.
 */
class CommonSign2x2Widget(context: Context) : BaseWidget<SignWidgetDbData>(
    context, Common2x2WidgetProvider::class, R.layout.app_widget_sign_2x2, "sign"
) {

    override var cachedData: SignWidgetDbData? = null
    private val signWidgetRenderHelper = DateRangeUtil()

    /**
     * Two lookups: the desktop widget row for appWidgetId supplies sizeLevel, which is used as the
     * id of the sign record. If that row is missing or its sizeLevel is null, this returns null
     * without querying the sign table.
     */
    override fun requestCachedData(appWidgetId: Int): SignWidgetDbData? {
        val db = WidgetRepository.getInstance().db
        val cacheLevel = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)?.sizeLevel
        return if (cacheLevel == null) {
            null
        } else {
            db.signWidgetDao().findById(cacheLevel)
        }
    }

    /**
     * If no record has this id, the safe call yields null and toString turns it into the string
     * "null" rather than throwing.
     */
    override fun pattern(id: Int): String {
        return WidgetRepository.getInstance().db.signWidgetDao().findById(id)?.selectedStyle.toString()
    }

    override suspend fun onRenderData(
        remoteViews: RemoteViews, data: SignWidgetDbData, appWidgetId: Int
    ) {
        render(remoteViews, appWidgetId, data)
    }

    override suspend fun onRenderDefault(
        remoteViews: RemoteViews, appWidgetId: Int
    ) {
        render(remoteViews, appWidgetId, null)
    }

    /**
     * Does nothing, so a request from the base class leaves the views unchanged.
     */
    override suspend fun onRequest(appWidgetId: Int?) {
    }

    /**
     * With null data the content bitmap and background are left untouched and only the click
     * targets are set.
     */
    suspend fun render(
        remoteViews: RemoteViews,
        appWidgetId: Int,
        data: SignWidgetDbData?
    ) {
        data?.let {
            // The refreshed record from refreshPeriod drives everything below; the incoming data
            // is not read again in this block.
            val preparedData = DateRangeUtil.refreshPeriod(it)
            val style = preparedData.selectedStyle
            // selectedStyle 0 selects the light palette (white background, brown text); every
            // other value, including unexpected ones, gets the dark palette.
            AppUtils.setRemoteViewBackgroundResource(remoteViews, android.R.id.background,
                if (style == 0) R.drawable.bg_widget_white else R.drawable.bg_widget_333)
            // Reaching the target outranks today's sign-in: signedDays 30 with target 30 shows the
            // completed view even if the user signed today.
            val completed = preparedData.signedDays >= preparedData.target
            val contentId = R.layout.layout_sign_content_2x2
            // Inflated with no parent, so it must be measured and laid out by hand below before it
            // can be drawn.
            val contentView = LayoutInflater.from(context).inflate(contentId, null, false)
            // Looks up a required child view, failing the same way generated view bindings do
            fun <T : View> requireView(id: Int): T =
                ViewBindings.findChildViewById<T>(contentView, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + contentView.resources.getResourceName(id)
                    )
            val bgSignView = requireView<ImageView>(R.id.bgSign)
            val ivSign = requireView<ImageView>(R.id.ivSign)
            val laySignedStatus = requireView<LinearLayout>(R.id.laySignedStatus)
            val tvPrefix = requireView<TextView>(R.id.tvPrefix)
            val tvSignedDay = requireView<TextView>(R.id.tvSignedDay)
            val tvStatus = requireView<TextView>(R.id.tvStatus)
            val tvSuffix = requireView<TextView>(R.id.tvSuffix)
            val tvTitle = requireView<TextView>(R.id.tvTitle)
            // The root of layout_sign_content_2x2 must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val container = contentView as ConstraintLayout
            // Loaded from assets on every render and set on each text view's paint, so all five
            // labels share it.
            val font = Typeface.createFromAsset(context.assets, "fonts/Muyao-Softbrush.ttf")
            tvStatus.paint.typeface = font
            tvTitle.paint.typeface = font
            tvPrefix.paint.typeface = font
            tvSignedDay.paint.typeface = font
            tvSuffix.paint.typeface = font
            val textColor = if (style == 0) {
                context.getColor(R.color.box_brown)
            } else {
                context.getColor(R.color.white)
            }
            tvTitle.setTextColor(textColor)
            tvPrefix.setTextColor(textColor)
            tvSuffix.setTextColor(textColor)
            tvSignedDay.setTextColor(textColor)
            tvStatus.setTextColor(textColor)
            tvTitle.text = preparedData.title
            if (completed) {
                ivSign.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
                laySignedStatus.visibility = View.GONE
                tvStatus.text = context.getString(R.string.congratulations_on_achieving_your_goal)
                // Overrides the shared textColor set above, so the completion message keeps its
                // own color in both palettes.
                tvStatus.setTextColor(context.getColor(R.color.sign_completed_text))
                val bgRes = if (style == 0) {
                    R.drawable.ill_sign_light_completed_2x2
                } else {
                    R.drawable.ill_sign_dark_completed_2x2
                }
                bgSignView.setImageResource(bgRes)
            } else if (TimeUtils.isToday(preparedData.signedTimeInMilliseconds) && preparedData.signedDays > 0) {
                // Reached when signedTimeInMilliseconds falls on today and signedDays is positive.
                // The icon gets the disabled tint and the count replaces the status text, e.g.
                // signedDays 5 shows "5" in tvSignedDay.
                ivSign.visibility = View.VISIBLE
                if (style == 0) {
                    ivSign.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.sign_disable_light)
                    )
                } else {
                    ivSign.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.sign_disable_dark)
                    )
                }
                tvStatus.visibility = View.GONE
                laySignedStatus.visibility = View.VISIBLE
                tvSignedDay.text = preparedData.signedDays.toString()
                val bgRes = if (style == 0) {
                    R.drawable.ill_sign_light_signed_2x2
                } else {
                    R.drawable.ill_sign_dark_signed_2x2
                }
                bgSignView.setImageResource(bgRes)
            } else {
                // Fallback for no sign-in today, or a today timestamp with signedDays 0. The icon
                // gets the enabled tint and the not-signed message shows.
                ivSign.visibility = View.VISIBLE
                if (style == 0) {
                    ivSign.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.sign_enable_light)
                    )
                } else {
                    ivSign.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.sign_enable_dark)
                    )
                }
                tvStatus.visibility = View.VISIBLE
                laySignedStatus.visibility = View.GONE
                tvStatus.text = context.getString(R.string.have_not_signed_today)
                val bgRes = if (style == 0) {
                    R.drawable.ill_sign_light_unsigned_2x2
                } else {
                    R.drawable.ill_sign_dark_unsigned_2x2
                }
                bgSignView.setImageResource(bgRes)
            }
            // Measure and lay out the inflated content, then draw it into a bitmap for the widget
            val widthId = BaseHelper.dipIntToPx(context, 155)
            // Width is fixed at 155dp with EXACTLY, while height is read from the container after
            // layout; createBitmap throws if either comes out as zero.
            val measureSpec = View.MeasureSpec.makeMeasureSpec(widthId, View.MeasureSpec.EXACTLY)
            val measuredWidth = CommonUtils.measureWidth(widthId, View.MeasureSpec.EXACTLY, container, measureSpec)
            val width = CommonUtils.layoutWidth(container, 0, 0, measuredWidth)
            val height = container.height
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            CommonUtils.drawLayoutToBitmap(bitmap, "createBitmap(...)", bitmap, container)
            // Puts the drawn content into the shell layout's content ImageView.
            remoteViews.setImageViewBitmap(R.id.content, bitmap)
        }
        // Null when rendering defaults, so the settings screen opens without a record id.
        val dataId = data?.id
        val widgetFamily = widgetFamily()
        // Tapping the background opens SignSettingActivity for this widget, passing widget_family
        // from widgetFamily(), which is always small here.
        remoteViews.setClickAction(
            id = android.R.id.background,
            targetActivity = SignSettingActivity::class.java,
            flags = 0,
            appWidgetId = appWidgetId,
            widgetDataId = dataId,
            extras = bundleOf("widget_family" to widgetFamily()),
            fromSettingPage = false
        )
        // Targets the provider class with a custom action and the widget id as an extra, so a tap
        // on the sign area arrives at the provider as a broadcast instead of opening a screen.
        val signIntent = Intent(context, provider()).apply {
            action = "io.belvinor.android.box.widget.sign.ACTION_WIDGET_SIGN"
            putExtra("widget_id", appWidgetId)
        }
        // appWidgetId is the request code, so each widget keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one, and Android 12 and later
        // require a mutability flag such as FLAG_IMMUTABLE.
        val signPendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            signIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.laySign, signPendingIntent)
    }

    /**
     * Also sent as widget_family in the extras of the settings click.
     */
    override fun widgetFamily(): String {
        return "small"
    }

    /**
     * Matches the "sign" key passed to the base constructor.
     */
    override fun widgetType(): String {
        return "sign"
    }


}
