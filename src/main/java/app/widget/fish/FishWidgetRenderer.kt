/*
 * Renders the fish work countdown in one of two modes, fixed by the constructor used. Mode 0 keeps
 * an immutable FishWorkCountdownData in current, replaces it with a copy on each callback and
 * hands it to dataSink. Mode 1 writes into RemoteViews for the countdown layout and pushes them to
 * matching home-screen widgets. In mode 1, setData, bindData and updateLabel only edit the
 * RemoteViews passed in; launchAction creates that RemoteViews, runs the action and pushes the
 * result.
 */
package app.widget.fish

import app.data.repository.WidgetRepository

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.core3.DataSinkReference
import app.core3.FishWorkCountdownData
import app.data.store.PermissionDialogHelper
import app.zentenix.ui2.HomeTabAction
import app.widget.dao.DesktopWidgetDaoImpl
import app.widget.util.WidgetUtil
import com.bradalor.birth.R
import java.util.Calendar

/**
 * 摸鱼倒计时小组件渲染器，按 mode 派发各生命周期方法：
 * mode=0 把倒计时数据推送给 dataSink；mode=1 构建 RemoteViews 并局部刷新桌面小组件。
 */
class FishWidgetRenderer private constructor(
    context: Context,
    private val mode: Int,
) : FishWidgetBase(context) {

    /**
     * Set only by the mode 0 constructor. Reading either field in mode 1 throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataSink: DataSinkReference
    private lateinit var current: FishWorkCountdownData

    private var remoteViews: RemoteViews? = null
    /**
     * Its value is cast to AppWidgetManager in pushToWidgets. It is set only by the mode 1
     * constructor, so it stays null in mode 0.
     */
    private var appWidgetManagerLazy: Lazy<*>? = null

    // mode=0：数据推送给 dataSink
    constructor(context: Context, dataSink: DataSinkReference) : this(context, 0) {
        this.dataSink = dataSink
        this.current = FishWorkCountdownData()
    }

    // mode=1：RemoteViews 形态，AppWidgetManager 懒加载
    constructor(context: Context) : this(context, 1) {
        this.appWidgetManagerLazy = WidgetUtil.createSynchronizedLazy(HomeTabAction(context, 26))
    }

    /**
     * Mode 0 returns the dark drawable variants, here and in the two overrides below. Mode 1 keeps
     * the FishWidgetBase icons.
     */
    override fun getWorkIcon(): Int = when (mode) {
        0 -> R.drawable.ill_widget_fish_work_countdown_bottom_dark
        else -> super.getWorkIcon()
    }

    override fun getEatIcon(): Int = when (mode) {
        0 -> R.drawable.ill_widget_fish_eat_time_dark
        else -> super.getEatIcon()
    }

    override fun getConfigureAction(): Int = when (mode) {
        0 -> R.drawable.ill_widget_fish_ready_eat_dark
        else -> super.getConfigureAction()
    }

    // mode=0：更新数据并推送到 dataSink；mode=1：rebuild RemoteViews 并 pushToWidgets
    override fun bindWidget(hour: Int, minute: Int, second: Int, currentText: String) {
        when (mode) {
            0 -> {
                // copy replaces only the title and digits. So showTimeLayout and backgroundRes
                // from the last bindData or updateLabel carry over.
                val old = current
                current = old.copy(
                    title = currentText,
                    hour = hour,
                    minute = minute,
                    second = second
                )
                dataSink.invoke(current)
            }
            else -> {
                // A new RemoteViews is built for each tick. The ?. calls and ?: return only
                // satisfy the nullability of the mutable property, which was just assigned.
                remoteViews = null
                remoteViews = RemoteViews(context.getPackageName(), R.layout.app_widget_fish_work_countdown)
                remoteViews?.setTextViewText(R.id.tvTitle, currentText)
                // Tens then units for each value: hour 9 gives icons 0 and 9, and minute 45 gives
                // 4 and 5.
                remoteViews?.setImageViewResource(R.id.ivHourFirst, getNumberIcon(hour / 10))
                remoteViews?.setImageViewResource(R.id.ivHourSecond, getNumberIcon(hour % 10))
                remoteViews?.setImageViewResource(R.id.ivMinuteFirst, getNumberIcon(minute / 10))
                remoteViews?.setImageViewResource(R.id.ivMinuteSecond, getNumberIcon(minute % 10))
                remoteViews?.setImageViewResource(R.id.ivSecondFirst, getNumberIcon(second / 10))
                remoteViews?.setImageViewResource(R.id.ivSecondSecond, getNumberIcon(second % 10))
                pushToWidgets(remoteViews?: return)
            }
        }
    }

    // mode=0：new FishWorkCountdownData() 推送；mode=1：ic_widget_fish_number_0 placeholder
    override fun refreshUi() {
        when (mode) {
            0 -> {
                // Replaces the state with a default-constructed value, dropping the title,
                // background and layout flag, then pushes it.
                current = FishWorkCountdownData()
                dataSink.invoke(current)
            }
            else -> {
                // Only the six digits are reset to zero. The title and background stay as the
                // widget shows them, because partiallyUpdateAppWidget applies just these actions.
                remoteViews = null
                remoteViews = RemoteViews(context.getPackageName(), R.layout.app_widget_fish_work_countdown)
                remoteViews?.setImageViewResource(R.id.ivHourFirst, R.drawable.ic_widget_fish_number_0)
                remoteViews?.setImageViewResource(R.id.ivHourSecond, R.drawable.ic_widget_fish_number_0)
                remoteViews?.setImageViewResource(R.id.ivMinuteFirst, R.drawable.ic_widget_fish_number_0)
                remoteViews?.setImageViewResource(R.id.ivMinuteSecond, R.drawable.ic_widget_fish_number_0)
                remoteViews?.setImageViewResource(R.id.ivSecondFirst, R.drawable.ic_widget_fish_number_0)
                remoteViews?.setImageViewResource(R.id.ivSecondSecond, R.drawable.ic_widget_fish_number_0)
                pushToWidgets(remoteViews?: return)
            }
        }
    }

    // 两 mode 的 setData 内部都是 work_ready 文案
    override fun setData(data: Any?) {
        when (mode) {
            0 -> {
                // Copies from the passed data, not from current, so the caller's snapshot becomes
                // the new state. The cast throws for other types.
                val old = data as FishWorkCountdownData
                current = old.copy(title = context.getString(R.string.widget_fiwoco_status_work_ready))
                dataSink.invoke(current)
            }
            else -> {
                // Only edits the received RemoteViews and does not push them. The push comes from
                // the caller, such as launchAction.
                val remoteViews = data as RemoteViews
                remoteViews.setTextViewText(R.id.tvTitle, context.getString(R.string.widget_fiwoco_status_work_ready))
            }
        }
    }

    // mode=0：以当前数据调用 action；mode=1：以新建 RemoteViews 调用 action 后推送，异常只打印
    override fun launchAction(action: (Any?) -> Unit) {
        when (mode) {
            0 -> action(current)
            else -> runCatching {
                val remoteViews = RemoteViews(context.getPackageName(), R.layout.app_widget_fish_work_countdown)
                action(remoteViews)
                pushToWidgets(remoteViews)
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    // 休息状态：按时段（8~18 点为白天）选背景；mode=1 另设 textSize 16 + visibility GONE
    override fun bindData(data: Any?) {
        when (mode) {
            0 -> {
                val old = data as FishWorkCountdownData
                // Day is hours 8 through 17: at 17:59 the default rest background is used, and at
                // 18:00 the night one.
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                // The data carries no title size. Only the title, showTimeLayout and background
                // change, based on the caller's snapshot.
                current = old.copy(
                    title = context.getString(R.string.widget_fiwoco_status_rest),
                    showTimeLayout = false,
                    backgroundRes = if (hour >= 8 && hour < 18) {
                        R.drawable.ill_widget_fish_work_countdown_rest_default_dark
                    } else {
                        R.drawable.ill_widget_fish_work_countdown_rest_night_dark
                    }
                )
                dataSink.invoke(current)
            }
            else -> {
                val remoteViews = data as RemoteViews
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                remoteViews.setImageViewResource(
                    R.id.ivBottomBg,
                    if (hour >= 8 && hour < 18) R.drawable.ill_widget_fish_work_countdown_rest_default
                    else R.drawable.ill_widget_fish_work_countdown_rest_night
                )
                remoteViews.setTextViewText(R.id.tvTitle, context.getString(R.string.widget_fiwoco_status_rest))
                remoteViews.setTextViewTextSize(R.id.tvTitle, TypedValue.COMPLEX_UNIT_DIP, 16f)
                remoteViews.setViewVisibility(R.id.layTime, View.GONE)
            }
        }
    }

    // mode=0：showTimeLayout=true；mode=1：visibility VISIBLE + textSize 12
    override fun updateLabel(data: Any?, text: String, backgroundRes: Int) {
        when (mode) {
            0 -> {
                val old = data as FishWorkCountdownData
                // Counterpart of bindData: sets showTimeLayout back to true and takes the caller's
                // background instead of the time-based one.
                current = old.copy(
                    title = text,
                    showTimeLayout = true,
                    backgroundRes = backgroundRes
                )
                dataSink.invoke(current)
            }
            else -> {
                val remoteViews = data as RemoteViews
                remoteViews.setTextViewText(R.id.tvTitle, text);
                remoteViews.setTextViewTextSize(R.id.tvTitle, TypedValue.COMPLEX_UNIT_DIP, 12f);
                remoteViews.setViewVisibility(R.id.layTime, View.VISIBLE);
                remoteViews.setImageViewResource(R.id.ivBottomBg, backgroundRes);
            }
        }
    }

    /**
     * 局部刷新所有 "fiwoco"/"small" 桌面小组件 (mode=1 专用)
     *
     * mode=0 由 dataSink 推送。
     */
    fun pushToWidgets(views: RemoteViews) {
        // Updates every stored widget that matches the two filter arguments, using each record's
        // layoutColumn as the app widget id. With no matches, nothing is sent.
        for (target in (WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl).getByTypeAndFamily("fiwoco", "small")) {
            // The !! throws in mode 0, where the lazy is never set. A null manager skips this
            // target.
            val awm = appWidgetManagerLazy!!.value as AppWidgetManager?
            if (awm != null) {
                awm.partiallyUpdateAppWidget(target.layoutColumn, views)
            }
        }
    }
}
