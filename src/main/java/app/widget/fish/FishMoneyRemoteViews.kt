/*
 * Draws the fish money widget into RemoteViews of the app_widget_fish_work_money layout and pushes
 * them to every stored widget row of type "fiwomo" and family "small". updateViews builds a fresh
 * RemoteViews, lets one render method fill it, then sends it with pushViews. renderWork instead
 * builds, fills and sends its own copy and keeps it in remoteViews. Since pushViews uses a partial
 * update, each screen sets only the views it changes, and the others keep what an earlier push
 * left.
 */
package app.widget.fish

import android.app.Service
import android.appwidget.AppWidgetManager
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import app.locale.LanguageManager
import app.lanvino.PreferenceKeys

class FishMoneyRemoteViews(context: Service) : BaseFishWidget(context) {
    /**
     * Last work-screen views built by renderWork; replaced on every call.
     */
    var remoteViews: RemoteViews? = null
    private val appWidgetManager: AppWidgetManager? by lazy { AppWidgetManager.getInstance(context) }

    override fun renderSetting(views: Any) {
        val rViews = views as RemoteViews
        // 设置页
        rViews.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_money_setting)
        rViews.setViewVisibility(R.id.tvTitle, View.VISIBLE)
        rViews.setTextViewText(R.id.tvTitle, context.getString(R.string.widget_fiwomo_setting_tips))
        // The earnings text is emptied and shrunk to 2 dip so it takes almost no room.
        rViews.setTextViewText(R.id.tvEarnings, "")
        rViews.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 2f)
    }

    override fun renderWork(wage: Float) {
        remoteViews = null
        // 上班页初始布局
        val remoteViews =
            RemoteViews(context.packageName, R.layout.app_widget_fish_work_money)
        this.remoteViews = remoteViews

        val fishIndex = fishFrameIndex
        // Indices 0-13 pick the matching frame; 14 or any other value shows the last frame.
        val fishResId = when (fishIndex) {
            0 -> R.drawable.fish_gif_00000
            1 -> R.drawable.fish_gif_00001
            2 -> R.drawable.fish_gif_00002
            3 -> R.drawable.fish_gif_00003
            4 -> R.drawable.fish_gif_00004
            5 -> R.drawable.fish_gif_00005
            6 -> R.drawable.fish_gif_00006
            7 -> R.drawable.fish_gif_00007
            8 -> R.drawable.fish_gif_00008
            9 -> R.drawable.fish_gif_00009
            10 -> R.drawable.fish_gif_00010
            11 -> R.drawable.fish_gif_00011
            12 -> R.drawable.fish_gif_00012
            13 -> R.drawable.fish_gif_00013
            else -> R.drawable.fish_gif_00014
        }

        remoteViews.setImageViewResource(R.id.ivBottomBg, fishResId)

        this.remoteViews?.let {
            // Shows the unit string, then the amount with three decimals, so 12.3456 becomes
            // 12.346. String.format uses the default locale, so the decimal separator may differ.
            it.setTextViewText(
                R.id.tvEarnings,
                context.getString(R.string.fish_setting_hour_wage_unit) + String.format("%.3f", wage)
            )
        }

        this.remoteViews?.let { pushViews(it) }
    }

    override fun renderRestStatus(views: Any, earningsUntilServiceDestroyed: Float) {
        val rViews = views as RemoteViews

        // 过了上班时间，显示收入
        rViews.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_money_rest)
        // Outside a Chinese locale the title is INVISIBLE, which hides it but keeps its space in
        // the layout.
        rViews.setViewVisibility(R.id.tvTitle, if (LanguageManager.isChinese()) View.VISIBLE else View.INVISIBLE)
        rViews.setTextViewText(
            R.id.tvTitle,
            context.getString(if (earningsUntilServiceDestroyed <= 0f) R.string.widget_fiwomo_rest_without_money else R.string.widget_fiwomo_rest_have_money)
        )
        // Zero or negative earnings hide the amount the same way renderSetting does; positive
        // earnings are shown at 18 dip.
        if (earningsUntilServiceDestroyed <= 0f) {
            rViews.setTextViewText(R.id.tvEarnings, "")
            rViews.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 2f)
        } else {
            rViews.setTextViewText(
                R.id.tvEarnings,
                context.getString(R.string.fish_setting_hour_wage_unit) + String.format("%.3f", earningsUntilServiceDestroyed)
            )
            rViews.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 18f)
        }
    }

    override fun renderRestWage(views: Any, earningsUntilServiceDestroyed: Float) {
        val rViews = views as RemoteViews
        rViews.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_money_rest)
        rViews.setViewVisibility(R.id.tvTitle, if (LanguageManager.isChinese()) View.VISIBLE else View.INVISIBLE)
        rViews.setTextViewText(R.id.tvTitle, context.getString(R.string.widget_fiwomo_rest))
        // Unlike renderRestStatus, the amount is always shown, so zero appears as 0.000 in the
        // default locale's format.
        rViews.setTextViewText(
            R.id.tvEarnings,
            context.getString(R.string.fish_setting_hour_wage_unit) + String.format("%.3f", earningsUntilServiceDestroyed)
        )
        rViews.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 18f)
    }

    override fun updateViews(block: (Any) -> Unit) {
        // Any Throwable from building, drawing or pushing is printed and dropped, so callers never
        // see it.
        try {
            // 上班总数页的布局
            val remoteViews =
                RemoteViews(context.packageName, R.layout.app_widget_fish_work_money)
            block.invoke(remoteViews)
            pushViews(remoteViews)
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    fun pushViews(remoteViews: RemoteViews) {
        // Reads the widget rows on the calling thread, and each row's layoutColumn is passed as
        // the app widget id.
        val widgetDao = WidgetRepository.getInstance().db.desktopWidgetDao()
        widgetDao.getByTypeAndFamily(
            "fiwomo",
            "small"
        ).forEach {
            // If AppWidgetManager is null, nothing is sent.
            appWidgetManager?.partiallyUpdateAppWidget(it.layoutColumn, remoteViews)
        }
    }

    override fun renderHint(view: Any) {
        val rViews = view as RemoteViews
        rViews.setViewVisibility(R.id.tvTitle, if (LanguageManager.isChinese()) View.VISIBLE else View.INVISIBLE)
        // The title is the content string followed by the name read from preferences. The
        // background and earnings text stay as a previous push set them.
        rViews.setTextViewText(
            R.id.tvTitle,
            context.getString(R.string.widget_fiwomo_conent) + PreferenceKeys.fishWorkMoneyBossName.read()
        )
        rViews.setTextViewTextSize(R.id.tvEarnings, TypedValue.COMPLEX_UNIT_DIP, 18f)
        rViews.setViewVisibility(R.id.tvEarnings, View.VISIBLE)
    }
}
