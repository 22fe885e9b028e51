/*
 * Runs one of about twenty small UI actions, chosen by a branch number, using four untyped slots.
 * The actions are permission-gated dialogs, guide-step handlers, VIP-gated navigation, dialog
 * construction and log-message builders. The secondary constructors only reorder their arguments
 * into the slots, so the order callers use differs by branch. `invoke` casts each slot to the type
 * that branch expects. The constructor and branch chosen must therefore agree on slot types, or
 * the cast throws `ClassCastException` when the action runs rather than when it is built. The
 * instance keeps no state of its own beyond the five constructor values.
 */
package app.standby

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.dialog.HomeWidgetKitGiveUpDialogView
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import io.belvinor.android.box.ui.vip.ui.SubscriptionContinuousProtocolDialogView
import io.belvinor.android.box.util.widget.hybrid.HybridUseBluetoothPopupParams
import io.belvinor.android.box.util.widget.hybrid.HybridUseLorlaZaParams
import io.belvinor.android.box.view.CustomCheckBox
import io.belvinor.android.box.widget.base.BaseCommonWidgetProvider
import app.lifeservice.ui.StateAction
import app.analytics.WidgetUtils
import app.enums.AnalyticsEvents as EventTracker
import app.birth.action.ExploreRepository
import app.bluetooth.DialogDismissAction
import app.bluetooth.popup.VideoUploadViewModel
import app.bluetooth.ui.GuideUiState
import app.bluetooth.ui.PictureSelectorAction
import app.bootstrap.ValueProvider
import app.bundle.bundleOf
import app.callbacks.DialogActionLambda
import app.accessibility.WidgetActionLambda
import app.charging.compose.DialogOkAction
import app.charging.compose.ExploreItemAction
import app.charging.compose.ExploreTypeMap
import app.charging.compose.GalleryPickerAction
import app.charging.guide.EventFilter
import app.lorlaZa.LorlaZaViewModel
import app.lorlaZa.UploadViewModel
import app.client.ApiClient
import app.coroutines.DispatcherHolder
import app.coroutines.CoroutineLauncher as TaskLauncher
import app.coroutines.SuspendBlock
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.launch
import app.data.store.PermissionDialogHelper
import app.dialog.BottomSheetPanel
import app.zentenix.ui2.ZenteNixGuideAction
import app.zentenix.ui2.ZenteNixSettingFragment
import app.zentenix.ui2.SettingTypeSwitchMap
import app.folder.coroutine.FolderWidgetViewModel
import app.fragment2.SystemInfoLogSupplier
import app.hybrid.handler.HybridActionHandler
import app.links.StoreChannel
import page.PageType
import app.permission.dialog.PermissionStep
import app.permission.state.PermissionViewModel
import app.photo.setting.SettingsValueSupplier
import app.purchase.product.VipPeriod
import app.push.core.ToastUtils
import app.selector.AppListParser
import app.selector.AppSelectorState
import app.sharemusic.ShowAppSelectorSheet2
import app.theme.WidgetSettingHandler
import com.ralrero.widgetbox.proto.WidgetInfo as PageRef
import app.ui.binding.DialogContentBinding
import app.ui.binding.WidgetKitGiveUpBinding
import app.ui.callback.CallbackLambda
import app.ui.components.GuideType as IndexedLabelSupplier
import app.ui.components.shouldShowRewardAd
import app.ui.distance.ShareFriendsViewModel
import app.ui.material.AudioPreviewCoroutine
import app.ui.plan.WidgetActionTask
import app.ui.vip.ProtocolDialogClickListener
import app.ui.vip.VipDialogCallback
import app.user.UserManager
import app.util7.AppHelper
import app.view.RxViewUtils as CheckBoxUtils
import app.pridero.ui.FocusAndSelectSuspendLambda
import app.widget.util.WidgetUtil
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DialogUtils
import app.widget4.GlideImageEngine.Companion as DrawableUtils
import app.widget4.createRoundedDrawable
import app.widget4.GiveUpDialogListener
import app.widget4.PermissionUtils
import app.widget4.WidgetHelper
import app.widget5.WidgetRegistry
import app.widget8.WidgetName
import app.widgetkit.GiveUpConfirmAction
import app.widgetkit.actions.GiveUpCancelAction

/**
 * Runs one of several captured UI actions, chosen by [branch], with up to four captured values.
 */
class DialogActionRunner private constructor(
  val branch: Int,
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?
) : Function0<Any?> {

  /**
   * Builds the branch-14 action. The context goes in `first`, the sheet in `second` and the two
   * state actions in `third` and `fourth`, which is exactly the order branch 14 casts them in.
   */
  constructor(
    context: Context, sheet: BottomSheetPanel, requestSettings: StateAction, requestAccessibility: StateAction
  ) : this(14, context, sheet, requestSettings, requestAccessibility)

  /**
   * Builds the branch-8 action. The scope is stored in `second` and the material in `third`,
   * swapped from the argument order, because branch 8 reads `third` as the material and `second`
   * as the scope.
   */
  constructor(
    material: MaterialData, coroutineScope: TaskScope, audioPlayer: kotlin.jvm.internal.Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>, context: Context
  ) : this(8, context, coroutineScope, material, audioPlayer)

  /**
   * Stores the context (passed second) in `first` and leaves the other slots in place. The caller
   * picks the branch, so the remaining values must match that branch's casts.
   */
  constructor(second: Any?, context: Context, third: Any?, fourth: Any?, branch: Int) : this(
    branch, context, second, third, fourth
  )

  /**
   * Argument order is `second`, `third`, `first`, `fourth`; only the third argument is moved, into
   * slot `first`.
   */
  constructor(second: Any?, third: Any?, first: Any?, fourth: Any?, branch: Int) : this(
    branch, first, second, third, fourth
  )

  /**
   * Stores the scope in `second`. This matches branches 19 and 21, which cast `second` to a
   * coroutine scope.
   */
  constructor(third: Any?, coroutineScope: TaskScope, first: Any?, fourth: Any?, branch: Int) : this(
    branch, first, coroutineScope, third, fourth
  )

  /**
   * Most branches return `Unit`. Branches 13, 17 and 20 return a formatted log string with no side
   * effects, and branch 21 returns a `Boolean`. Several branches leave early with `return Unit`
   * from inside nested checks.
   */
  override operator fun invoke(): Any? {
    return when (branch) {
      1 -> {
        val isGranted = second as Function0<Boolean>
        val activity = first as Context
        val viewModel = third as VideoUploadViewModel
        val applyPermission = fourth as Function0<Unit>
        // The contribute-type dialog appears only when the check returns true; otherwise the
        // branch does nothing. The dialog callback wraps the activity, view model and permission
        // action under code 25.
        if (isGranted.invoke()) {
          PermissionDialogHelper.showContributeTypeDialog(
            activity, "type_bluetooth", DialogActionLambda(activity, viewModel, 25, applyPermission)
          )
        }
        Unit
      }
      2 -> {
        val isGranted = second as Function0<Boolean>
        val activity = first as Context
        val prefsKey = third as String
        val logEvent = fourth as String
        // The returned value is not used, so the confirm dialog below is shown whatever the check
        // returns.
        isGranted.invoke()
        val title = activity.getString(
          R.string.bluetooth_headset_fault_detection_rebind_dialog_title
        )
        // The message is content part 1, then `prefsKey`, then content part 2. Confirming runs
        // `SystemInfoLogSupplier` with the event name and key under code 5.
        DialogUtils.showConfirmDialog(
          activity, title, activity.getString(
            R.string.bluetooth_headset_fault_detection_rebind_dialog_content_1
          ) + prefsKey + activity.getString(
            R.string.bluetooth_headset_fault_detection_rebind_dialog_content_2
          ), onConfirm = SystemInfoLogSupplier(logEvent, prefsKey, 5)::invoke
        )
        Unit
      }
      3 -> {
        val viewModel = second as LorlaZaViewModel
        val navigateToHome = third as Function1<ExploreItemAction, Unit>
        val activity = first as Context
        val state = fourth as State<GuideUiState>
        // first guide event that is not done yet
        val pendingType = state.value.events.firstOrNull { !it.hasDone }?.name
        // When every guide event is done, `pendingType` is null and the selector is -1, which
        // falls to `else` and dismisses the guide. Otherwise the event's ordinal is looked up in
        // the switch map. For example, a mapped value of 2 navigates home with `ExploreItemAction`
        // code 0.
        when (if (pendingType == null) -1 else ExploreTypeMap.permissionTypeSwitchMap[pendingType.ordinal]) {
          1 -> {
            // Case 1 rebuilds the event list with filter 16 and writes a copy of the holder's
            // state back to `guideState`. It then stores the charging-animation-guide-shown flag
            // before dismissing the guide, so the flag is already saved when the guide closes.
            val events = viewModel.guideStateHolder.value.updateEvents(EventFilter(16))
            viewModel.guideState.value = viewModel.guideStateHolder.value.copy(
              events = events
            )
            AppSettings.putSetting("key_charging_animation_guide_has_shown", true)
            viewModel.dismissGuideIfVisible()
          }
          2 -> navigateToHome(ExploreItemAction(viewModel, 0))
          // Cases 3 and 4 hand the follow-up action (codes 1 and 2) to a permission helper instead
          // of calling it directly.
          3 -> PermissionUtils.runWithBgActivityPermission(activity, ExploreItemAction(viewModel, 1)::invoke)
          4 -> PermissionUtils.runWithLockScreenPermission(activity, ExploreItemAction(viewModel, 2)::invoke)
          else -> viewModel.dismissGuide()
        }
        Unit
      }
      4 -> {
        val runner = second as Function0<Unit>
        val context = first as Context
        val galleryLauncher = third as Function1<*, *>
        val cameraLauncher = fourth as Function1<*, *>
        val chargingStore =
          ExploreRepository.getInstance().findItem("charging-animation", "medium", "")
        // `noAds` is true only when the store item exists, has a config, and
        // `needShowVipPage(null)` returns false. A missing item or config yields null, which is
        // not `== false`, so `noAds` stays false.
        val noAds = chargingStore?.config?.needShowVipPage(null) == false
        val userState = UserManager.getInstance()
        // Access is granted when the login flag is set, a current user exists, the token is
        // non-empty and the user is VIP, or when `noAds` holds. For example, a logged-in non-VIP
        // user with `noAds` false goes to `runner()` instead of the photo picker.
        val allowed = ((AppSettings.getSetting(
          false, "key_user_wechat_is_login"
        ) as Boolean) && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()
          && userState.user?.isVip == true && ApiClient.getCredentials().token.isNotEmpty()
          && AppHelper.getCurrentUser() != null) || noAds
        if (allowed) {
          // Photo permission is requested first. The gallery action (code 1) receives both
          // launchers and runs through the permission helper's callback.
          PermissionDialogHelper.requestPhotoPermission(
            context, GalleryPickerAction(context, galleryLauncher, cameraLauncher, 1)::invoke
          )
        } else {
          runner()
        }
        Unit
      }
      5 -> {
        val isGranted = second as Function0<Boolean>
        val activity = first as Context
        val viewModel = third as UploadViewModel
        val applyPermission = fourth as Function0<Unit>
        // Same flow as branch 1, but for the charging type and with callback code 29 around the
        // upload view model.
        if (isGranted.invoke()) {
          PermissionDialogHelper.showContributeTypeDialog(
            activity, "type_charging", DialogActionLambda(activity, viewModel, 29, applyPermission)
          )
        }
        Unit
      }
      6 -> {
        val viewModel = second as ShareFriendsViewModel
        val userProfile = third as User
        val showAllCheckedState = first as State<Boolean>
        val userIdsState = fourth as State<List<String>>
        // Selection rules: when "show all" is on, the list collapses to just this user. Otherwise
        // the user is toggled. For example, with ids [a, b], tapping b gives [a] and tapping c
        // gives [a, b, c]. List minus removes only the first matching occurrence.
        if (showAllCheckedState.value) {
          viewModel.updateUserIds(listOf(userProfile.id))
        } else if (userIdsState.value.contains(userProfile.id)) {
          viewModel.updateUserIds(userIdsState.value - userProfile.id)
        } else {
          viewModel.updateUserIds(userIdsState.value + userProfile.id)
        }
        Unit
      }
      7 -> {
        val runner = second as Function0<Unit>
        val activity = first as Context
        val fragment = third as ZenteNixSettingFragment
        val state = fourth as State<GuideUiState>
        // first guide event that is not done yet
        val pendingType = state.value.events.firstOrNull { !it.hasDone }?.name
        // The pending-event lookup works as in branch 3, but through this fragment's switch map.
        // No pending event gives -1 and dismisses the guide through the fragment's view model.
        when (if (pendingType == null) -1 else SettingTypeSwitchMap.permissionTypeSwitchMap[pendingType.ordinal]) {
          1 -> {
            // Case 1 runs `runner` when a reward ad should show. Otherwise it opens the permission
            // settings page with a `type` extra naming the necessity-with-dynamic-island variant.
            if (shouldShowRewardAd()) {
              runner()
            } else {
              val bundle = bundleOf(
                Pair("type", "type_necessity_with_dynamic_island")
              )
              AppUtils.startPage(activity, PermissionSettingActivity::class, bundle)
            }
          }
          2 -> {
            val callback = ZenteNixGuideAction(fragment, 1)
            val context = fragment.requireContext()
            // The overlay permission is checked against the fragment's own context. When it is
            // missing, the launcher receives the callback to run once it returns; when it is
            // already granted, the callback runs at once.
            if (!Settings.canDrawOverlays(context)) {
              fragment.permissionLauncher.launch(callback::invoke)
            } else {
              callback.invoke()
            }
          }
          3 -> PermissionUtils.runWithBgActivityPermission(activity, ZenteNixGuideAction(fragment, 2)::invoke)
          else -> fragment.viewModel.dismissGuide()
        }
        Unit
      }
      8 -> {
        val material = third as MaterialData
        val params = second as TaskScope
        val audioPlayer = fourth as kotlin.jvm.internal.Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>
        val context = first as Context
        // Null audio or cover URLs become empty strings before being passed on, so the preview
        // coroutine always receives non-null strings.
        val audioUrl = material.audioUrl ?: ""
        val coverUrl = material.picture?.picUrl ?: ""
        // The preview runs in a coroutine on `DispatcherHolder.dispatcher`, so this branch returns
        // before playback starts. The dialog holder is a `Ref.ObjectRef`, so the coroutine and
        // every other holder of the same ref share one mutable dialog slot.
        TaskLauncher.launch(
          params, DispatcherHolder.dispatcher, 0,
          SuspendBlock { AudioPreviewCoroutine(audioUrl, audioPlayer, context, coverUrl, material).run() }, 2
        )
        Unit
      }
      9 -> {
        val permissionStep = second as MutableState<PermissionStep>
        val onManualSettingClick = third as Function0<Unit>
        val context = first as Context
        val onAllDone = fourth as Function0<Unit>
        // At the first step the user is sent to manual settings. At any later step the
        // background-tips flag is cleared, all widgets are asked to update and the service intent
        // is created, all before `onAllDone` runs.
        if (permissionStep.value == PermissionStep.FIRST) {
          onManualSettingClick()
        } else {
          AppSettings.getMmkv().encode("key_miui_background_tips_dialog_need_show", false)
          WidgetRegistry.requestUpdateAll()
          WidgetUtils.createServiceIntent(context)
          onAllDone()
        }
        Unit
      }
      10 -> {
        val isEnabled = second as MutableState<Boolean>
        val navigateToSettings = third as Function0<Unit>
        val context = first as Context
        val viewModel = fourth as PermissionViewModel
        // When the state is not enabled, the toast reason is chosen by the selected packages. An
        // empty package list asks the user to pick an application; otherwise it asks for the
        // necessary permissions.
        if (isEnabled.value) {
          navigateToSettings()
        } else {
          ToastUtils.show(
            context.getString(
              if (viewModel.getReceivershipPackages().isEmpty()) R.string.toast_please_select_application else R.string.toast_please_complete_the_necessary_permissions_first
            )
          )
        }
        Unit
      }
      11 -> {
        val channel = second as StoreChannel
        val vipPeriod = third as VipPeriod
        val context = first as Context
        val launchGallery = fourth as (Any?) -> Unit
        val openGallery = PictureSelectorAction(context, launchGallery)
        // The protocol dialog is shown only for one store channel and a non-life VIP period. Every
        // other combination skips to `openGallery` below.
        if (channel == StoreChannel.ALIPAY_APP && vipPeriod != VipPeriod.life) {
          val onConfirm = openGallery
          val view = SubscriptionContinuousProtocolDialogView(context, null, 0)
          // The layout is inflated into the custom view itself, so the child lookups below search
          // inside that view.
          LayoutInflater.from(context).inflate(R.layout.view_dialog_subscription_continuous_protocol, view)
          // bind the inflated layout; the id of the first missing view is reported
          var missingId = R.id.checkboxProtocol
          val checkbox = ViewBindings.findChildViewById<CustomCheckBox>(view, R.id.checkboxProtocol)
          if (checkbox != null) {
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClose)
            if (ivClose != null) {
              missingId = R.id.layBtn
              if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layBtn) != null) {
                missingId = R.id.layDialog
                val layDialog = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layDialog)
                if (layDialog != null) {
                  missingId = R.id.tvCancel
                  val tvCancel = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tvCancel)
                  if (tvCancel != null) {
                    missingId = R.id.tvOk
                    val tvOk = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tvOk)
                    if (tvOk != null) {
                      missingId = R.id.tvSubtitle
                      if (ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitle) != null) {
                        missingId = R.id.tvTitle
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                          val binding = DialogContentBinding(view, checkbox, ivClose, layDialog, tvCancel, tvOk)
                          view.onOkClickListener = SettingsValueSupplier(22) as () -> Unit
                          view.ivCloseClickListener = SettingsValueSupplier(22) as () -> Unit
                          // The panel gets a radius of 20 and the buttons a radius of 50. Only the
                          // cancel button gets a border, with width 1.0.
                          layDialog.background =
                            createRoundedDrawable(R.color.white, 0, 20.0f, 0.0f)
                          tvOk.background =
                            createRoundedDrawable(R.color.dialog_button_confirm, 0, 50.0f, 0.0f)
                          AppUtils.addPressEffect(tvOk)
                          AppUtils.setClickAction(tvOk, CallbackLambda(15, binding, view))
                          tvCancel.background =
                            createRoundedDrawable(R.color.white, R.color.border_gray, 50.0f, 1.0f)
                          AppUtils.addPressEffect(tvCancel)
                          AppUtils.setClickAction(tvCancel, ProtocolDialogClickListener(view, 0))
                          AppUtils.setClickAction(ivClose, ProtocolDialogClickListener(view, 1))
                          CheckBoxUtils.setOnClick(checkbox, VipDialogCallback(context, 1))
                          val dialog = DialogUtils.createCenteredDialog(context, view, null)
                          // Once the dialog exists, OK runs the gallery action through
                          // `DialogOkAction` (code 29), and close dismisses the dialog. Making the
                          // dialog non-cancelable leaves these controls as the only way out.
                          view.onOkClickListener = DialogOkAction(29, onConfirm, dialog)
                          view.ivCloseClickListener = DialogDismissAction(dialog, 10)
                          dialog.setCancelable(false)
                          // Returns from `invoke` on success, so the throw below runs only when
                          // some view was not found.
                          return Unit
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
          )
        }
        // Reached only when the protocol dialog is not needed; the gallery opens immediately.
        openGallery.invoke()
        Unit
      }
      12 -> {
        val alertDialog = second as AlertDialog
        val context = first as Context
        val trackingInfo = third as List<*>
        val channel = fourth as Function0<*>
        // The calling dialog is dismissed before the give-up dialog is built, so the two are never
        // shown at once.
        DialogUtils.dismissSafely(alertDialog)
        val coverView = HomeWidgetKitGiveUpDialogView(context, null, 0)
        coverView.finishListener = IndexedLabelSupplier(7) as () -> Unit
        coverView.closeClickListener = IndexedLabelSupplier(7) as () -> Unit
        View.inflate(context, R.layout.view_dialog_widget_kit_give_up, coverView)
        // bind the inflated layout; the id of the first missing view is reported
        var missingId = R.id.iv_Bg
        // This is the same chain as branch 11. `missingId` follows the lookups, so the exception
        // reports the first child view not found in the inflated layout.
        if (ViewBindings.findChildViewById<ImageView>(coverView, R.id.iv_Bg) != null) {
          missingId = R.id.ivTop
          if (ViewBindings.findChildViewById<ImageView>(coverView, R.id.ivTop) != null) {
            missingId = R.id.layCancel
            val layCancel = ViewBindings.findChildViewById<LinearLayout>(coverView, R.id.layCancel)
            if (layCancel != null) {
              missingId = R.id.layConfirm
              val layConfirm = ViewBindings.findChildViewById<LinearLayout>(coverView, R.id.layConfirm)
              if (layConfirm != null) {
                missingId = R.id.tvCancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(coverView, R.id.tvCancel)
                if (tvCancel != null) {
                  missingId = R.id.tvConfirm
                  val tvConfirm = ViewBindings.findChildViewById<TextView>(coverView, R.id.tvConfirm)
                  if (tvConfirm != null) {
                    missingId = R.id.tvContent
                    val tvContent = ViewBindings.findChildViewById<TextView>(coverView, R.id.tvContent)
                    if (tvContent != null) {
                      missingId = R.id.tvTitle
                      val tvTitle = ViewBindings.findChildViewById<TextView>(coverView, R.id.tvTitle)
                      if (tvTitle != null) {
                        val binding = WidgetKitGiveUpBinding(
                          coverView, layCancel, layConfirm, tvCancel, tvConfirm, tvContent, tvTitle
                        )
                        // The confirm button gets a left-to-right gradient from four theme colors.
                        // The cancel button gets a flat rounded fill; both use `Float.MAX_VALUE`
                        // as the radius argument.
                        layConfirm.background = DrawableUtils.createGradientWithColors(
                          Float.MAX_VALUE, Float.MAX_VALUE, intArrayOf(
                            context.getColor(R.color.theme_button_1_free),
                            context.getColor(R.color.theme_button_2_free),
                            context.getColor(R.color.theme_button_3_free),
                            context.getColor(R.color.theme_button_4_free)
                          ), GradientDrawable.Orientation.LEFT_RIGHT
                        )
                        layCancel.background = createRoundedDrawable(R.color.color_12806A63, 0, Float.MAX_VALUE, 0.0f)
                        // The confirm action receives the tracking list and code 10. The cancel
                        // action gets code 5. Both receive the binding and the root view.
                        AppUtils.setClickAction(
                          layConfirm, GiveUpConfirmAction(context, binding, trackingInfo, coverView, 10)
                        )
                        AppUtils.setClickAction(
                          layCancel, GiveUpCancelAction(context, binding, 5, coverView)
                        )
                        val pageRef = WidgetUtils.getTrackingActivity(context)
                        // The dialog-view event (code 1004) is tracked only when a tracking page
                        // reference exists. The title and content text are read from the bound
                        // views at that moment.
                        if (pageRef != null) {
                          EventTracker.trackDialogView(
                            1004, tvTitle.text.toString(), tvContent.text.toString(), null,
                            "hot_widget_kit_give_up", null, null, null, null, null, pageRef
                          )
                        }
                        val dialog = DialogUtils.createCenteredDialog(context, coverView, null, 40)
                        dialog.setCancelable(false)
                        // Codes 1 and 2 separate the finish path from the close path. Both carry
                        // the dialog and `channel`.
                        coverView.finishListener = GiveUpDialogListener(dialog, channel, 1)
                        coverView.closeClickListener = GiveUpDialogListener(dialog, channel, 2)
                        return Unit
                      }
                    }
                  }
                }
              }
            }
          }
        }
        throw NullPointerException(
          "Missing required view with ID: " + coverView.resources.getResourceName(missingId)
        )
      }
      13 -> {
        // Only builds a log message; nothing is started. Null values appear as the text "null" in
        // the concatenation.
        val targetActivity = second as kotlin.reflect.KClass<*>?
        val extras = third as Bundle?
        val pageType = first as PageType?
        val pageRef = fourth as PageRef?
        val refType = pageRef?.getRefType()
        "goActivity: " + targetActivity + " " + extras + "  ref:" + pageType + " REF_TYPE:" + refType
      }
      14 -> {
        val context = first as Context
        val sheet = second as BottomSheetPanel
        val requestSettings = third as StateAction
        val requestAccessibility = fourth as StateAction
        // Order: open the auto-start settings, close the sheet, then show the accessibility
        // permission dialog with both state actions.
        WidgetHelper.openAutoStartSettings(context)
        sheet.dismiss()
        PermissionDialogHelper.showAccessibilityPermissionDialog(
          context, requestSettings, requestAccessibility
        )
        Unit
      }
      15 -> {
        val hybridBridge = second as HybridActionHandler
        val bridgeParams = third as HybridUseBluetoothPopupParams?
        val hybridApiResult = first as String
        val hybridCallResult = fourth as String
        val activity = hybridBridge.host.context
        // A VIP check applies only when params exist and set `requireVip`. Null params take the
        // `else` path and run directly.
        if (bridgeParams != null && bridgeParams.requireVip) {
          val bluetoothStore =
            ExploreRepository.getInstance().findItem("bluetooth", "small", "")
          // `noAds` is derived from the bluetooth store item in the same way as in branch 4. A
          // non-VIP user then gets the buy-VIP tip for the bluetooth store detail page, and the
          // branch returns early.
          val noAds = bluetoothStore?.config?.needShowVipPage(null) == false
          val userState = UserManager.getInstance()
          val allowed = ((AppSettings.getSetting(
            false, "key_user_wechat_is_login"
          ) as Boolean) && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()
            && userState.user?.isVip == true && ApiClient.getCredentials().token.isNotEmpty()
            && AppHelper.getCurrentUser() != null) || noAds
          if (!allowed) {
            PermissionDialogHelper.showBuyVipTipDialog(
              activity, PageType.BLUETOOTH_STORE_DETAIL
            )
            return Unit
          }
          // With a VIP requirement met, `directRun` is false. Without a VIP requirement it is
          // true; the two calls differ only in that flag.
          hybridBridge.runOrRequestPermission(
            hybridApiResult = hybridApiResult, hybridCallResult = hybridCallResult, directRun = false
          )
        } else {
          hybridBridge.runOrRequestPermission(
            hybridApiResult = hybridApiResult, hybridCallResult = hybridCallResult, directRun = true
          )
        }
        Unit
      }
      16 -> {
        val hybridBridge = second as HybridActionHandler
        val bridgeParams = third as HybridUseLorlaZaParams?
        val hybridApiResult = first as String
        val hybridCallResult = fourth as String
        val activity = hybridBridge.host.context
        // This uses the same VIP gate as branch 15, but against the charging-animation store item
        // and its detail page.
        if (bridgeParams != null && bridgeParams.requireVip) {
          val chargingStore =
            ExploreRepository.getInstance().findItem("charging-animation", "medium", "")
          val noAds = chargingStore?.config?.needShowVipPage(null) == false
          val userState = UserManager.getInstance()
          val allowed = ((AppSettings.getSetting(
            false, "key_user_wechat_is_login"
          ) as Boolean) && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()
            && userState.user?.isVip == true && ApiClient.getCredentials().token.isNotEmpty()
            && AppHelper.getCurrentUser() != null) || noAds
          if (!allowed) {
            PermissionDialogHelper.showBuyVipTipDialog(
              activity, PageType.CHARGING_ANIMATION_STORE_DETAIL
            )
            return Unit
          }
          // Every path that passes the gate goes through the widget-ad helper. On close, it runs
          // `WidgetActionTask` code 9 with the call result, bridge and API result.
          PermissionDialogHelper.showWidgetAdIfEnabled(
            context = hybridBridge.host.context, type = "charging_animation", from = hybridApiResult, onClose = WidgetActionTask(
              hybridCallResult, hybridBridge, 9, hybridApiResult
            )::invoke
          )
        } else {
          PermissionDialogHelper.showWidgetAdIfEnabled(
            context = hybridBridge.host.context, type = "charging_animation", from = hybridApiResult, onClose = WidgetActionTask(
              hybridCallResult, hybridBridge, 9, hybridApiResult
            )::invoke
          )
        }
        Unit
      }
      17 -> {
        val receiver = second as BaseCommonWidgetProvider
        val context = first as Context
        val intent = third as Intent
        val appWidgetIds = fourth as IntArray
        // Only builds a log line from the widget kind, receiver, process name, intent action and
        // widget-id count.
        val isSystemWidget = receiver.isCommonWidget()
        val processName = AppUtils.getProcessName(context)
        val action = intent.action
        val widgetIdCount = appWidgetIds.size
        "BaseWidgetProvider onReceive ${isSystemWidget} ${receiver} $processName $action $widgetIdCount"
      }
      18 -> {
        val onWidgetSelected = second as Function1<WidgetName, Unit>
        val context = first as Context
        val settingHandler = third as WidgetSettingHandler
        val selectedWidget = fourth as State<String>
        val userState = UserManager.getInstance()
        // The login checks come first, and the VIP flag is checked only after them. Unlike
        // branches 4, 15 and 16, there is no store-based `noAds` bypass here.
        if ((AppSettings.getSetting(
            false, "key_user_wechat_is_login"
          ) as Boolean) && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()
        ) {
          val userData = userState.user
          if ((userData != null && userData.isVip) && ApiClient.getCredentials().token.isNotEmpty()
            && AppHelper.getCurrentUser() != null
          ) {
            // A qualifying user gets the current selection wrapped in `WidgetName`. Every other
            // case falls through to the VIP tips.
            onWidgetSelected.invoke(WidgetName(selectedWidget.value))
            return Unit
          }
        }
        // The tips show the handler's widget type, with `ValueProvider` code 3 as the callback.
        PermissionDialogHelper.showVipFeatureTips(
          context, settingHandler.widgetType, ValueProvider(3)::invoke
        )
        Unit
      }
      19 -> {
        val expanded = third as MutableState<Boolean>
        val coroutineScope = second as TaskScope
        val focusRequester = first as FocusRequester
        val focusManager = fourth as MutableState<*>
        // The toggle happens synchronously. The focus lambda is only launched, so it runs after
        // the new `expanded` value is already visible.
        expanded.value = !expanded.value
        TaskLauncher.launch(
          coroutineScope, null, 0, FocusAndSelectSuspendLambda(focusRequester, focusManager, null), 3
        )
        Unit
      }
      20 -> {
        // Returns a log string built from the four nullable values; null values print as "null".
        val targetFolderPath = second as String?
        val songName = third as String?
        val selectedSongPath = first as String?
        val copyInitialConfig = fourth as String?
        "ShareMusicRequester 上传的歌曲是" + targetFolderPath + " " + songName + " " + selectedSongPath + " " + copyInitialConfig
      }
      21 -> {
        val appList = third as ShareMusicSettingActivity
        val coroutineScope = second as TaskScope
        val appSelectorState = first as AppSelectorState
        val modalBottomSheetState = fourth as ModalBottomSheetState
        // All three conditions are evaluated up front, including parsing the saved app list. They
        // are then checked in order: phone binding, then the notification listener, then the app
        // selection.
        val needsPhoneBinding = ShareMusicSettingActivity.needBindPhone(
          appList
        )
        val isNotificationListenerEnabled =
          WidgetHelper.isNotificationListenerEnabled(appList)
        val selectedApps =
          AppListParser.parseApps("key_share_music_selected_app")
        if (needsPhoneBinding) {
          // Any previous helper dialog is dismissed before its field is overwritten, so at most
          // one is still held open through this field.
          appList.settingsHelper?.dismiss()
          val lifecycle = appList.lifecycle
          appList.settingsHelper = PermissionDialogHelper.showBindPhoneDialogWithDefaults(
            appList, lifecycle, null, 4
          )
        } else if (!isNotificationListenerEnabled) {
          WidgetHelper.toggleNotificationListenerService(appList)
          PermissionDialogHelper.showNotificationServiceDialog(appList)
        } else if (selectedApps.isEmpty()) {
          // The selector sheet opens only when both earlier checks pass and no apps are saved yet.
          coroutineScope.launch {
            ShowAppSelectorSheet2(appSelectorState, appList, modalBottomSheetState)()
          }
        }
        // True only when no phone binding is needed, the listener is enabled and at least one app
        // is saved. In every other case the caller gets false.
        !needsPhoneBinding && isNotificationListenerEnabled && selectedApps.isEmpty().not()
      }
      else -> {
        // Every branch value not listed above, including 0 and anything above 21, lands here. It
        // applies the same login-and-VIP gate as branch 18.
        val navigateToVipPage = second as Function1<WidgetName, Unit>
        val context = first as Context
        val viewModel = third as FolderWidgetViewModel
        val state = fourth as State<String>
        val userState = UserManager.getInstance()
        if ((AppSettings.getSetting(
            false, "key_user_wechat_is_login"
          ) as Boolean) && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()
        ) {
          val userData = userState.user
          if ((userData != null && userData.isVip) && ApiClient.getCredentials().token.isNotEmpty()
            && AppHelper.getCurrentUser() != null
          ) {
            // A VIP user gets the current state value wrapped in `WidgetName`; the early return
            // skips the tips.
            navigateToVipPage.invoke(WidgetName(state.value))
            return Unit
          }
        }
        // Everyone else sees the VIP tips, using the folder view model's widget type and callback
        // code 3.
        PermissionDialogHelper.showVipFeatureTips(
          context, viewModel.widgetData.widgetType, ValueProvider(3)::invoke
        )
        Unit
      }
    }
  }
}
