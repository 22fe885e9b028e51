/*
 * Routes many unrelated UI and data callbacks through one function object. invoke branches on
 * caseIdx, casts first, second and the argument p1 to the types that branch expects, and acts on
 * them. The branches bind list rows and dialog text, build styled text through SpanBuilder, update
 * Compose state, LiveData and lifecycle observers, write a preference, forward values into a
 * channel and open promotion links. The constructor accepts Any?, so nothing checks the types when
 * the object is built; a wrong type only fails with ClassCastException when invoke runs that
 * branch. Most branches return Unit; a few return a view, a channel result or an observer handle.
 */
package app.drink

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.bradalor.birth.R

import io.belvinor.android.box.base.CustomDialogView
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.HealthCodeResult
import io.belvinor.android.box.data.PyramidGoods
import io.belvinor.android.box.data.PyramidGoodsPromotion
import io.belvinor.android.box.data.SharedAlbumItemData
import io.belvinor.android.box.data.SharedAlbumResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.pyramid.PyramidGoodsRequest
import io.belvinor.android.box.pyramid.PyramidJumpActivity
import io.belvinor.android.box.ui.obrenia.ObreNiaCardView
import io.belvinor.android.box.ui.birth.BirthAnimationActivity
import io.belvinor.android.box.view.DragVerticalView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import app.accessibility.ActionRunner
import app.accessibility.StringLogMessage
import app.accessibility.WidgetActionLambda
import app.obrenia.ui.AppIconItem
import app.obrenia.ui.SummaryResult
import app.birth.action.ExploreClickListener
import app.birth.action.ExploreItemProvider
import app.birth.ui.BirthStateAwaiter
import app.birth.util.getContextColor
import app.album.publish.AlbumItemPresenter
import app.album.publish.AlbumLogMessage
import app.album.publish.AlbumViewModel
import app.album.publish.FriendItemBinder
import org.greenrobot.eventbus.EventBus
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys as SPreference
import app.dispatch2.RunnableTask
import app.glide.avatar.AvatarImageOptions
import app.glide.binder.RoundedCornerBinder
import page.PageType
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.selector2.SelectorInfo
import app.session.AlbumItemWrapper
import app.settings.AdvancedSettingsFragment
import app.settings.SettingsFragment
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.standby.DisposableObserverResult
import app.standby.StandbyMapper
import app.enums.AppActionHandler as ContentInfoBuilder
import app.enums.WidgetActionHandler as PageInfoBuilder
import app.track.EventReporter
import app.trade.InitState
import app.trade.InitStatus
import app.trade.TradeInitCallback
import app.ui.binding.ConstraintImageTwoTextBinding
import app.ui.binding.ConstraintTwoImageTextBinding
import app.ui.binding.ListBinding
import app.ui.binding.LoadingCheckBinding
import app.ui.binding.SettingsBinding
import app.ui.binding.SettingsBinding4
import app.ui.binding.TwoImageBinding
import app.ui.binding.VariantLayoutBinding
import app.util.date.DateUtils
import app.viewmodel.collect.ExploreWidgetViewModel
import app.errors.takeIfVisible
import app.widget.binding.WidgetBinding
import app.widget.data.WidgetDraft
import app.widget.data.WidgetThemeType
import app.widget.data.SystemInfoOSWidgetDbData
import app.widget.preview.CheckableItemDelegate
import app.widget.preview.SystemInfoPreviewJob
import app.widget2.WidgetFragment
import app.widgetinfo.WidgetInfoBuilder
import app.purchase.product.PurchaseProduct
import app.music.notification.TrackEventAction
import app.widget4.AppUsageItem
import app.widget4.DialogTextAction
import app.widget4.DialogUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper
import app.widget4.getViewColor
import app.widget4.AppUtils as ClickUtils

// Shared one-argument callback; caseIdx selects the behaviour, first and second are the captured values.
class Callback2(_caseIdx: Int, _first: Any?, _second: Any?) : (Any?) -> Any? {
    /**
     * Chooses the branch of invoke. Values with no branch of their own (for example 11, 16, 17, or
     * anything above 27 or below 0) fall into the promotion-link branch at the end.
     */
    @JvmField val caseIdx: Int = _caseIdx
    /**
     * First captured value. Its type differs per branch: a view, a view model, a fragment, a list
     * or a lambda.
     */
    @JvmField val first: Any? = _first
    /**
     * Second captured value. It is cast independently of first, so each pair must match what the
     * chosen branch expects.
     */
    @JvmField val second: Any? = _second

    /**
     * p1 is the runtime argument. Some branches ignore it (27, 19, 9, 3, 2, 1), while others treat
     * it as a binding, a SpanBuilder, a list or an index. The result is Unit except for branches
     * 26, 13 and 12.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIdx) {
            27->{
                val view = first as TextView
                val item = second as ExploreDefaultEntryItemData
                // Converts the default entry into ExploreItemData before opening the purchase flow
                // with the text view's context.
                WidgetHelper.openPurchaseVip(view.context, item.toExploreItemData())
                return Unit
            }
            26->{
                val summaryResult = first as SummaryResult
                val viewStateValue = second as MutableState<Any?>
                // p1 supplies the context, so the card is created fresh on each call. The same
                // instance is stored in the state and returned, so the caller and the state refer
                // to one view.
                val result = ObreNiaCardView(p1 as Context).also {
                    it.setData(summaryResult.data)
                    viewStateValue.value = it
                }
                return result
            }
            25->{
                val useSpan = first as ObreNiaCardView
                // Only the size of this list is used; its elements are never read.
                val counts = second as List<Any?>
                val _this = p1 as SpanBuilder
                _this.addSpan(useSpan.context.getString(R.string.summary_view_use_app_count_text_1), null)
                // Inserts the count padded with spaces between the two text parts; three entries
                // give " 3 ". This middle span is marked bold.
                _this.spans.add(SpanConfig(" ${counts.size} ").also{
                    it.start = 10
                    it.bold = true
                })
                _this.addSpan(useSpan.context.getString(R.string.summary_view_use_app_count_text_2), null)
                return Unit
            }
            24->{
                val appIconItem = first as AppIconItem
                val mSummaryData = second as AppUsageItem
                // Only the first image of the binding receives the icon.
                val imageView = (p1 as TwoImageBinding).first
                val context = appIconItem.context
                val packageManager = context.packageManager
                // Fall back to the app's own icon when the package is not installed
                val appIcon: Drawable = try {
                    packageManager.getApplicationIcon(mSummaryData.packageName)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    context.resources.getDrawable(R.drawable.ic_main_box)
                }
                // The icon is drawn with a corner radius of 2f, whether it comes from the package
                // manager or from the fallback.
                AppUtils.loadImageWithOptions(imageView, appIcon, RoundedCornerBinder(radius = 2f))
                return Unit
            }
            23->{
                val viewModel = second as AlbumViewModel
                val response = p1 as SharedAlbumResponse
                // A null first marks a fresh load, so the list is replaced; otherwise the new
                // items are appended.
                if (first == null){
                    viewModel.liveData.value = response.items
                } else {
                    (viewModel.liveData.value as MutableList<Any?>?)?.addAll(response.items)
                }
                return Unit
            }
            22->{
                val view = first as TextView
                val friendBinder = second as FriendItemBinder
                // Runs after a friend application has been sent: shows a toast, then switches the
                // button text to the applied label.
                ToastUtils.showToast(view.context.getString(R.string.toast_friends_apply_send))
                view.text = view.context.getString(R.string.album_friends_applyed)
                // The text and border colours follow the row's checked state: dark_brown when
                // checked, white_50 otherwise.
                view.setTextColor(view.getViewColor(if (friendBinder.isChecked) R.color.dark_brown else R.color.white_50))
                view.background = GlideImageEngine.createRoundedDrawable(
                    R.color.transparent, if (friendBinder.isChecked) R.color.dark_brown else R.color.white_50, 18f, 1f
                )
                return Unit
            }
            21->{
                val friendBinder = first as FriendItemBinder
                val mSelectedUserId = second as User
                val viewHolder = p1 as ConstraintImageTwoTextBinding
                run {
                    // A checked row gets the light color_F8F8F8 background with dark_brown title
                    // text; an unchecked row gets color_262626 with white text. Both use a 12f
                    // corner radius and no border.
                    if (friendBinder.isChecked){
                        viewHolder.rootLayout.background = GlideImageEngine.createRoundedDrawable(R.color.color_F8F8F8,0, 12f, 0.0f)
                        viewHolder.firstText.setTextColor(friendBinder.context.getContextColor(R.color.dark_brown))
                    }else {
                        viewHolder.rootLayout.background = GlideImageEngine.createRoundedDrawable(R.color.color_262626,0, 12f, 0.0f)
                        viewHolder.firstText.setTextColor(friendBinder.context.getContextColor(R.color.white))
                    }
                    // A user without an avatar URL passes an empty string to the loader.
                    AppUtils.loadImageWithOptions(viewHolder.imageView , mSelectedUserId.avatar?.picUrl?:"", AvatarImageOptions())
                    viewHolder.firstText.text = mSelectedUserId.nickname
                    // The action label follows a fixed order: friends get the remove label;
                    // non-friends get the add label, or the agree label when the binder is
                    // selected.
                    viewHolder.secondText.text = if (mSelectedUserId.isFriend){viewHolder.secondText.context.getString(R.string.album_search_action_remove)}
                    else {
                        if (!friendBinder.isSelected){viewHolder.secondText.context.getString(R.string.album_search_action_add)}
                        else{viewHolder.secondText.context.getString(R.string.album_search_action_agree)}
                    }
                    // Friends get an outlined button (border only, 1f width, 18f radius).
                    // Non-friends get a filled box_brown button. The outline colour follows the
                    // checked state.
                    if(friendBinder.isChecked) {
                        viewHolder.secondText.setTextColor(viewHolder.secondText.getViewColor(if (mSelectedUserId.isFriend) R.color.dark_brown else R.color.white))
                        viewHolder.secondText.background =
                            if (mSelectedUserId.isFriend) GlideImageEngine.createRoundedDrawable(
                                R.color.transparent, R.color.dark_brown, 18f, 1f
                            ) else GlideImageEngine.createRoundedDrawable(
                                R.color.box_brown, 0, 18f, 0.0f
                            )
                    }else{
                        viewHolder.secondText.setTextColor(viewHolder.secondText.getViewColor(if (mSelectedUserId.isFriend) R.color.white_50 else R.color.white))
                        viewHolder.secondText.background =
                            if (mSelectedUserId.isFriend) GlideImageEngine.createRoundedDrawable(
                                R.color.transparent, R.color.white_50, 18f, 1f
                            ) else GlideImageEngine.createRoundedDrawable(
                                R.color.box_brown, 0, 18f, 0.0f
                            )
                    }
                    ClickUtils.setTouchFeedback(viewHolder.secondText)
                    // Each bind installs a new click action that carries the user, the label view
                    // and the binder, tagged 20.
                    ClickUtils.setClickAction(viewHolder.secondText, WidgetActionLambda(mSelectedUserId, viewHolder.secondText, 20, friendBinder))
                }
                return Unit
            }
            20->{
                val sender = first as SharedAlbumItemData
                val _this = second as AlbumItemPresenter
                val builder = p1 as SpanBuilder
                // Builds a three-part line: the creator's nickname, the publish tip padded with
                // spaces, then the creation time formatted relative to now.
                builder.addSpan(sender.creator.nickname, null)
                builder.spans.add(SpanConfig(" ${_this.getString(R.string.album_photo_publish_tips)} ").also{
                    // The tip part gets the white_50 colour stored in end, the same way the
                    // purchase texts below colour their middle part.
                    it.end = _this.rootContext.getColor(R.color.white_50)
                })
                builder.addSpan(DateUtils.formatRelativeTime(sender.createdAt.time), null)
                return Unit
            }
            19->{
                val sender = first as TextView
                val res = second as SharedAlbumItemData
                // After a successful delete, shows a toast and posts the deleted item, wrapped, on
                // the default EventBus for any registered subscriber.
                ToastUtils.showToast(sender.context.getString(R.string.text_delete_success))
                val event = AlbumItemWrapper(res)
                EventBus.getDefault().post(event)
                return Unit
            }
            18->{
                val pageType = first as String
                val mRelatedWidgetThemeType = second as WidgetThemeType
                val eventReporter = p1 as EventReporter
                // Fills the reporter's three init fields. The page builder gets the captured page
                // type and the widget builder gets the captured theme type, each with its own
                // fixed tag.
                eventReporter.contentInfoInit = ContentInfoBuilder(5)
                eventReporter.pageInfoInit = PageInfoBuilder(pageType, 9)
                eventReporter.widgetInfoInit = WidgetInfoBuilder(mRelatedWidgetThemeType, 22)
                return Unit
            }
            15->{
                val list = first as List<HealthCodeResult>
                val onClick3 = second as (Any?, Any?, Any?) -> Any?
                val c = p1 as Int
                // p1 is an index into the captured list. The callback receives the index, that
                // item's otherAppName and the item itself. An index outside the list throws
                // IndexOutOfBoundsException.
                onClick3.invoke(c, list.get(c).otherAppName, list.get(c))
                return Unit
            }
            14->{
                val key = first as String
                // The callback receives the selected value, or an empty string when nothing was
                // found.
                val onImageSelectedCB = second as (Any?) -> Any?
                val mExploreTitle = p1 as Map<String, Any?>?
                val selected = mExploreTitle?.get(key) as String?
                ConfigHolder.cachedCarImage = selected
                // Looks up key in the nullable map p1. A null map, a missing key or a null value
                // clears the cached image and deletes the stored preference. A found value is
                // stored as JSON and kept in ConfigHolder.
                if (selected != null) SPreference.carImage.write(JsonParser.toJson(selected))
                else SPreference.carImage.delete()
                onImageSelectedCB.invoke(selected ?: "")
                return Unit
            }
            13->{
                val transform = first as (Any?) -> Any?
                val producerScope = second as ProducerScope<Any>
                val intent = p1 as Intent?
                if (intent != null) {
                    // A null intent, or a transform that returns null, sends nothing and returns
                    // null. Otherwise the result of trySend is returned, so the caller can see
                    // whether the channel accepted the value.
                    val value = transform(intent)
                    if (value != null) {
                        return producerScope.trySend(value)
                    }
                }
                return null
            }
            12->{
                val lifecycleOwner = first as LifecycleOwner
                val nameState = second as MutableState<Any?>
                // The observer is built around the state and added to the owner's lifecycle.
                val observer = app.standby.ResumedFlagObserver(nameState)
                lifecycleOwner.lifecycle.addObserver(observer)
                // Returns the owner and the observer wrapped together with tag 0, so the caller
                // keeps hold of the registration it created.
                return DisposableObserverResult(0, lifecycleOwner, observer)
            }
            10->{
                val binding = first as SettingsBinding4
                val view = second as SettingsFragment
                val items = p1 as List<Any>
                // The label and its layout are shown only when the list has items; an empty list
                // hides both.
                binding.label3.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
                binding.layout1.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
                // With a null holder the list is not passed on, but the visibility changes above
                // still apply.
                view.holder?.setList(items)
                return Unit
            }
            9->{
                val fragment = first as AdvancedSettingsFragment
                val binding = second as SettingsBinding
                // Nothing is cleared here; the cache action (ActionRunner case 8) runs only if the
                // user confirms the dialog.
                DialogUtils.showConfirmDialog(
                    fragment.rootContext,
                    fragment.rootContext.getString(R.string.advanced_setting_cache_confirm_title),
                    fragment.rootContext.getString(R.string.advanced_setting_cache_confirm_description),
                    onConfirm = { ActionRunner(8, binding, fragment).invoke() }
                )
                return Unit
            }
            7->{
                val activity = first as Activity
                val _this = second as PurchaseProduct
                val builder = p1 as SpanBuilder
                // The same three parts as the subscription text (case 8), ending with formatAmount().
                // The middle span is coloured box_orange.
                builder.addSpan(activity.getString(R.string.dialog_buy_vip_single_purchase_tips_1), null)
                // SpanConfig's end field carries the colour, so this middle part is drawn in
                // box_orange.
                builder.spans.add(SpanConfig(activity.getString(R.string.dialog_buy_vip_single_purchase_tips_2)).also{
                    it.end = activity.getColor(R.color.box_orange)
                })
                // The formatted amount is placed directly in front of the closing text, inside the
                // same span.
                builder.addSpan(_this.formatAmount() + activity.getString(R.string.dialog_buy_vip_single_purchase_tips_3), null)
                return Unit
            }
            8->{
                val _this = first as FragmentActivity
                val subType = second as PurchaseProduct
                val builder = p1 as SpanBuilder
                // Same three-part layout as case 7, using the subscription strings and the
                // activity's box_orange colour for the middle part.
                builder.addSpan(_this.getString(R.string.dialog_buy_vip_sub_tips_1), null)
                builder.spans.add(SpanConfig(_this.getString(R.string.dialog_buy_vip_sub_tips_2)).also{
                    it.end = _this.getColor(R.color.box_orange)
                })
                builder.addSpan(subType.formatAmount() + _this.getString(R.string.dialog_buy_vip_sub_tips_3), null)
                return Unit
            }
            6->{
                val vipHint = first as CheckableItemDelegate
                val subTitle3 = second as LoadingCheckBinding
                val data = p1 as SystemInfoOSWidgetDbData
                // The preview job runs in the delegate's selectionState scope. This branch returns
                // Unit at once, before the job has finished.
                vipHint.selectionState.launch{
                    SystemInfoPreviewJob(data, subTitle3).execute()
                }
                return Unit
            }
            5->{
                val view = first as WidgetFragment
                val presenter = second as ListBinding
                val widgetDrafts = p1 as List<WidgetDraft>
                // Logs the received drafts before binding them.
                AppUtils.logInfo(null, ActionRunner(5, view, widgetDrafts))
                // Picks the adapter by widget family. Any family other than large or medium,
                // including unknown values, uses the small adapter. Each draft is wrapped as an
                // unselected SelectorInfo.
                when(view.family){
                    "large"->{
                        view.largeAdapter.setList(widgetDrafts.map{SelectorInfo(it, false)})
                        // The empty layout and the list are mutually exclusive: zero drafts show
                        // only the empty layout, one or more show only the list.
                        presenter.emptyLayout.visibility = if (widgetDrafts.isEmpty()) View.VISIBLE else View.GONE
                        presenter.recyclerView.visibility = if (widgetDrafts.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    "medium"->{
                        view.mediumAdapter.setList(widgetDrafts.map{SelectorInfo(it, false)})
                        presenter.emptyLayout.visibility = if (widgetDrafts.isEmpty()) View.VISIBLE else View.GONE
                        presenter.recyclerView.visibility = if (widgetDrafts.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    "small"->{
                        view.smallAdapter.setList(widgetDrafts.map{SelectorInfo(it, false)})
                        presenter.emptyLayout.visibility = if (widgetDrafts.isEmpty()) View.VISIBLE else View.GONE
                        presenter.recyclerView.visibility = if (widgetDrafts.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    else->{
                        view.smallAdapter.setList(widgetDrafts.map{SelectorInfo(it, false)})
                        presenter.emptyLayout.visibility = if (widgetDrafts.isEmpty()) View.VISIBLE else View.GONE
                        presenter.recyclerView.visibility = if (widgetDrafts.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
                return Unit
            }
            4->{
                val card = first as ExploreItemData<*>
                val onClick2 = second as ExploreItemProvider
                run {
                    val binding = p1 as ConstraintTwoImageTextBinding
                    val cl = binding.rootLayout
                    val smallImage = binding.firstImage
                    val largeImage = binding.secondImage
                    val title = binding.titleText
                    // Auto-sizes the title between 2 and 11 in steps of 1. Unit 2 is
                    // TypedValue.COMPLEX_UNIT_SP.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(title, 2, 11, 1, 2)
                    title.text = card.name
                    // Small and large widgets use the large image and medium widgets use the small
                    // image. A card that is none of these hides both images, yet its preview is
                    // still loaded into the small image below.
                    largeImage.visibility = if (card.isSmallWidget || card.isLargeWidget) View.VISIBLE else View.GONE
                    smallImage.visibility = if (card.isMediumWidget) View.VISIBLE else View.GONE

                    // The set is cloned from the current layout so that only the container ratio
                    // changes. Without applyTo the edit would have no effect.
                    val constraint = ConstraintSet().also {
                        it.clone(cl)
                        if(card.isSmallWidget || card.isLargeWidget) {
                            // Fixes the height from the width. A 300-pixel-wide small card becomes
                            // 300 high; a large card becomes 300×345/329, about 315 high.
                            it.setDimensionRatio(R.id.layContainer, if (card.isSmallWidget) "h,1:1" else "h,329:345")
                            ExploreItemProvider.loadPreviewImage(card, largeImage)
                        }else{
                            // Medium and any other card get a 2:1 container, so a width of 300
                            // gives a height of 150.
                            it.setDimensionRatio(R.id.layContainer, "h,2:1")
                            ExploreItemProvider.loadPreviewImage(card, smallImage)
                        }
                    }
                    constraint.applyTo(cl)

                    // Both images share one action built from the provider and the card; the
                    // listeners pass 0 for the large image and 1 for the small image.
                    val onClick = ActionRunner(4, onClick2, card)
                    ClickUtils.setClickAction(largeImage, ExploreClickListener(onClick, 0))
                    ClickUtils.setClickAction(smallImage, ExploreClickListener(onClick, 1))
                }
                return Unit
            }
            3->{
                val result = run {
                    val get = first as DialogTextAction
                    val load = second as VariantLayoutBinding
                    // Passes the current text of the input field to the action. If secondaryLayout
                    // is not an AppCompatEditText, the cast throws ClassCastException.
                    get.invoke(load.secondaryLayout.let {
                        it as AppCompatEditText
                    }.text.toString())
                    Unit
                }
                return result
            }
            2->{
                val result = run {
                    val aDialogView = first as CustomDialogView
                    val initLambda = second as VariantLayoutBinding
                    // Hands the typed text to the dialog's OK handler, with the same cast
                    // requirement on secondaryLayout as case 3.
                    aDialogView.onBtnOkClick.invoke(initLambda.secondaryLayout.let {
                        it as AppCompatEditText
                    }.text.toString())
                    Unit
                }
                return result
            }
            1->{
                val result = run {
                    val get = first as DialogTextAction
                    val load = second as VariantLayoutBinding
                    // Same steps as case 3: reads the input field's text and passes it to the
                    // captured action.
                    get.invoke(load.secondaryLayout.let {
                        it as AppCompatEditText
                    }.text.toString())
                    Unit
                }
                return result
            }
            0->{
                val viewModel = first as ExploreWidgetViewModel
                val viewStateValue = second as State<Any>
                val span = p1 as Int
                // Caps the requested span at the value held in the state. A request of 4 with a
                // state value of 2 updates the span to 2.
                viewModel.updateSpan(minOf(span, (viewStateValue.value as Number).toInt()))
                return Unit
            }

            else -> {
                val activity = first as Activity
                val request = second as PyramidGoodsRequest
                val promotion = p1 as PyramidGoodsPromotion
                // Only "TAOBAO" and "JD" are handled; any other platform type ends the branch
                // without doing anything.
                val platformType = request.platformType
                if (platformType == "TAOBAO") {
                    val promotionUrl = promotion.promotionUrl
                    // Wraps the promotion URL and the activity in a task that can run later, once
                    // the trade SDK is ready.
                    val task = RunnableTask(29, activity, promotionUrl)
                    val pendingTasks = InitState.pending
                    val stateRef = InitState.state
                    // A null state, or one that is not an InitStatus, ends up in the empty else
                    // branch below, so the task is dropped.
                    val status: InitStatus? = stateRef.get() as InitStatus?
                    AppUtils.logDebug(SwitchRunnable(stateRef.get(), 5))
                    // Queue the task until the trade SDK is ready, starting its initialisation on first use
                    when (status) {
                        InitStatus.idle -> {
                            pendingTasks.add(task)
                            // Reading the state a second time stops asyncInit from being started
                            // when the state has already left idle since the first read.
                            if (stateRef.get() == InitStatus.idle) {
                                stateRef.set(InitStatus.initializing)
                                // The trade SDK is given the application context rather than the
                                // activity. TradeInitCallback receives the result of the
                                // initialisation.
                                AlibcTradeSDK.asyncInit(activity.applicationContext as Application, TradeInitCallback())
                            }
                        }
                        // While initialisation is still running, the task waits in the pending
                        // queue alongside any earlier ones.
                        InitStatus.initializing -> pendingTasks.add(task)
                        // Once initialisation has succeeded, the task runs at once instead of
                        // being queued.
                        InitStatus.success -> task.run()
                        else -> {}
                    }
                } else if (platformType == "JD") {
                    // Builds the deep-link parameters as JSON: the promotion URL, des set to "m"
                    // and category set to "jump". The JSON is placed in the query without URL
                    // encoding.
                    val tag = JSONObject().put("url", promotion.promotionUrl).put("des", "m").put("category", "jump").toString()
                    val jdUrl = "openapp.jdmobile://virtual?params=$tag"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jdUrl))
                    try {
                        // startActivity throws when no installed app can handle the link. The
                        // failure is logged with message 14 and nothing else happens.
                        activity.startActivity(intent)
                    }catch (t:Throwable){
                        AppUtils.logError(1, t, AlbumLogMessage(14))
                    }
                }
                return Unit
            }
        }
    }
}
