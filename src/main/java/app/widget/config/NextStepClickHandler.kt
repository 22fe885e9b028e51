/*
 * Runs one of four actions for WidgetConfigFragment, chosen by kind, and casts the untyped
 * argument to whatever that branch needs. Kind 1 creates two further handlers: kind 2 for the
 * explore link and kind 3 for the confirm button. The final branch writes the picked widget to the
 * database and asks that widget to refresh. It then returns the widget id to the host before
 * closing the page.
 */
package app.widget.config

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.WidgetCallbacks
import com.bradalor.birth.R
import app.push.core.ToastUtils
import app.widget.dao.DesktopWidgetDaoImpl
import app.ui.binding.CommonWidgetBinding
import io.belvinor.android.box.main.AgreementActivity
import app.prefs2.AppUtils.setLogTag
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.birth.util.getDrawableRes
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import app.widget4.createRoundedDrawable
import app.widget.data.WidgetFormState

/**
 * 0: reads the launch arguments, 1: sets up the views, 2: opens the agreement page,
 * otherwise: saves the selected widget and finishes with the result.
 */
class NextStepClickHandler(
    private val fragment: WidgetConfigFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Any argument other than a Bundle throws ClassCastException; the fragment passes
                // kind 0 only as its (Bundle) -> Unit fallback builder.
                val args = p1 as Bundle
                WidgetCallbacks(fragment, 5).invoke(args)
                // A missing widget_family key leaves the size at "large", which updateAdapter then
                // treats like "small".
                fragment.widgetSize = args.getString("widget_family", "large")
                // The id from the arguments replaces requestCode only while requestCode is still
                // -1, so a value set earlier wins.
                if (fragment.requestCode == -1) {
                    fragment.requestCode = args.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
                }
            }

            1 -> {
                val binding = p1 as CommonWidgetBinding
                binding.toolbar.apply {
                    val drawable = getDrawableRes(fragment.getRootContext(), R.drawable.ic_navbar_back)
                    navigationIcon = DeviceUtils.tintDrawable(drawable, Color.BLACK)
                    setNavigationOnClickListener { fragment.requireActivity().finish() }
                }

                // Both adapters must exist before updateAdapter runs, because it only attaches the
                // footer to, and shows, an adapter that is non-null.
                fragment.smallAdapter =
                    CheckBoxItemBinder("type_add", UpdateLogCallbackWrapper(fragment, binding, 1))
                fragment.mediumAdapter =
                    CheckableItemDelegate("type_add", UpdateLogCallbackWrapper(fragment, binding, 2))
                binding.confirmText.background =
                    createRoundedDrawable(R.color.color_E8E8E8, 0, 12f, 0f)
                AppUtils.setClickAction(
                    binding.goExploreText,
                    NextStepClickHandler(fragment, 2)
                )

                // Kind 3 lands in the else branch below, so tapping confirm saves the selection.
                AppUtils.setClickAction(
                    binding.confirmText,
                    NextStepClickHandler(
                        fragment,
                        3
                    )
                )
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(fragment.getRootContext())
                // This runs after the adapters and layout manager are in place, since it sets the
                // list's adapter and starts the query for widgetSize.
                fragment.updateAdapter()
                Unit
            }

            2 -> {
                AppUtils.startPage(fragment.getRootContext(), AgreementActivity::class, null)
                Unit
            }

            else -> {
                val selectedWidget = fragment.selectedComponent
                // With nothing picked, only a toast is shown and the page stays open.
                if (selectedWidget == null) {
                    ToastUtils.show("请选择组件")
                } else {
                    val appWidgetId = fragment.requestCode
                    // Without a widget id nothing can be saved or returned, so the tap is ignored.
                    if (appWidgetId == null) return@invoke Unit

                    val ctx = WidgetRepository.Companion
                    val widgetEntity = WidgetRepository.getInstance().db.desktopWidgetDao()
                    val widgetState = WidgetFormState()
                    // The widget id goes into layoutColumn, and the draft's family, type and
                    // interval go into title, type and sizeLevel. The cast below requires the DAO
                    // to be DesktopWidgetDaoImpl.
                    widgetState.layoutColumn = appWidgetId
                    widgetState.title = selectedWidget.family
                    widgetState.type = selectedWidget.type
                    widgetState.sizeLevel = selectedWidget.interval
                    (widgetEntity as DesktopWidgetDaoImpl).insertWidget(widgetState)

                    // If no widget info matches this type and family, the update request is
                    // skipped, but saving still completes.
                    WidgetHelper.getWidgetInfo(selectedWidget.type, selectedWidget.family)
                        ?.requestUpdateForCommon(appWidgetId)

                    setLogTag(null, FooterUpdateLogSupplier(fragment, 1))
                    ToastUtils.show("保存成功")
                    AppWidgetManager.getInstance(fragment.context)
                    // The host expects RESULT_OK with EXTRA_APPWIDGET_ID to keep the new widget.
                    // The result must be set before closeActivity closes the page.
                    Intent()
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, fragment.requestCode)
                        .let { fragment.requireActivity().setResult(Activity.RESULT_OK, it) }
                    fragment.closeActivity()

                }
            }
        }
    }
}
