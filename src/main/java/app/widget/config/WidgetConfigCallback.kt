/*
 * One function object with four behaviours, chosen by kind. The fragment creates kind 0 for its
 * arguments and kind 1 for view setup, and kind 1 itself creates kinds 2 and 3 as click actions.
 * Data moves from the arguments (family and widget id) into fragment fields, then through the
 * shared item callback into selectedComponent. On confirm, that selection is stored as a
 * WidgetFormState row, the matching widget info is asked to update, and the id goes back as the
 * activity result before the activity closes.
 */
package app.widget.config

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalor.birth.R
import app.base.WidgetCallbacks
import app.ui.binding.CommonWidgetBinding as FragmentCommonWidgetBinding
import io.belvinor.android.box.main.AgreementActivity
import app.birth.util.getDrawableRes
import app.push.core.ToastUtils
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.createRoundedDrawable
import app.widget4.WidgetHelper
import app.widget.dao.DesktopWidgetDaoImpl
import app.widget.data.WidgetDraft
import app.widget.data.WidgetFormState
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import app.widget.preview.WidgetCheckItem
import app.data.repository.WidgetRepository

class WidgetConfigCallback(
    private val fragment: CommonWidgetFragment,
    private val kind: Int
) : (Any?) -> Unit {

    // 0: read arguments, 1: set up the views, 2: open the agreement page, else: save the chosen widget
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if anything but a Bundle arrives, so kind 0 must only receive
                // the arguments.
                val map = p1 as Bundle
                WidgetCallbacks(fragment, 5).invoke(map)
                // A missing key falls back to "small".
                fragment.widgetFamily = map.getString("widget_family", "small")
                val requestCode = fragment.requestCode
                // The id is taken from the arguments only when requestCode is currently -1; a null
                // or any other value is kept. Bundle.getInt yields 0 if "appWidgetId" is absent.
                if (requestCode != null && requestCode.toInt() == -1) {
                    fragment.requestCode = map.getInt("appWidgetId")
                }
            }
            1 -> {
                val ui = p1 as FragmentCommonWidgetBinding
                ui.toolbar.setNavigationIcon(
                    DeviceUtils.tintDrawable(
                        getDrawableRes(fragment.getRootContext(), R.drawable.ic_navbar_back),
                        -0x1000000
                    )
                )
                // The back arrow ends the whole activity, not just this fragment.
                ui.toolbar.setNavigationOnClickListener { fragment.requireActivity().finish() }
                // Only the first selection, while selectedComponent is still null, changes the
                // confirm button's background. Later taps just replace the stored draft.
                val wrappedCallback: (WidgetDraft) -> Unit = { widgetDraft ->
                    if (fragment.selectedComponent == null) {
                        ui.confirmText.background =
                            createRoundedDrawable(R.color.box_yellow, 0, 12.0f, 0.0f)
                    }
                    fragment.selectedComponent = widgetDraft
                }
                // All three lists share one callback, so a pick from any size lands in the same
                // field.
                fragment.smallWidgetList = CheckBoxItemBinder("type_add", wrappedCallback)
                fragment.mediumWidgetList = CheckableItemDelegate("type_add", wrappedCallback)
                fragment.largeWidgetList = WidgetCheckItem("type_add", wrappedCallback)
                // This starting background stays until the first selection replaces it.
                ui.confirmText.background =
                    createRoundedDrawable(R.color.color_E8E8E8, 0, 12.0f, 0.0f)
                AppUtils.setClickAction(
                    ui.goExploreText,
                    WidgetConfigCallback(fragment, 2)
                )
                AppUtils.setClickAction(
                    ui.confirmText,
                    WidgetConfigCallback(fragment, 3)
                )
                // The layout manager is set before refreshComponentList assigns an adapter.
                ui.recyclerView
                    .setLayoutManager(LinearLayoutManager(fragment.getRootContext()))
                // This runs after the three lists are assigned. Called any earlier,
                // refreshComponentList would find them null and attach no adapter.
                fragment.refreshComponentList()
            }
            2 -> {
                AppUtils.startPage(fragment.getRootContext(), AgreementActivity::class, null)
            }
            else -> {
                val selectedComponent = fragment.selectedComponent
                // Without a selection, only a toast is shown and nothing is saved.
                if (selectedComponent == null) {
                    ToastUtils.show("\u8bf7\u9009\u62e9\u7ec4\u4ef6")
                } else {
                    val requestCode = fragment.requestCode
                    // A null requestCode makes confirm do nothing at all.
                    if (requestCode != null) {
                        val intValue = requestCode.toInt()
                        val threadPoolExecutor = WidgetRepository.getInstance()
                        val desktopWidgetDaoImpl =
                            WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl
                        // The row stores the widget id as layoutColumn, the draft's family as
                        // title, its type as type and its interval as sizeLevel.
                        desktopWidgetDaoImpl.insertWidget(
                            WidgetFormState().apply {
                                layoutColumn = intValue
                                title = selectedComponent.family
                                type = selectedComponent.type
                                sizeLevel = selectedComponent.interval
                            }
                        )
                        val widgetInfo =
                            WidgetHelper.getWidgetInfo(selectedComponent.type, selectedComponent.family)
                        // The update request is skipped when no widget info matches this type and
                        // family.
                        widgetInfo?.requestUpdateForCommon(intValue)
                        AppUtils.setLogTag(null, UpdateLogFooterSupplier(fragment, 0))
                        ToastUtils.show("\u4fdd\u5b58\u6210\u529f")
                        AppWidgetManager.getInstance(fragment.getContext())
                        // Result code -1 is Activity.RESULT_OK, and the widget id is returned
                        // under "appWidgetId". The result is set before the activity closes.
                        fragment.requireActivity().setResult(
                            -1,
                            Intent().apply { putExtra("appWidgetId", fragment.requestCode) }
                        )
                        fragment.closeActivity()
                    }
                }
            }
        }
    }
}
