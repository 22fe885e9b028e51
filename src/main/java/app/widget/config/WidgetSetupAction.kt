/*
 * Implements the picker's callbacks as one function object whose mode is fixed when it is built.
 * Mode 0 applies the fragment arguments. Mode 1 wires the toolbar, both adapters, the two buttons
 * and the layout manager, then runs the first refreshList. Mode 2 opens AgreementActivity, and
 * every other mode saves the chosen widget. The save stores a WidgetFormState row through the DAO,
 * asks the matching widget info to update the app widget id, sets a result carrying that id and
 * closes the activity. refreshList in mode 1 reads the widgetSize set in mode 0, so the arguments
 * have to be applied first for the right adapter to be chosen.
 */
package app.widget.config

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.birth.util.getDrawableRes
import app.base.WidgetCallbacks
import app.data.repository.WidgetRepository
import app.prefs2.AppUtils.setLogTag
import app.push.core.ToastUtils
import app.ui.binding.CommonWidgetBinding
import app.widget.dao.DesktopWidgetDaoImpl
import app.widget.data.WidgetFormState
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import app.widget4.createRoundedDrawable
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity

class WidgetSetupAction(
    private val f: WidgetPickerFragment,
    private val _cls: Int     // 0=arguments, 1=view setup, 2=explore click, else=confirm click
) : (Any?) -> Unit
{
    override fun invoke(p1: Any?) {
        when (_cls) {
            0 -> {
                val bundle = p1 as Bundle
                WidgetCallbacks(f, 5).invoke(bundle)
                // A missing widget_family defaults to "medium" here, although the fragment field
                // starts as "small".
                f.widgetSize = bundle.getString("widget_family", "medium")
                // The argument is taken only while requestCode is -1, so an id that is already set
                // is kept; Bundle.getInt yields 0 if appWidgetId is absent.
                if (f.requestCode == -1) {
                    f.requestCode = bundle.getInt("appWidgetId")
                }
            }

            1 -> {
                val binding = p1 as CommonWidgetBinding
                val topBar = binding.toolbar
                topBar.navigationIcon = DeviceUtils.tintDrawable(getDrawableRes(f.rootContext, R.drawable.ic_navbar_back), -0x1000000)
                topBar.setNavigationOnClickListener { f.requireActivity().finish() }
                // Each adapter gets its own WidgetStateConsumer mode, 1 for small and 2 for
                // medium; refreshList decides which one the RecyclerView shows.
                f.smallAdapter = CheckBoxItemBinder("type_add", WidgetStateConsumer(f, binding, 1))
                f.mediumAdapter = CheckableItemDelegate("type_add", WidgetStateConsumer(f, binding, 2))
                val confirmButton = binding.confirmText
                // Grey starting background, shown before any widget is selected.
                confirmButton.background =
                    createRoundedDrawable(R.color.color_E8E8E8, 0, 12f, 0f)
                AppUtils.setClickAction(binding.goExploreText, WidgetSetupAction(f, 2))
                AppUtils.setClickAction(confirmButton, WidgetSetupAction(f, 3))
                binding.recyclerView.layoutManager = LinearLayoutManager(f.rootContext)
                // Called last because refreshList needs the adapters and the layout manager that
                // were set up above.
                f.refreshList()
            }

            2 -> {
                AppUtils.startPage(f.rootContext, AgreementActivity::class, null)
            }

            else -> {
                val selectedWidget = f.selectedWidget
                // With no selection, the save stops after a toast and the activity stays open.
                if (selectedWidget == null) {
                    ToastUtils.show("请选择组件")
                    return
                }
                val appWidgetId = f.requestCode
                // A null requestCode skips the whole save and leaves the screen open without
                // feedback.
                if (appWidgetId != null) {
                    val dataStoreLazy = WidgetRepository.Companion
                    val widgetDao = WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl
                    val widgetForm = WidgetFormState()
                    // The app widget id is stored in layoutColumn, and the draft's family, type
                    // and interval go into title, type and sizeLevel.
                    widgetForm.layoutColumn = (appWidgetId.toInt())
                    widgetForm.title = selectedWidget.family
                    widgetForm.type = selectedWidget.type
                    widgetForm.sizeLevel = selectedWidget.interval
                    widgetDao.insertWidget(widgetForm)
                    val widgetInfo = WidgetHelper.getWidgetInfo(selectedWidget.type, selectedWidget.family)
                    // The same id is used so the placed widget is refreshed; if no info matches
                    // the type and family, the update is skipped.
                    widgetInfo?.requestUpdateForCommon(appWidgetId.toInt())
                    setLogTag(null, FooterSupplier(f, 1))
                    ToastUtils.show("保存成功")
                    AppWidgetManager.getInstance(f.context)
                    val resultIntent = Intent()
                    resultIntent.putExtra("appWidgetId", f.requestCode)
                    // -1 is Activity.RESULT_OK. A widget configuration activity has to return the
                    // appWidgetId with this result for the launcher to keep the widget.
                    f.requireActivity().setResult(-1, resultIntent)
                    f.closeActivity()
                }
            }
        }
    }
}
