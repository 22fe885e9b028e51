/*
 * Dispatches one callable class on an integer case to many separate handlers, each reading its
 * inputs from the three captured fields and the invoke argument. Bind cases 2, 6 and 10 fill a
 * list, grid or large widget item. They attach new instances of this same class as click actions:
 * cases 3 to 5, 7 to 9 and 11 to 13 select, remove or open settings. Other cases handle a
 * notification panel click, an island toggle, a friend button and a promotion request. In the
 * login flow, case 27 builds a case 28 instance, which reaches the else branch.
 */
package app.accessibility

import android.app.Activity
import android.app.Service
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.client.ApiClient
import app.ui.binding.LinearRecyclerBinding
import app.ui.binding.LoadingCheckBinding as MyWidgetGridItemBinding
import app.ui.binding.LoadingPageBinding as MyWidgetItemBinding
import app.ui.binding.LoadingCheckAltBinding as MyWidgetLargeItemBinding
import app.ui.binding.MusicPlayerBinding3 as NotificationPanelBinding
import app.ui.binding.NotificationIslandBinding as PanelItemBinding
import app.drink.Callback2
import app.island.CallbackAdapter
import app.remote.DelegatingAdapter
import app.birth.action.ExploreActionHandler
import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.functions.Action
import app.carcontrol.CarLoginFragment
import app.carcontrol.Continuation
import app.carcontrol.DispatchCallback
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bradalor.birth.R
import app.push.core.JsonParser as JsonUtil
import app.push.core.ToastUtils as Toaster
import app.data.repository.WidgetRepository
import app.widget.data.FolderWidgetData as FolderIcons
import app.widget.data.WidgetDraft as MyWidget
import app.widget.data.WidgetThemeType as WidgetStyle
import app.birth.action.ExploreSpanSizeLookup as ClassifySpanSizeLookup
import app.birth.action.ExploreClassifyAdapter
import app.listitem.ExploreItemAdapter as ExploreEntryAdapter
import app.birth.action.ExploreRepository
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.bundle.BaseHelper
import app.glide.transform.RoundedCornersTransformation
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.data.ExploreClassify
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.FawvwLoginData
import io.belvinor.android.box.data.FawvwLoginTokenData
import io.belvinor.android.box.data.FawvwVehiclesData
import io.belvinor.android.box.data.NotificationData
import io.belvinor.android.box.data.PyramidGoodsPromotionResponse
import io.belvinor.android.box.data.SharedAlbumItemData
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.pyramid.PyramidGoodsRequest
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.boot.ActionLambda
import mywidget.BindCircleFolderTask
import app.widget.preview.renderMbtiPreview
import app.widget.preview.renderMoonPreview
import app.widget.preview.WidgetDataLoader
import app.widget.preview.MbtiPreviewJob
import app.widget.preview.MoonPreviewRenderer
import app.widget.preview.WidgetNotifyJob
import app.widget.preview.LoadSystemInfoContinuation as GridSystemInfoTask
import mywidget.LargeDigitalClockTask
import app.widget.preview.MbtiPreviewRenderer
import app.widget.preview.MoonWidgetPreviewJob
import mywidget.LargeSkylineClockTask
import app.widget.preview.WidgetItemQuery
import app.widget.preview.CheckBoxItemBinder as MyWidgetAdapter
import app.widget.preview.CheckableItemDelegate as MyWidgetGridAdapter
import mywidget.MyWidgetLambda
import app.widget.preview.WidgetCheckItem as MyWidgetLargeAdapter
import app.widget.preview.ObserverFunctionAdapter as ObserverAdapter
import app.widget.preview.ImageLoadOptions as PreviewOptionsLambda
import app.widget.preview.DeleteSubscriptionAction as RemoveWidgetLambda
import app.remote.AuthRequests
import app.island.ZenteNixController as NotificationPanel
import app.island.IslandLauncher
import app.selector2.SelectorInfo as Selectable
import app.album.publish.FriendActionHandler
import app.album.publish.FriendItemBinder
import app.widget4.DialogUtils as DialogHelper
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper.launchApp
import app.errors.updateSizePartial
import app.widget4.AppUtils as ViewClicks
import ui.WidgetTypes
import app.widget4.WidgetHelper.renderWidgetPreview
import app.widget4.WidgetHelper.openWidgetSettingActivity
import app.prefs2.AppUtils

/** Shared callback; [caseId] selects which behaviour [invoke] runs with the captured values. */
class WidgetActionLambda(
    val first: Any?,
    val second: Any?,
    val caseId: Int,
    val third: Any?,
) : (Any?) -> Any? {

    /**
     * Builds case 16 and keeps the panel, the notification data and the service in first, second
     * and third; the binding parameter is not stored.
     */
    constructor(panel: NotificationPanel, data: NotificationData, binding: PanelItemBinding, service: Service) :
        this(panel, data, 16, service)

    /** Case 23: the goods promotion load of PyramidJumpActivityKt.goodsPromotion. */
    constructor(request: PyramidGoodsRequest, activity: Activity, onFinish: Function0<*>) : this(request, activity, 23, onFinish)

    /**
     * Each case casts first, second, third and the argument to the types that case expects. A
     * lambda built with the wrong caseId fails with ClassCastException only when invoked, not when
     * constructed. Every case returns Unit except 23, which returns a dispose handle.
     */
    override fun invoke(it: Any?): Any? {
        // Fallback style handed to renderWidgetPreview whenever a widget has no style row in the
        // database, so a missing style entity still renders with a known style.
        val defaultStyle = WidgetStyle.DEFAULT
        // Cases 20, 23 and 27 delegate to private methods. Every id not listed here falls to
        // saveLoginData, including 28, which loadVehicles builds, and any unused number such as 14
        // or 15.
        return when (caseId) {
            // Binds one classify section of the explore screen. The argument is the row binding,
            // and first, second and third are the holder, the section and the outer adapter; the
            // row nests a grid of that section's entries.
            1 -> {
                val holder = first as SimpleBindingViewHolder<*>
                val classify = second as ExploreClassify
                val adapter = third as ExploreClassifyAdapter
                val binding = it as LinearRecyclerBinding
                val root = binding.root
                val list = binding.list
                val title = binding.emptyView
                // The section title is hidden on the first row (layoutPosition 0) and shown on
                // every later row, so only the top section has no heading.
                title.visibility = if (holder.layoutPosition != 0) View.VISIBLE else View.GONE
                title.text = classify.title
                // Nested scrolling is turned off so the inner grid moves with the outer list
                // instead of consuming scroll gestures itself.
                list.isNestedScrollingEnabled = false
                val context = adapter.context
                val heightCache = adapter.heightCache
                // Six spans per grid row; ClassifySpanSizeLookup, built from this section, decides
                // how many of the six each entry occupies.
                val manager = GridLayoutManager(context, 6)
                manager.spanSizeLookup = ClassifySpanSizeLookup(classify)
                list.layoutManager = manager
                val entryAdapter = ExploreEntryAdapter()
                val items = classify.items
                // A section whose items are null keeps an entry adapter with no data set here,
                // instead of failing.
                if (items != null) {
                    entryAdapter.setData(items)
                }
                list.adapter = entryAdapter
                // Only the last row of the outer adapter gets bottom padding, equal to
                // containerHeight minus the row's cached height, so row plus padding fills the
                // container. Example: container 1200 and row 400 give a bottom padding of 800.
                if (holder.absoluteAdapterPosition == adapter.items.size - 1) {
                    // putIfAbsent keeps the first height measured for this position, so later
                    // rebinds reuse it rather than a height that already includes the added
                    // padding.
                    heightCache.putIfAbsent(holder.absoluteAdapterPosition, root.measuredHeight)
                    // The non-null assertion relies on putIfAbsent having just stored a value
                    // under this same key.
                    val height = (heightCache[holder.absoluteAdapterPosition] as Number?)!!.toInt()
                    val bottom = adapter.containerHeight - height
                    root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottom)
                } else {
                    // Every other row resets its bottom padding to 0, which matters because a
                    // recycled view may still carry the padding from an earlier last-row bind.
                    root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, 0)
                }
                Unit
            }
            // Binds a list-style widget item. Mode "type_query" shows the action and remove
            // buttons and hides the select area; every other mode does the opposite.
            2 -> {
                val selectable = first as Selectable
                val adapter = second as MyWidgetAdapter
                val holder = third as SimpleBindingViewHolder<*>
                val binding = it as MyWidgetItemBinding
                val selectArea = binding.selectArea
                val removeButton = binding.removeButton
                val previewImage = binding.previewImage
                val previewContainer = binding.previewContainer
                val widget = selectable.value as MyWidget
                val db = WidgetRepository.getInstance().db
                val actionButton = binding.actionButton
                val mode = adapter.mode
                val scope = adapter.scope
                // The action and remove buttons use INVISIBLE and so keep their layout space,
                // while the select area uses GONE and collapses when hidden.
                actionButton.visibility = if (mode == "type_query") View.VISIBLE else View.INVISIBLE
                removeButton.visibility = if (mode == "type_query") View.VISIBLE else View.INVISIBLE
                selectArea.visibility = if (mode != "type_query") View.VISIBLE else View.GONE
                // The selection click is case 3, which captures the holder and reads its position
                // only when clicked.
                ViewClicks.setClickAction(selectArea, WidgetActionLambda(adapter, widget, 3, holder))
                val type = widget.type
                // Only film-music and ipod-music widgets have a content string, read from their
                // own DAO by widget id. Every other type, and a missing row, yields an empty
                // string.
                val content: String = if (type == "film-music") {
                    db.filmMusicDao().findById(widget.id)?.content ?: ""
                } else if (type == "ipod-music") {
                    db.ipodMusicDao().findById(widget.id)?.content ?: ""
                } else {
                    ""
                }
                // The content string is part of the lookup, so two widgets with the same type and
                // key can resolve to different explore items. The result may be null, and each
                // later use of it null-checks.
                val data = ExploreRepository.getInstance().findItem(widget.type, widget.key, content)
                val itemType = widget.type
                // Branch order matters: folder and circle-folder are tested before the general
                // previewTypes set, so they take their own path even if that set also contains
                // them.
                if (itemType == "folder") {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    val styleEntity = db.widgetStyleDao().findById(widget.styleId)
                    // runBlocking waits on the calling thread for the folder's icon query, because
                    // renderWidgetPreview takes the icons as a ready value rather than loading
                    // them itself.
                    val icons = runBlocking(EmptyCoroutineContext) { WidgetItemQuery(db, widget).query() } as FolderIcons
                    renderWidgetPreview(
                        adapter.context, widget.type, widget.key, previewContainer,
                        styleEntity?.style ?: defaultStyle, styleEntity?.color, icons, content, null, null, 384,
                    )
                } else if (itemType == "circle-folder") {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    val styleEntity = db.widgetStyleDao().findById(widget.styleId)
                    // The circle-folder preview is bound inside a coroutine on the adapter's
                    // scope, so it fills in after this bind returns; the style row is read
                    // beforehand and passed in.
                    scope.launch(
                        block = BindCircleFolderTask(db, widget, adapter, binding, styleEntity, content, null),
                    )
                } else if (WidgetTypes.previewTypes.contains(itemType)) {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.updateSizePartial(null, previewContainer.height, 1)
                    previewImage.visibility = View.INVISIBLE
                    val styleEntity = db.widgetStyleDao().findById(widget.styleId)
                    renderWidgetPreview(
                        adapter.context, widget.type, widget.key, previewContainer,
                        styleEntity?.style ?: defaultStyle, styleEntity?.color, null, content, null, null, 416,
                    )
                } else if (itemType == "mbti") {
                    // The mbti and moon previews are rendered in coroutines, and no container or
                    // image visibility is set for them in this branch.
                    scope.launch { renderMbtiPreview(db, widget, binding) }
                } else if (itemType == "moon") {
                    scope.launch { renderMoonPreview(db, widget, binding) }
                } else {
                    // Fallback for every other type: hide the container and load the explore
                    // item's static preview image with a center crop and 10dp rounded corners. A
                    // null item or image is passed through to loadImage unchanged.
                    previewContainer.visibility = View.GONE
                    previewImage.visibility = View.VISIBLE
                    val crop = CenterCrop()
                    val border = RoundedCornersTransformation(BaseHelper.dipIntToFloat(adapter.context, 10))
                    val previewImg = data?.config?.previewImg
                    AppUtils.loadImage(previewImage, previewImg, PreviewOptionsLambda(crop, border, 0))
                }
                // The displayed name falls back from the custom name to the explore item's name to
                // empty, then gets the widget id appended after a space; e.g. a custom name
                // "Clock" with id 42 shows "Clock 42".
                val name = widget.customName ?: data?.name ?: ""
                binding.nameText.text = name + " " + widget.id
                // Each bind case passes its own trailing integer to MyWidgetLambda: 0 here, 1 in
                // case 6, 2 in case 10.
                ViewClicks.setClickAction(actionButton, MyWidgetLambda(data, binding, adapter, widget, 0))
                // The remove click is case 4, which captures the database so the confirm step can
                // act on this widget.
                ViewClicks.setClickAction(removeButton, WidgetActionLambda(adapter, db, 4, widget))
                // In "type_add" mode no root click is set here, so tapping the row does not open
                // the setting screen from this bind.
                if (mode != "type_add") {
                    ViewClicks.setClickAction(binding.root, WidgetActionLambda(data, adapter, 5, widget))
                }
                Unit
            }
            // Single selection for the list adapter: marks only the item at the clicked holder's
            // position as selected and clears all others. It then reports the widget through
            // onSelect and redraws the list.
            3 -> {
                val adapter = first as MyWidgetAdapter
                val widget = second as MyWidget
                val holder = third as SimpleBindingViewHolder<*>
                it as View
                // layoutPosition is read at click time, not at bind time, so the mark lands on the
                // row where the holder currently sits.
                adapter.items.forEachIndexed { index, item ->
                    (item as Selectable).selected = index == holder.layoutPosition
                }
                adapter.onSelect.invoke(widget)
                // notifyDataSetChanged rebinds every row so the previously selected item also
                // refreshes its select area.
                adapter.notifyDataSetChanged()
                Unit
            }
            // Remove click for the list adapter: shows a confirm dialog with the remove title and
            // text and hands RemoveWidgetLambda, with trailing 0, to it as the confirm action.
            4 -> {
                val adapter = first as MyWidgetAdapter
                val db = second as AppDb
                val widget = third as MyWidget
                it as View
                val context = adapter.context
                val title = adapter.context.getString(R.string.my_widget_item_remove_dialog_title)
                val content = adapter.context.getString(R.string.my_widget_item_remove_dialog_content)
                DialogHelper.showConfirmDialog(context, title, content, onConfirm = RemoveWidgetLambda(db, widget, 0))
                Unit
            }
            // Opens the widget setting screen for this widget id. When the bind found no matching
            // explore item, data is null and the click does nothing.
            5 -> {
                val data = first as ExploreItemData<*>?
                val adapter = second as MyWidgetAdapter
                val widget = third as MyWidget
                it as View
                if (data != null) {
                    openWidgetSettingActivity(adapter.context, data, widget.id)
                }
                Unit
            }
            // Grid variant of case 2 with the same mode rules and content lookup. It differs in
            // its click cases 7 to 9, a systemInfoOS branch in place of circle-folder, separate
            // skyline and digital clock branches, and a bordered fallback image.
            6 -> {
                val selectable = first as Selectable
                val adapter = second as MyWidgetGridAdapter
                val holder = third as SimpleBindingViewHolder<*>
                val binding = it as MyWidgetGridItemBinding
                val selectArea = binding.selectArea
                val removeButton = binding.removeButton
                val previewImage = binding.previewImage
                val previewContainer = binding.previewContainer
                val widget = selectable.value as MyWidget
                val db = WidgetRepository.getInstance().db
                val actionButton = binding.actionButton
                val mode = adapter.mode
                val scope = adapter.scope
                // Action button visible only in "type_query"; INVISIBLE otherwise, so it keeps its
                // place in the grid cell.
                val actionVisibility = if (mode == "type_query") {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                actionButton.visibility = actionVisibility
                removeButton.visibility = if (mode == "type_query") View.VISIBLE else View.INVISIBLE
                selectArea.visibility = if (mode != "type_query") View.VISIBLE else View.GONE
                // The grid selection click is case 7, again capturing the holder so the position
                // is read at click time.
                ViewClicks.setClickAction(selectArea, WidgetActionLambda(adapter, widget, 7, holder))
                val type = widget.type
                val content: String = if (type == "film-music") {
                    db.filmMusicDao().findById(widget.id)?.content ?: ""
                } else if (type == "ipod-music") {
                    db.ipodMusicDao().findById(widget.id)?.content ?: ""
                } else {
                    ""
                }
                val data = ExploreRepository.getInstance().findItem(widget.type, widget.key, content)
                val itemType = widget.type
                if (itemType == "folder") {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    val styleEntity = db.widgetStyleDao().findById(widget.styleId)
                    // Same blocking folder icon query as in case 2; the bind waits for it before
                    // rendering the folder preview.
                    val icons = runBlocking(EmptyCoroutineContext) { WidgetItemQuery(db, widget).query() } as FolderIcons
                    renderWidgetPreview(
                        adapter.context, widget.type, widget.key, previewContainer,
                        styleEntity?.style ?: defaultStyle, styleEntity?.color, icons, content, null, null, 384,
                    )
                } else if (itemType == "systemInfoOS") {
                    // systemInfoOS is matched before previewTypes, and its task is cast to a
                    // suspend block so launch accepts it. No container or image visibility is set
                    // here for this type.
                    scope.launch(block = GridSystemInfoTask(db, binding, widget, adapter, null) as suspend CoroutineScope.() -> Unit)
                } else if (WidgetTypes.previewTypes.contains(itemType)) {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.updateSizePartial(null, previewContainer.height, 1)
                    previewImage.visibility = View.INVISIBLE
                    val styleEntity = db.widgetStyleDao().findById(widget.styleId)
                    renderWidgetPreview(
                        adapter.context, widget.type, widget.key, previewContainer,
                        styleEntity?.style ?: defaultStyle, styleEntity?.color, null, content, null, null, 416,
                    )
                } else if (itemType == "mbti") {
                    scope.launch { MbtiPreviewJob(binding, db, widget).execute() }
                } else if (itemType == "skyline-clock") {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    // Skyline and digital clock previews show the container, hide the static
                    // image, and then render in coroutines that also receive the adapter.
                    scope.launch { WidgetNotifyJob(db, binding, widget, adapter).execute() }
                } else if (itemType == "digital-clock") {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    scope.launch { WidgetDataLoader(db, binding, widget, adapter).load() }
                } else if (itemType == "moon") {
                    scope.launch { MoonPreviewRenderer(binding, db, widget).render() }
                } else {
                    previewContainer.visibility = View.GONE
                    previewImage.visibility = View.VISIBLE
                    val crop = CenterCrop()
                    // Unlike the list fallback, the grid fallback adds a 1dp border in black_ar10
                    // around the 10dp rounded corners.
                    val border = RoundedCornersTransformation(
                        BaseHelper.dipIntToFloat(adapter.context, 10),
                        borderWidth = BaseHelper.dipIntToPx(adapter.context, 1),
                        borderColor = adapter.context.getColor(R.color.black_ar10),
                    )
                    val previewImg = data?.config?.previewImg
                    AppUtils.loadImage(previewImage, previewImg, PreviewOptionsLambda(crop, border, 1))
                }
                val name = widget.customName ?: data?.name ?: ""
                binding.nameText.text = name + " " + widget.id
                // Trailing 1 marks the grid bind for MyWidgetLambda, and the remove and root
                // clicks below are cases 8 and 9.
                ViewClicks.setClickAction(actionButton, MyWidgetLambda(data, binding, adapter, widget, 1))
                ViewClicks.setClickAction(removeButton, WidgetActionLambda(adapter, db, 8, widget))
                if (mode != "type_add") {
                    ViewClicks.setClickAction(binding.root, WidgetActionLambda(data, adapter, 9, widget))
                }
                Unit
            }
            // Single selection for the grid adapter, with the same steps as case 3: clear all,
            // mark the clicked position, report and redraw.
            7 -> {
                val adapter = first as MyWidgetGridAdapter
                val widget = second as MyWidget
                val holder = third as SimpleBindingViewHolder<*>
                it as View
                adapter.items.forEachIndexed { index, item ->
                    (item as Selectable).selected = index == holder.layoutPosition
                }
                adapter.onSelect.invoke(widget)
                adapter.notifyDataSetChanged()
                Unit
            }
            // Remove click for the grid adapter: same confirm dialog as case 4, with
            // RemoveWidgetLambda built with trailing 1.
            8 -> {
                val adapter = first as MyWidgetGridAdapter
                val db = second as AppDb
                val widget = third as MyWidget
                it as View
                val context = adapter.context
                val title = adapter.context.getString(R.string.my_widget_item_remove_dialog_title)
                val content = adapter.context.getString(R.string.my_widget_item_remove_dialog_content)
                DialogHelper.showConfirmDialog(context, title, content, onConfirm = RemoveWidgetLambda(db, widget, 1))
                Unit
            }
            // Grid root click: opens the setting screen for this widget id only when an explore
            // item was found at bind time.
            9 -> {
                val data = first as ExploreItemData<*>?
                val adapter = second as MyWidgetGridAdapter
                val widget = third as MyWidget
                it as View
                if (data != null) {
                    openWidgetSettingActivity(adapter.context, data, widget.id)
                }
                Unit
            }
            // Large variant. Unlike cases 2 and 6, it sets the name, clicks and a static preview
            // image first, and only then lets type-specific branches choose between the image and
            // the container.
            10 -> {
                val selectable = first as Selectable
                val adapter = second as MyWidgetLargeAdapter
                val holder = third as SimpleBindingViewHolder<*>
                val binding = it as MyWidgetLargeItemBinding
                val removeButton = binding.removeButton
                val selectArea = binding.selectArea
                val previewContainer = binding.previewContainer
                val previewImage = binding.previewImage
                val widget = selectable.value as MyWidget
                val db = WidgetRepository.getInstance().db
                val type = widget.type
                val content: String = if (type == "film-music") {
                    db.filmMusicDao().findById(widget.id)?.content ?: ""
                } else if (type == "ipod-music") {
                    db.ipodMusicDao().findById(widget.id)?.content ?: ""
                } else {
                    ""
                }
                val data = ExploreRepository.getInstance().findItem(widget.type, widget.key, content)
                val name = widget.customName ?: data?.name ?: ""
                binding.nameText.text = name + " " + widget.id
                val mode = adapter.mode
                val scope = adapter.scope
                // The select area is shown in every mode except "type_query", and its click is
                // case 11.
                selectArea.visibility = if (mode != "type_query") View.VISIBLE else View.GONE
                ViewClicks.setClickAction(selectArea, WidgetActionLambda(adapter, widget, 11, holder))
                // queryMark and the remove button use GONE rather than INVISIBLE here, so outside
                // query mode they take no space in the large card.
                binding.queryMark.visibility = if (mode == "type_query") View.VISIBLE else View.GONE
                removeButton.visibility = if (mode == "type_query") View.VISIBLE else View.GONE
                ViewClicks.setClickAction(binding.actionButton, MyWidgetLambda(data, binding, adapter, widget, 2))
                val crop = CenterCrop()
                val border = RoundedCornersTransformation(
                    BaseHelper.dipIntToFloat(adapter.context, 18),
                    borderWidth = BaseHelper.dipIntToPx(adapter.context, 1),
                    borderColor = adapter.context.getColor(R.color.black_ar10),
                )
                // sharedAlbumEntry items use a bundled drawable. Every other item uses the explore
                // config's previewImg, so preview can be a resource id, that value, or null.
                val preview: Any? = if (data?.widgetType == "sharedAlbumEntry") {
                    R.drawable.ill_widget_shared_album_preview
                } else {
                    data?.config?.previewImg
                }
                // This load runs for every type with 18dp corners and a 1dp border, before the
                // branches below decide which of image and container stays visible.
                AppUtils.loadImage(previewImage, preview, PreviewOptionsLambda(crop, border, 3))
                if (mode != "type_add") {
                    ViewClicks.setClickAction(binding.root, WidgetActionLambda(data, adapter, 12, widget))
                }
                ViewClicks.setClickAction(removeButton, WidgetActionLambda(adapter, db, 13, widget))
                val itemType = widget.type
                // audio-photo observes this widget's photo rows with the hub activity's current
                // fragment as lifecycle owner. If the context is not a FragHubActivity or it has
                // no fragment, no observer is added.
                if (itemType == "audio-photo") {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    val styleEntity = db.widgetStyleDao().findById(widget.styleId)
                    val activity = adapter.context as? FragHubActivity
                    if (activity != null) {
                        val owner = activity.fragment
                        if (owner != null) {
                            val photos = db.photoDao().observeById(widget.id)
                            photos.observe(owner, ObserverAdapter(MyWidgetLambda(adapter, widget, binding, styleEntity), 0))
                        }
                    }
                } else if (itemType == "folder") {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    val styleEntity = db.widgetStyleDao().findById(widget.styleId)
                    val icons = runBlocking(EmptyCoroutineContext) { WidgetItemQuery(db, widget).query() } as FolderIcons
                    renderWidgetPreview(
                        adapter.context, widget.type, widget.key, previewContainer,
                        styleEntity?.style ?: defaultStyle, styleEntity?.color, icons, null, null, null, 448,
                    )
                } else if (WidgetTypes.previewTypes.contains(itemType)) {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    val styleEntity = db.widgetStyleDao().findById(widget.styleId)
                    val color = styleEntity?.color
                    val extra = widget.extra
                    renderWidgetPreview(
                        adapter.context, widget.type, widget.key, previewContainer,
                        styleEntity?.style ?: defaultStyle, color, null, extra ?: "", null, null, 416,
                    )
                } else if (itemType == "mbti") {
                    scope.launch { MbtiPreviewRenderer(binding, db, widget).render() }
                } else if (itemType == "moon") {
                    scope.launch { MoonWidgetPreviewJob(binding, db, widget).execute() }
                } else if (itemType == "photo") {
                    // photoRef starts empty and is handed to the observer lambda, which can keep a
                    // value in it across emissions of the photo rows.
                    val photoRef = Ref.ObjectRef<Any?>()
                    val photoCrop = CenterCrop()
                    // Same 18dp rounded corners and 1dp black_ar10 border as the static preview
                    // above, built as fresh objects for the photo observer.
                    val photoBorder = RoundedCornersTransformation(
                        BaseHelper.dipIntToFloat(adapter.context, 18),
                        borderWidth = BaseHelper.dipIntToPx(adapter.context, 1),
                        borderColor = adapter.context.getColor(R.color.black_ar10),
                    )
                    // As in audio-photo, the observer is added only when the context is a
                    // FragHubActivity with a current fragment.
                    val activity = adapter.context as? FragHubActivity
                    if (activity != null) {
                        val owner = activity.fragment
                        if (owner != null) {
                            val photos = db.photoDao().observeById(widget.id)
                            photos.observe(owner, ObserverAdapter(MyWidgetLambda(photoRef, binding, photoCrop, photoBorder, 4), 0))
                        }
                    }
                } else if (itemType == "skyline-clock") {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    // Skyline and digital clock use tasks that receive the adapter and binding and
                    // run on the adapter's scope.
                    scope.launch(block = LargeSkylineClockTask(db, widget, adapter, binding, null))
                } else if (itemType == "digital-clock") {
                    previewContainer.visibility = View.VISIBLE
                    previewImage.visibility = View.INVISIBLE
                    scope.launch(block = LargeDigitalClockTask(db, widget, adapter, binding, null))
                } else {
                    // Fallback for every other type: hide the container and show the static image
                    // loaded above.
                    previewContainer.visibility = View.GONE
                    previewImage.visibility = View.INVISIBLE
                    previewImage.visibility = View.VISIBLE
                }
                Unit
            }
            // Single selection for the large adapter, with the same steps as case 3.
            11 -> {
                val adapter = first as MyWidgetLargeAdapter
                val widget = second as MyWidget
                val holder = third as SimpleBindingViewHolder<*>
                it as View
                adapter.items.forEachIndexed { index, item ->
                    (item as Selectable).selected = index == holder.layoutPosition
                }
                adapter.onSelect.invoke(widget)
                adapter.notifyDataSetChanged()
                Unit
            }
            // Large root click: opens the setting screen only when an explore item was found at
            // bind time.
            12 -> {
                val data = first as ExploreItemData<*>?
                val adapter = second as MyWidgetLargeAdapter
                val widget = third as MyWidget
                it as View
                if (data != null) {
                    openWidgetSettingActivity(adapter.context, data, widget.id)
                }
                Unit
            }
            // Remove click for the large adapter: same confirm dialog, with RemoveWidgetLambda
            // built with trailing 2.
            13 -> {
                val adapter = first as MyWidgetLargeAdapter
                val db = second as AppDb
                val widget = third as MyWidget
                it as View
                val context = adapter.context
                val title = adapter.context.getString(R.string.my_widget_item_remove_dialog_title)
                val content = adapter.context.getString(R.string.my_widget_item_remove_dialog_content)
                DialogHelper.showConfirmDialog(context, title, content, onConfirm = RemoveWidgetLambda(db, widget, 2))
                Unit
            }
            // Notification click: hides the panel first, then fires the notification's pending
            // intent. If sending throws, it launches the app by the notification's package name
            // instead.
            16 -> {
                val panel = first as NotificationPanel
                val data = second as NotificationData
                val service = third as Service
                it as View
                panel.hideNotification()
                val pendingIntent = data.pendingIntent
                if (pendingIntent != null) {
                    // runCatching catches any throwable from send, such as
                    // PendingIntent.CanceledException for a cancelled intent, so the fallback
                    // launch runs instead of the exception propagating.
                    val error = runCatching { pendingIntent.send() }.exceptionOrNull()
                    if (error != null) {
                        launchApp(service, data.packageName)
                        error.printStackTrace()
                    }
                    // The notification is removed from the notifier's items whether sending
                    // succeeded or failed, but only when it had a pending intent; without one the
                    // panel is just hidden.
                    val store = panel.notifier
                    if (store != null) {
                        store.items.remove(data)
                    }
                }
                Unit
            }
            // Island toggle click: vibrates, flips the global islandEnabled flag and refreshes the
            // panel's play state view.
            17 -> {
                val service = first as Service
                val panel = second as NotificationPanel
                val binding = third as NotificationPanelBinding
                it as View
                GlideImageEngine.vibrate(service)
                val wasEnabled = IslandLauncher.islandEnabled
                IslandLauncher.islandEnabled = !wasEnabled
                // Turning the island off also clears NotificationPanel.isEnabled; turning it on
                // leaves that flag as it was.
                if (wasEnabled) {
                    NotificationPanel.isEnabled = false
                }
                panel.updatePlayState(binding)
                Unit
            }
            20 -> onFriendButtonClick(it)
            23 -> loadPyramidPromotion(it)
            27 -> loadVehicles(it)
            else -> saveLoginData(it)
        }
    }

    /**
     * Case 23: requests promotion data for the goods item's id and platform type and maps each
     * response. It passes each result to a callback holding the activity and the request, and
     * calls onFinish when the stream ends. The returned DisposableEffectResult disposes the
     * subscription; because doFinally also runs on disposal, onFinish runs whether the request
     * completes, errors or is cancelled.
     */
    private fun loadPyramidPromotion(request: Any?): Any {
        val goodsRequest = this.first as PyramidGoodsRequest
        val activity = this.second as Activity
        val onFinish = this.third as Function0<*>
        val itemId = goodsRequest.itemId
        val platformType = goodsRequest.platformType
        val builder = ApiClient.getRequest(
            PyramidGoodsPromotionResponse::class.java,
            "/1.0/widget-pyramid/goods/promotion",
        )
        // addParam takes the value first and the parameter name second.
        builder.addParam(itemId, "id")
        builder.addParam(platformType, "platformType")
        val observable = builder.asFlow()
        val mapper = DelegatingAdapter(ExploreActionHandler(19), 9)
        val mapped = observable.map(mapper)
        val onNext = CallbackAdapter(Callback2(29, activity, goodsRequest), 19)
        val withResult = mapped.doOnNext(onNext)
        val finallyAction = Action { onFinish.invoke() }
        val disposable = withResult.doFinally(finallyAction).subscribe()
        return object : DisposableEffectResult { override fun dispose() { disposable.dispose() } }
    }

    /**
     * Last step of the login chain, reached as case 28 from loadVehicles. It combines the token,
     * the user info of the earlier login data and the first vehicle into new login data. It sets
     * this in ConfigHolder and writes it as JSON to preferences, then calls onDone.
     */
    private fun saveLoginData(it: Any?): Any {
        val tokenData = this.first as FawvwLoginTokenData
        val loginData = this.second as FawvwLoginData
        val onDone = this.third as ActionRunner
        val vehicles = it as FawvwVehiclesData
        val userInfo = loginData.userInfo
        // An empty vehicle list gives an empty-string vehicle instead of failing.
        val vehicle = vehicles.userVehicles.vehicle.firstOrNull()
        val newData = FawvwLoginData(tokenData, vehicle ?: "", userInfo)
        ConfigHolder.fawVwLogin = newData
        val json = JsonUtil.toJson(newData)
        // The in-memory ConfigHolder value is set before the preferences write, so both hold the
        // same data by the time onDone runs.
        PreferenceKeys.carDataFawvwLogin.write(json)
        onDone.invoke()
        return Unit
    }

    /**
     * Case 27: takes the token delivered as the argument and fetches the user's vehicles with its
     * access token. On each result it runs a case 28 instance holding the token, the login data
     * and onDone, which lands in saveLoginData; errors go to a separate handler.
     */
    private fun loadVehicles(it: Any?): Any {
        val screen = this.first as CarLoginFragment
        val loginData = this.second as FawvwLoginData
        val onDone = this.third as ActionRunner
        val tokenData = it as FawvwLoginTokenData
        screen.viewModel
        val accessToken = tokenData.access_token
        // decorateFlow receives the fragment's root context along with the vehicle request.
        val request = DeviceUtils.decorateFlow(AuthRequests.fetchUserVehicles(accessToken), screen.rootContext)
        val onNext = DispatchCallback(WidgetActionLambda(tokenData, loginData, 28, onDone), 3)
        val withVehicles = request.doOnNext(onNext)
        withVehicles.doOnError(DispatchCallback(Continuation(6), 4)).subscribe()
        return Unit
    }

    /**
     * Case 20, friend button. For an existing friend it asks for confirmation and runs
     * ActionRunner 15 on confirm. Otherwise item.isSelected chooses between applying for
     * friendship and approving a request.
     */
    private fun onFriendButtonClick(it: Any?): Any {
        val user = this.first as User
        val view = this.second as TextView
        val item = this.third as FriendItemBinder
        it as View
        if (user.isFriend) {
            val context = view.context
            val title = view.context.getString(R.string.text_confirm)
            val content = view.context.getString(R.string.dialog_remove_friend_ask)
            DialogHelper.showConfirmDialog(context, title, content, onConfirm = { ActionRunner(15, user, view).invoke() })
        } else {
            // false posts to /v1/friends/apply with a User response, and true posts to
            // /v1/friends/approve with a SuccessResponse; both send the user's id as userId.
            val pendingApproval = item.isSelected
            if (!pendingApproval) {
                val id = user.id
                val builder = ApiClient.post("/v1/friends/apply", User::class)
                builder.addParam(id, "userId")
                val observable = builder.asFlow()
                val onNext = CallbackAdapter(Callback2(22, view, item), 8)
                val disposable = observable.doOnNext(onNext).subscribe()
                // autoDispose ties the subscription to the activity taken from the view's context.
                // The cast throws ClassCastException if the view is not hosted in an
                // AppCompatActivity.
                DeviceUtils.autoDispose(disposable, view.context as AppCompatActivity)
            } else {
                val id = user.id
                val builder = ApiClient.post("/v1/friends/approve", SuccessResponse::class)
                builder.addParam(id, "userId")
                val observable = builder.asFlow()
                val onNext = CallbackAdapter(FriendActionHandler(user, view), 9)
                val disposable = observable.doOnNext(onNext).subscribe()
                // Same lifetime binding as the apply request, so the approve call is disposed
                // along with the hosting activity.
                DeviceUtils.autoDispose(disposable, view.context as AppCompatActivity)
            }
        }
        return Unit
    }
}
