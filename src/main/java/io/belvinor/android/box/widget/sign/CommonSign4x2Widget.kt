/*
 * Renders the 4x2 sign-in widget from a sign record kept in the local database. Both render entry
 * points call render, passing either the record or null. render inflates an ordinary layout
 * off-screen and styles it for one of three states: completed, signed today or not signed. It then
 * draws the layout into a bitmap and sets that bitmap on the RemoteViews. selectedStyle 0 picks
 * the light colors and images, and any other value picks the dark ones; the click actions are
 * attached whether or not a record exists.
 */
package io.belvinor.android.box.widget.sign

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import app.data.repository.WidgetRepository
import com.blankj.utilcode.util.TimeUtils
import dimens.dipIntToPx
import app.widget.data.SignWidgetDbData
import app.widget4.setRemoteViewBackgroundResource
import app.util.calendar.DateRangeUtil
import app.widget5.BaseWidget
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutSignContent4x2Binding
import io.belvinor.android.box.ui.sign.SignSettingActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

class CommonSign4x2Widget(context: Context) :
    BaseWidget<SignWidgetDbData>(
        context = context,
        provider = Common4x2WidgetProvider::class,
        widgetLayoutId = R.layout.app_widget_sign_4x2,
        widgetName = "sign"
    ) {
    override val cachedData: SignWidgetDbData? = null

    private val signWidgetRenderHelper = DateRangeUtil()

    // Nothing to fetch remotely; the data comes from the local database
    override suspend fun onRequest(appWidgetId: Int?) {
    }

    /**
     * Looks up the desktop widget row for this appWidgetId and uses its sizeLevel as the key into
     * the sign widget table. Returns null when there is no row or the sizeLevel is null.
     */
    override fun requestCachedData(appWidgetId: Int): SignWidgetDbData? {
        val db = WidgetRepository.getInstance().db
        val sizeLevelId = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)?.sizeLevel
        return if (sizeLevelId != null) {
            db.signWidgetDao().findById(sizeLevelId)
        } else {
            null
        }
    }

    /**
     * Passing null skips all drawing in render, so only the click actions are set on the
     * RemoteViews.
     */
    override suspend fun onRenderDefault(remoteViews: RemoteViews, appWidgetId: Int) {
        render(remoteViews, appWidgetId, null)
    }

    override suspend fun onRenderData(
        remoteViews: RemoteViews,
        data: SignWidgetDbData,
        appWidgetId: Int
    ) {
        render(remoteViews, appWidgetId, data)
    }

    /**
     * With data, the layout is styled, laid out and drawn to a bitmap; without data, only the
     * settings click and the sign broadcast are wired. helperId stays null in the no-data case and
     * is passed on as the widget data id.
     */
    fun render(remoteViews: RemoteViews, appWidgetId: Int, data: SignWidgetDbData?) {
        val helperId = data?.id
        if (data != null) {
            // Every later read uses the record returned by refreshPeriod rather than the raw
            // database row.
            val displayData = DateRangeUtil.refreshPeriod(data)

            // 背景
            val selectedStyle = displayData.selectedStyle
            // Only style 0 is treated as light; any other value, including unexpected ones, falls
            // through to the dark background.
            val backgroundRes = if (selectedStyle == 0) {
                R.drawable.bg_widget_white
            } else {
                R.drawable.bg_widget_333
            }
            remoteViews.setRemoteViewBackgroundResource(android.R.id.background, backgroundRes)

            // 插图
            val signedDays = displayData.signedDays
            // Inflated with no parent because the view is never attached to a window; it exists
            // only to be measured and drawn into a bitmap.
            val binding = LayoutSignContent4x2Binding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            val bgSign = binding.bgSign as android.widget.ImageView
            val ivSign = binding.ivSign
            val laySignedStatus = binding.laySignedStatus
            val tvCompleted = binding.tvCompleted
            val tvPrefix = binding.tvPrefix
            val tvSignedDay = binding.tvSignedDay
            val tvStatus = binding.tvStatus
            val tvSuffix = binding.tvSuffix
            val tvTitle = binding.tvTitle
            val constraintLayout = binding.root

            // 默认字体
            val typeface = Typeface.createFromAsset(context.assets, "fonts/Muyao-Softbrush.ttf")
            tvTitle.paint.typeface = typeface
            tvPrefix.paint.typeface = typeface
            tvSignedDay.paint.typeface = typeface
            tvSuffix.paint.typeface = typeface
            tvStatus.paint.typeface = typeface
            tvCompleted.paint.typeface = typeface

            // 根据样式调整文字颜色
            val defaultContentTextColor =
                if (selectedStyle == 0) {
                    context.getColor(R.color.box_brown)
                } else {
                    context.getColor(R.color.white)
                }

            val selectImage =
                if (selectedStyle == 0) {
                    R.drawable.ill_signed_light
                } else {
                    R.drawable.ill_signed_dark
                }

            val unselectedImage =
                if (selectedStyle == 0) {
                    R.drawable.ill_unsigned_light
                } else {
                    R.drawable.ill_unsigned_dark
                }

            tvTitle.setTextColor(defaultContentTextColor)
            tvPrefix.setTextColor(defaultContentTextColor)
            tvSuffix.setTextColor(defaultContentTextColor)
            tvSignedDay.setTextColor(defaultContentTextColor)
            tvStatus.setTextColor(defaultContentTextColor)

            // 设置文字
            tvTitle.text = displayData.title

            // 动态调整宽度 当签到状态显示时 重置标题为居中
            val constraintSet = ConstraintSet()
            // clone copies the inflated constraints, so the connect calls below change only the
            // title's horizontal anchors. applyTo must run before measure for the new anchors to
            // take effect.
            constraintSet.clone(constraintLayout)

            // Branch order matters: reaching the target wins over signing today. For example, with
            // target 7 and signedDays 7 the completed branch runs even if the last sign-in was
            // today; with signedDays 3 and a sign-in today the signed branch runs; with signedDays
            // 0 the unsigned branch runs whatever the timestamp is.
            when {
                // 已完成
                signedDays >= displayData.target -> {
                    // Pinning both sides of the title to the status group centers it over the day
                    // count.
                    constraintSet.connect(
                        tvTitle.id,
                        ConstraintSet.START,
                        laySignedStatus.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        tvTitle.id,
                        ConstraintSet.END,
                        laySignedStatus.id,
                        ConstraintSet.END
                    )
                    constraintSet.applyTo(constraintLayout)
                    laySignedStatus.visibility = View.VISIBLE
                    tvStatus.visibility = View.GONE
                    tvCompleted.visibility = View.VISIBLE
                    tvSignedDay.text = signedDays.toString()
                    // The completed state shows no stamp image; the full completed artwork in
                    // bgSign replaces it.
                    ivSign.visibility = View.GONE

                    when (selectedStyle) {
                        0 -> {
                            bgSign.setImageResource(R.drawable.ill_sign_light_completed_4x2)
                        }

                        else -> {
                            bgSign.setImageResource(R.drawable.ill_sign_dark_completed_4x2)
                        }
                    }
                }

                // 已签到
                TimeUtils.isToday(displayData.signedTimeInMilliseconds) && signedDays > 0 -> {
                    // Same centering as the completed state, but the stamp image stays visible
                    // with the signed artwork.
                    constraintSet.connect(
                        tvTitle.id,
                        ConstraintSet.START,
                        laySignedStatus.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        tvTitle.id,
                        ConstraintSet.END,
                        laySignedStatus.id,
                        ConstraintSet.END
                    )
                    constraintSet.applyTo(constraintLayout)
                    tvStatus.visibility = View.GONE
                    tvCompleted.visibility = View.GONE
                    laySignedStatus.visibility = View.VISIBLE
                    tvSignedDay.text = signedDays.toString()
                    ivSign.setImageResource(selectImage)
                    ivSign.visibility = View.VISIBLE

                    when (selectedStyle) {
                        0 -> {
                            bgSign.setImageResource(R.drawable.ill_sign_light_signed_4x2)
                        }

                        else -> {
                            bgSign.setImageResource(R.drawable.ill_sign_dark_signed_4x2)
                        }
                    }
                }

                // 未签到
                else -> {
                    // The status group is hidden here, so the title is centered on tvStatus
                    // instead.
                    constraintSet.connect(
                        tvTitle.id,
                        ConstraintSet.START,
                        tvStatus.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        tvTitle.id,
                        ConstraintSet.END,
                        tvStatus.id,
                        ConstraintSet.END
                    )
                    constraintSet.applyTo(constraintLayout)
                    tvStatus.visibility = View.VISIBLE
                    tvCompleted.visibility = View.GONE
                    laySignedStatus.visibility = View.GONE
                    ivSign.setImageResource(unselectedImage)
                    ivSign.visibility = View.VISIBLE
                    // The not-signed text is set only in this branch; the other states hide
                    // tvStatus, so its text does not matter there.
                    tvStatus.text = context.getString(R.string.have_not_signed_today)

                    when (selectedStyle) {
                        0 -> {
                            bgSign.setImageResource(R.drawable.ill_sign_light_unsigned_4x2)
                        }

                        else -> {
                            bgSign.setImageResource(R.drawable.ill_sign_dark_unsigned_4x2)
                        }
                    }
                }
            }

            // Render the content layout off-screen into a bitmap for the RemoteViews
            constraintLayout.measure(
                View.MeasureSpec.makeMeasureSpec(dipIntToPx(context, 329), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dipIntToPx(context, 155), View.MeasureSpec.EXACTLY)
            )
            // draw uses the bounds set by layout. Measuring alone fills only measuredWidth and
            // measuredHeight, and width and height would stay 0.
            constraintLayout.layout(
                0, 0, constraintLayout.measuredWidth, constraintLayout.measuredHeight
            )
            // The bitmap takes its size from the fixed 329×155 dp measure; at a density of 3 that
            // is 987×465 pixels.
            val newBitmap = Bitmap.createBitmap(
                constraintLayout.width, constraintLayout.height, Bitmap.Config.ARGB_8888
            ).let {
                val canvas = Canvas(it)
                constraintLayout.draw(canvas)
                it
            }
            // RemoteViews cannot carry a ConstraintLayout across processes, so the widget shows
            // the drawn bitmap in a single image view.
            remoteViews.setImageViewBitmap(com.bun.miitmdid.R.id.content, newBitmap)
        }

        // 小组件打开配置页
        remoteViews.setClickAction(
            id = android.R.id.background,
            targetActivity = SignSettingActivity::class.java,
            requestCode = 0,
            appWidgetId = appWidgetId,
            widgetDataId = helperId,
            extras = bundleOf("widget_family" to widgetFamily()),
            fromSettingPage = false
        )

        // 配置签到按钮点击 action
        val intent = Intent(context, provider())
        // The broadcast is sent to this widget's provider class, which has to handle this action
        // string to perform the sign-in.
        intent.action = "io.belvinor.android.box.widget.sign.ACTION_WIDGET_SIGN"
        intent.putExtra("widget_id", appWidgetId)
        // Using appWidgetId as the request code gives each widget instance its own PendingIntent.
        // With one shared code, FLAG_UPDATE_CURRENT would overwrite the widget_id extra for every
        // widget. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.laySign, pendingIntent)
    }

    /**
     * Returns the selected style as text. When no record is found, the nullable toString yields
     * the string "null" rather than throwing.
     */
    override fun pattern(appWidgetId: Int): String {
        val data = WidgetRepository.getInstance().db.signWidgetDao().findById(appWidgetId)
        return data?.selectedStyle.toString()
    }

    /**
     * This value is also sent as the widget_family extra to the settings screen.
     */
    override fun widgetFamily(): String {
        return "medium"
    }

    override fun widgetType(): String {
        return "sign"
    }
}
