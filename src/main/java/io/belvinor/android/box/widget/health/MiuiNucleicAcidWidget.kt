/*
 * Renders the MIUI nucleic acid reminder widget from a stored shortcut-tool row. render shows the
 * detail layout only when the desktop widget row and the shortcut-tool row both exist. It computes
 * expiry and warning flags and a report time from the sampling time, then applies one of three
 * colour schemes to the status text, the code icons and the button background. The report time is
 * not set as text: buildNextTimeTextView draws it into a fixed-size bitmap that goes into an
 * ImageView. Without both rows, an illustration is shown, and its click opens the activity with
 * default widget data.
 */
package io.belvinor.android.box.widget.health

import app.data.repository.WidgetRepository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import androidx.annotation.ColorInt
import com.bradalor.birth.R
import app.widget4.WidgetSizes
import app.widget.data.ShortcutToolDbData
import app.widget.data.WidgetStyle
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import androidx.core.os.bundleOf
import io.belvinor.android.sdk.ktx.content.dip

import app.widget4.setRemoteViewBackgroundResource as setBackgroundResource
import app.widget4.setRemoteViewColorFilter as setColorStateListCompat
import app.birth.util.getContextColor
import app.data.store.PermissionDialogHelper
import java.util.Calendar

@Suppress("EXPERIMENTAL_API_USAGE")
class MiuiNucleicAcidWidget(context: Context) :
    BaseNucleicAcidWidget<ShortcutToolDbData>(context, MiuiNucleicAcidWidgetProvider::class, R.layout.app_widget_nucleic_acid_miui) {
    override fun isMiui(): Boolean = true

    override fun widgetType(): String {
        return "shortcut-tool"
    }

    /**
     * Overrides for the base class that give the health code and site code container ids of this
     * layout.
     */
    override fun getHealthCodeId(): Int {
        return R.id.layHealthCode
    }

    override fun getSiteCodeId(): Int {
        return R.id.laySiteCode
    }

    override fun queryDbData(appWidgetId: Int): ShortcutToolDbData? {
        return WidgetRepository.getInstance().db.shortcutToolDao().getById(appWidgetId)
    }

    override fun render(
        views: RemoteViews,
        appWidgetId: Int,
        dbData: ShortcutToolDbData?,
        style: WidgetStyle?,
        isFromServer: Boolean,
    ) {
        val remoteViews = views
        // Read directly from the desktop widget table here. The click block below reads the
        // desktop row again through getDesktopDbData.
        val desktopDbData =
            WidgetRepository.getInstance().db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        if (desktopDbData != null && dbData != null) {
            val num = dbData.interval
            remoteViews.setViewVisibility(R.id.layDetail, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.ivBg, View.GONE)
            val reportNum = dbData.timeToReport
            // Set to sampling time plus interval hours: the sample counts as expired once now
            // passes it. Shifted back 12 hours, it marks the start of the warning period. With
            // time T and interval 72, expiry is at T + 72 h and the warning starts at T + 60 h.
            val sampleWarningTime: Calendar = Calendar.getInstance()
            sampleWarningTime.timeInMillis = dbData.time
            sampleWarningTime.add(Calendar.HOUR, num)
            val sampleExpiredTime = System.currentTimeMillis() > sampleWarningTime.timeInMillis
            sampleWarningTime.add(Calendar.HOUR, -12)
            val sampleWarning = System.currentTimeMillis() > sampleWarningTime.timeInMillis

            // A separate calendar holds the report time, which is sampling time plus interval
            // minus timeToReport hours. That is T + 48 h when interval is 72 and timeToReport is
            // 24, and it is formatted for the warning and valid tips.
            val shouldReportTime: Calendar = Calendar.getInstance()
            shouldReportTime.timeInMillis = dbData.time
            shouldReportTime.add(Calendar.HOUR, num)
            shouldReportTime.add(Calendar.HOUR, -reportNum)

            // Expired is tested first, so it wins whenever both flags hold. The expired state
            // shows a fixed tip in place of the report time.
            if (sampleExpiredTime) {
                remoteViews.setTextViewText(
                    R.id.tvInterval,
                    "核酸采样过期"
                )
                remoteViews.setTextColor(
                    R.id.tvInterval,
                    context.getContextColor(R.color.color_F2685E)
                )
                remoteViews.setImageViewBitmap(
                    R.id.ivNextTime,
                    buildNextTimeTextView(
                        "请前往附近检测站采样",
                        context.getContextColor(R.color.color_F2685E),
                    )
                )
                remoteViews.setColorStateListCompat(
                    R.id.ivHealthCode,
                    context.getContextColor(R.color.color_F2685E),
                )
                remoteViews.setColorStateListCompat(
                    R.id.ivSiteCode,
                    context.getContextColor(R.color.color_F2685E),
                )
                remoteViews.setBackgroundResource(
                    R.id.bgButton,
                    R.drawable.shape_rounded_8_nucleic_acid_invalid
                )
            } else if (sampleWarning) {
                // Warning keeps the same status text as the valid state. Only the amber colours
                // and the warning button background differ.
                remoteViews.setTextViewText(
                    R.id.tvInterval,
                    ""+num+"小时核酸阴性"
                )
                remoteViews.setTextColor(
                    R.id.tvInterval,
                    context.getContextColor(R.color.color_E7A90C)
                )
                remoteViews.setImageViewBitmap(
                    R.id.ivNextTime,
                    buildNextTimeTextView(
                        nucleicAcidFormat.format(shouldReportTime.time),
                        context.getContextColor(R.color.color_E7A90C)
                    )
                )
                remoteViews.setColorStateListCompat(
                    R.id.ivHealthCode,
                    context.getContextColor(R.color.color_E7A90C),
                )
                remoteViews.setColorStateListCompat(
                    R.id.ivSiteCode,
                    context.getContextColor(R.color.color_E7A90C),
                )
                remoteViews.setBackgroundResource(
                    R.id.bgButton,
                    R.drawable.shape_rounded_8_nucleic_acid_warning
                )
            } else {
                // Valid state: the same text drawn in green, with the valid button background.
                remoteViews.setTextViewText(
                    R.id.tvInterval,
                    ""+num+"小时核酸阴性"
                )
                remoteViews.setTextColor(
                    R.id.tvInterval,
                    context.getContextColor(R.color.color_4E9F3D)
                )
                remoteViews.setImageViewBitmap(
                    R.id.ivNextTime,
                    buildNextTimeTextView(
                        nucleicAcidFormat.format(shouldReportTime.time),
                        context.getContextColor(R.color.color_4E9F3D),
                    )
                )
                remoteViews.setColorStateListCompat(
                    R.id.ivHealthCode,
                    context.getContextColor(R.color.color_4E9F3D),
                )
                remoteViews.setColorStateListCompat(
                    R.id.ivSiteCode,
                    context.getContextColor(R.color.color_4E9F3D),
                )
                remoteViews.setBackgroundResource(
                    R.id.bgButton,
                    R.drawable.shape_rounded_8_nucleic_acid_valid
                )
            }
            // Health code, refresh and whole-widget clicks need the desktop sizeLevel. Tapping
            // bgButton sends the refresh flag to the activity, and each request code multiplies a
            // per-action base by the widget id.
            getDesktopDbData(appWidgetId)?.let {
                setHealthCodeClick(
                    remoteViews,
                    appWidgetId,
                    it.sizeLevel,
                )
                remoteViews.setClickAction(
                    R.id.bgButton,
                    NucleicAcidActivity::class.java,
                    refreshClickRequestCodeBase * appWidgetId,
                    0,
                    appWidgetId,
                    it.sizeLevel,
                    bundleOf("widget_nucleic_acid_refresh" to true), false
                )
                remoteViews.setClickAction(
                    android.R.id.background,
                    NucleicAcidActivity::class.java,
                    commonClickRequestCodeBase * appWidgetId,
                    0,
                    appWidgetId,
                    it.sizeLevel)
            }
            // Set outside the let block, so the site code click is set up even when the second
            // desktop lookup returns null.
            setSiteCodeClick(
                remoteViews,
                appWidgetId
            )
        } else {
            // Reached when either row is missing. The detail layout is hidden behind the initial
            // illustration.
            remoteViews.setViewVisibility(R.id.ivBg, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.layDetail, View.GONE)
            showInitialLayout(remoteViews, appWidgetId)
        }
    }

    private fun showInitialLayout(remoteViews: RemoteViews, appWidgetId: Int) {
        remoteViews.setImageViewResource(R.id.ivBg, R.drawable.ill_widget_nucleic_acid_initial)
        // A background click opens the activity with a null size level and the default widget data
        // from the base class.
        remoteViews.setClickAction(
            android.R.id.background,
            NucleicAcidActivity::class.java,
            initClickRequestBase * appWidgetId,
            0,
            appWidgetId,
            null,
            bundleOf("widget_data" to BaseNucleicAcidWidget.defaultNucleicAcidExplore),false
        )
    }

    /**
     * Fixed bitmap size of 260 by 28 dip, converted once on first use. LazyThreadSafetyMode.NONE
     * does no locking, so a concurrent first access is not guarded.
     */
    private val textViewWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.dip(260)
    }

    private val textViewHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.dip(28)
    }

    // RemoteViews cannot host a measured TextView, so the text is drawn into a bitmap
    private fun buildNextTimeTextView(textStr: String, @ColorInt textColor: Int): Bitmap {
        // The text is 20 dip, on one line, centred, in the colour of the current state.
        val textView = TextView(context).apply {
            layoutParams = WidgetSizes.MATCH_WIDTH_WRAP_HEIGHT
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            maxLines = 1
            text = textStr
            setTextColor(textColor)
            gravity = Gravity.CENTER
        }
        // Exact measure specs force the view to 260 by 28 dip whatever the text length. Wider text
        // stays on one line and does not enlarge the bitmap.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(textViewWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(textViewHeight, View.MeasureSpec.EXACTLY)
        )
        // layout sets width and height. Without this call both stay 0 and Bitmap.createBitmap
        // would throw.
        textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
        // ARGB_4444 stores 16 bits per pixel, half of ARGB_8888, at a lower colour depth.
        val imageBitmap =
            Bitmap.createBitmap(textView.width, textView.height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(imageBitmap)
        // Drawing through a canvas backed by the bitmap renders the text into it. The caller
        // passes the bitmap to setImageViewBitmap.
        textView.draw(canvas)
        return imageBitmap
    }
}
