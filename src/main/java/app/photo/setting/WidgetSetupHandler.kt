/*
 * Routes the callbacks of a photo widget settings fragment through one function object, where the
 * constructor's kind picks the behaviour. The kinds cover filling tracking builders, reading
 * fragment arguments, binding the page, switching pattern, applying loaded widget data, adding or
 * removing photos, setting crop options, and guarding an action on having photos. Handlers create
 * new instances with other kinds for nested callbacks, so kinds 1, 2, 6, 7 and 8 run only when a
 * handler from kinds 0 or 5 fires. Every photo change keeps host.pendingItems in step with
 * familyAdapter, then refreshes the preview and calls observeWidgetData with the new count. Kind 5
 * reads the selectedItem and position that kind 4 sets from the arguments.
 */
package app.photo.setting

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalor.birth.R
import com.yalantis.ucrop.UCrop
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.view.easyselector.EasySelector
import app.callback.CallbackDispatcher
import app.music.detail.ClickDispatcher
import app.explore.binding.ExploreItemDelegate
import app.selector2.SelectorInfo
import app.standby.StandbyMapper
import app.analytics.WidgetUtils
import app.widget4.AppUtils as BindUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetSizes
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import com.ralrero.widgetbox.proto.PageInfo.Builder as PageInfoScope
import app.data.store.PermissionDialogHelper
import app.picker.ReflectiveImprovedAction
import app.push.core.ToastUtils
import app.ui.binding.EasySelectorPageBinding
import app.widget.data.PhotoWidgetData
import app.birth.action.ExploreRepository
import app.track.EventReporter

class WidgetSetupHandler(private val host: WatermarkWidgetFragment, private val kind: Int) : (Any?) -> Any? {

    /**
     * The argument p is cast to a different type in each branch, so a handler must only get the
     * value its kind expects or the cast throws.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        // The page builder is filled by kind 8 and the widget builder by kind 1. Both handlers
        // read host state at the moment they run.
        0 -> { p as EventReporter; p.pageInfoInit = WidgetSetupHandler(host, 8) ; p.widgetInfoInit = WidgetSetupHandler(host, 1) ; Unit }
        // The size comes from host.family and the style from the current pattern.
        1 -> { p as DistanceLayoutScope; p.setSize(WidgetSizes.fromFamily(host.family)); p.setStyle(host.pattern); Unit }
        2 -> {
            p as String
            host.pattern = p
            // VIP state is recomputed so it follows the newly chosen pattern, and the preview
            // shows the first pending photo.
            host.viewModel.vipState.value = host.isVipPattern()
            host.bindPreview(host.pendingItems.firstOrNull())
            Unit
        }
        3 -> {
            // On null data the pending list stays as it is, and only the preview and count are
            // refreshed from it.
            val data = p as PhotoWidgetData?
            if (data != null) {
                val adapter = host.familyAdapter
                val items = host.pendingItems
                adapter.setList(data.imagePaths)
                // The pending list is replaced so it mirrors the adapter, and the preview shows
                // the last path.
                items.clear(); items.addAll(data.imagePaths)
                host.bindPreview(data.imagePaths.lastOrNull())
                host.observeWidgetData(data.imagePaths.size)
            } else {
                host.bindPreview(host.pendingItems.lastOrNull())
                host.observeWidgetData(host.pendingItems.size)
            }
            Unit
        }
        4 -> {
            p as Bundle
            p.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
            host.selectedItem = p.getParcelable("widget_data")
            if (host.isAdded) {
                host.controller = host.createController()
            }
            // A value of -1 marks a missing widget id or position.
            host.widgetId = p.getInt("widget_id", -1)
            host.position = p.getInt("id", -1)
            val current = host.selectedItem
            // With no item in the arguments, the item is looked up by type, family and pattern,
            // which default to "photo", "medium" and "". A found item is then forced to the
            // requested family.
            if (current == null) {
                host.styleName = p.getString("widget_type", "photo")
                host.family = p.getString("widget_family", "medium")
                host.pattern = p.getString("widget_pattern", "")
                host.viewModel.vipState.value = host.isVipPattern()
                host.selectedItem = ExploreRepository.getInstance().findItem(host.styleName, host.family, host.pattern)
                host.selectedItem?.let { if (it.widgetFamily != host.family) it.widgetFamily = host.family }
            } else {
                host.styleName = current.widgetType ?: "photo"
                host.family = host.selectedItem?.widgetFamily ?: "medium"
            }
            host.standbyId = p.getParcelable("standby_id_data")
            Unit
        }
        5 -> {
            p as EasySelectorPageBinding
            ViewCompat.setOnApplyWindowInsetsListener(host.binding.container, CallbackDispatcher(29))
            host.applyWidgetRatio(p)
            p.toolbar.setNavigationOnClickListener(ClickDispatcher(host, 3))
            p.scrollView.background = GlideImageEngine.createRoundedColorDrawable(20f, 0f, R.color.white)
            p.list.layoutManager = LinearLayoutManager(host.context, 0, false)
            p.list.adapter = host.familyAdapter
            host.familyAdapter.binder = { position: Int -> WidgetSetupHandler(host, 6).invoke(position) }
            p.label5.text = host.selectedItem?.name ?: ""
            p.label1.text = host.selectedItem?.config?.description ?: ""
            BindUtils.setClickAction(p.label4, WidgetSetupHandler(host, 7))
            val rr = p.composeView
            val si = host.selectedItem
            // This flag is true only when a position of 0 or more came in the arguments.
            val ms = host.position >= 0
            rr.setContent(composableLambdaInstance(1109953544, true, PhotoSettingContent(host, si, ms, 2)) as @Composable () -> Unit)
            host.observeVipState()
            val styles = host.defaultItems
            // The pattern is reset from the selected item's entry and becomes "" when there is no
            // entry.
            host.pattern = (host.selectedItem?.entry as ExploreItemDefaultEntry?)?.pattern ?: ""
            host.viewModel.vipState.value = host.isVipPattern()
            host.patternSelectorAdapter = ExploreItemDelegate { WidgetSetupHandler(host, 2)(it) }
            // Collect every pattern of the same widget type and family, without duplicates
            ExploreRepository.getInstance().classifies?.forEach {
                // Candidates share the selected item's type and family. Only the first item for
                // each pattern is kept, and items already in defaultItems count toward that check.
                it.items?.filter { item -> item.widgetType == host.selectedItem?.widgetType && item.widgetFamily == host.selectedItem?.widgetFamily }?.forEach { item ->
                    if (styles.find { s -> (s.entry as ExploreItemDefaultEntry?)?.pattern == (item.entry as ExploreItemDefaultEntry?)?.pattern } == null) {
                        styles.add(item)
                    }
                }
            }
            // When a style matches the pattern, it becomes the selected item.
            val found = styles.find { (it.entry as ExploreItemDefaultEntry?)?.pattern == host.pattern }
            if (found != null) host.selectedItem = found
            // With one style or none, the label and the selector are hidden.
            p.label3.visibility = if (styles.size > 1) View.VISIBLE else View.GONE
            p.selector.visibility = if (styles.size > 1) View.VISIBLE else View.GONE
            host.patternSelectorAdapter.setList(styles.map { SelectorInfo(it, isSelected = (it.entry as ExploreItemDefaultEntry?)?.pattern == host.pattern) }.toList())
            val sel: EasySelector = p.selector
            sel.adapter = host.patternSelectorAdapter
            Unit
        }
        // Here p is an index into pendingItems, and the adapter entry is removed by its value. The
        // preview then falls back to the last remaining photo, or null when none remain.
        6 -> { host.familyAdapter.remove(host.pendingItems[p as Int]); host.pendingItems.removeAt(p); host.bindPreview(host.pendingItems.lastOrNull()); host.observeWidgetData(host.pendingItems.size); Unit }
        7 -> {
            // Photos are capped at 20. At 20 or more, tapping does nothing.
            if (20 > host.pendingItems.size) {
                PermissionDialogHelper.requestFilePermission(host.rootContext, ReflectiveImprovedAction(host, 10))
                WidgetUtils.trackEventWithPage("choose_photo", host, StandbyMapper(18))
            }
            Unit
        }
        8 -> {
            p as PageInfoScope
            p.setId(host.styleName); Unit
        }
        9 -> {
            p as UCrop.Options
            // Medium widgets crop at 329:155. Every other family crops square at 155:155.
            p.withAspectRatio(if (host.selectedItem?.widgetFamily == "medium") 329f else 155f, 155f)
            p.setCompressionFormat(Bitmap.CompressFormat.PNG)
            Unit
        }
        10 -> {
            val path = p as String
            val adapter = host.familyAdapter
            adapter.data.add(path)
            val size = adapter.data.size
            // Positions are shifted by one when the adapter shows a header
            adapter.notifyItemInserted((if (adapter.hasHeaderLayout()) 1 else 0) + size - 1)
            // The first photo also triggers a full refresh.
            if (adapter.data.size == 1) {
                adapter.notifyDataSetChanged()
            }
            host.pendingItems.add(path)
            host.bindPreview(path)
            host.observeWidgetData(host.pendingItems.size)
            Unit
        }
        else -> {
            // Every kind not listed, including negative ones, lands here. The action runs and true
            // is returned only when there is at least one photo. Otherwise a toast is shown and
            // false is returned.
            p as Function0<*>
            if (host.pendingItems.isEmpty()) { ToastUtils.show(R.string.toast_add_photo); false } else { p(); true }
        }
    }
}
