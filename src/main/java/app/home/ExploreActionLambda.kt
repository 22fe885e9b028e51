/*
 * Bundles many unrelated zero-argument callbacks into one Function0. Each instance captures an int
 * value, an untyped target and an opCode, and invoke casts target to whatever type that opCode
 * needs. Some codes build log text, one tests how much of a lazy-list item is visible, and others
 * change view-model state, show a toast or send a broadcast. ExploreScrollListener builds code 0
 * and passes it to AppUtils.log. A target of the wrong type for its code throws
 * ClassCastException, and an unlisted code, 10 included, returns Unit.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.WindowManager
import androidx.compose.foundation.lazy.LazyListState
import app.invocation.ImageSettingViewModel
import app.invocation.TempleSettingViewModel
import app.push.core.ToastUtils
import sysinfo.monitor.SelectionViewModel
import widget.viewmodel.CountDownListViewModel
import app.widget.data.CountDownEventDbData
import app.widget4.AppSettings
import app.widget5.BaseWidget
import io.belvinor.android.box.ui.countdown.CountDownEventActivity
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Small callbacks selected by opCode; value and target are their captured arguments.
class ExploreActionLambda(
    val value: Int,
    val target: Any?,
    val opCode: Int
) : Function0<Any> {

    /**
     * Fills the same three fields with target given before value; the marker parameter is ignored.
     */
    constructor(target: Any?, value: Int, opCode: Int, @Suppress("UNUSED_PARAMETER") marker: Unit = Unit) : this(value, target, opCode)

    override fun invoke(): Any {
        return when (opCode) {
            0 -> {
                "NewExploreFragment " + value + "  " + (target as ExploreFragment).autoRefresh
            }
            1 -> {
                // Whether at least three quarters of the item at this index lie inside the viewport.
                val state = target as LazyListState
                // Yields null when the item at index value is not laid out, so the ratio falls to
                // 0 and the result is false.
                val first = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == value }
                val f = if (first == null) {
                    0f
                } else {
                    val size = first.size
                    // Example: viewport 0..1000, item offset 900 and size 200 give item 900..1100
                    // and overlap 900..1000, so the ratio is 100 / 200 = 0.5, below 0.75.
                    val viewport = IntRange(state.layoutInfo.viewportStartOffset, state.layoutInfo.viewportEndOffset)
                    val item = IntRange(first.offset, first.offset + size)
                    val start = maxOf(item.first, viewport.first)
                    val end = minOf(item.last, viewport.last)
                    // With no overlap, IntRange.EMPTY has last minus first of -1, so the ratio
                    // goes negative and the check fails.
                    val visible = if (start > end) IntRange.EMPTY else IntRange(start, end)
                    (visible.last - visible.first).toFloat() / size
                }
                val ratio = 0.75f
                f >= ratio
            }
            2 -> {
                val params = target as WindowManager.LayoutParams
                val y = AppSettings.getBluetoothIslandY()
                val height = params.height
                val x = params.x
                "updateViewLayout updateGravity 123 y:" + y + " finallyY:" + value + " " + height + "  this.x:" + x
            }
            3 -> {
                val listViewModel = target as CountDownListViewModel
                // The id is read and removed before deleteItem, because after the deletion
                // items[value] may hold a different element.
                listViewModel.selectedIds.remove((listViewModel.items[value] as CountDownEventDbData).id)
                listViewModel.deleteItem(value)
                Unit
            }
            4 -> {
                val activity = target as CountDownEventActivity
                // Same order as code 3, but it works on the activity's view model.
                activity.viewModel.selectedIds.remove((activity.viewModel.items[value] as CountDownEventDbData).id)
                activity.viewModel.deleteItem(value)
                Unit
            }
            5 -> {
                (target as ImageSettingViewModel).setWidgetId(value)
                Unit
            }
            6 -> {
                (target as TempleSettingViewModel).setWidgetId(value)
                Unit
            }
            7 -> {
                val activity = target as NucleicAcidActivity
                // Passes the current wall-clock time as the update time, then confirms with a
                // toast.
                activity.viewModel.updateSampleInterval(value, System.currentTimeMillis())
                ToastUtils.show("更新成功")
                Unit
            }
            8 -> {
                // The IntRef's colour only appears in the log text; the hex string is built from
                // value's channels.
                val color = (target as Ref.IntRef).element
                val hex = "#" + Integer.toHexString(Color.alpha(value)) + Integer.toHexString(Color.red(value)) +
                    Integer.toHexString(Color.green(value)) + Integer.toHexString(Color.blue(value))
                "FilmMusicPlayDetailFragment color2 " + value + "  " + color + " " + hex
            }
            9 -> {
                (target as app.photo.setting.ImageSettingViewModel).selectedId.value = value
                Unit
            }
            11 -> {
                val context = target as Context
                // runCatching stops a failing sendBroadcast from throwing, and the Result it
                // returns is invoke's return value.
                runCatching {
                    // setPackage limits delivery to this app's own package; the headset battery
                    // level travels in the bl_hs_battery extra.
                    context.sendBroadcast(
                        Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_BL_CONNECTED")
                            .putExtra("bl_hs_battery", value)
                            .putExtra("dynamic_island_window_type", "dynamic_island_type_bluetooth_headset")
                            .setPackage(context.getPackageName()).addFlags(32)
                    )
                }
            }
            12 -> {
                "Render app widget(" + (target as BaseWidget<*>).widgetName + "#" + value + ") view failed"
            }
            13 -> {
                "widgetId=" + value + "  widgetDataId=" + target
            }
            14 -> {
                "耳机连接 找不到匹配的耳机 " + value + "->" + target
            }
            else -> Unit
        }
    }
}
