/*
 * Routes many unrelated UI callbacks through one function object. Each CallbackLambda holds a
 * numeric callbackId and two captured values, first and second. On each call, invoke picks the
 * branch for that id, casts first, second and the argument p1 to the types that branch expects,
 * and acts on them. Several branches build further callback objects and hand them to dialogs or
 * coroutine launches, and case 23 forwards its argument to another CallbackLambda. If an id is
 * paired with the wrong captured types, the cast fails with ClassCastException; an id with no
 * branch does nothing and returns Unit.
 */
package app.ui.callback

import databinding.UserCardBinding
import app.user.UserManager
import app.user.UserLiveData
import android.animation.ObjectAnimator
import android.content.Context
import android.content.IntentFilter
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import app.coroutines.CoroutineLauncher
import app.client.ApiClient
import app.standby.setting.StandbySettingHandler as ClockState
import com.bradalor.birth.R
import app.push.core.JsonParser
import app.push.core.ToastUtils
import composables.IndexedLambda
import app.ui.binding.DialogContentBinding
import app.ui.binding.MagicIndicatorPagerBinding
import app.ui.binding.VariantLayoutBinding
import dialogcallbacks.DialogDismissLambda
import app.picker2.ImagePickerFragment as EditProfileFragment
import app.standby.DisposableObserverResult as ReceiverDisposable
import app.widget4.DialogUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper.openLoginPage
import app.widget4.WidgetHelper.openPurchaseVipPage
import app.widget4.AppSettings
import ext.RatingResultLambda
import app.calendar.lunar.CommentsFeedbackAction
import app.calendar.lunar.OfficialFeedbackAction
import app.data.store.PermissionDialogHelper
import app.analytics.WidgetUtils
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.dialog.UserCommentsFeedbackDialogView
import io.belvinor.android.box.ui.dialog.UserCommentsFeedbackForOfficialDialogView
import io.belvinor.android.box.ui.user.CancelUserDialogView
import io.belvinor.android.box.ui.user.EditProfileTopMenuView
import io.belvinor.android.box.ui.vip.ui.SubscriptionContinuousProtocolDialogView
import io.belvinor.android.box.ui.vip.widget.TrialVipDialogView
import io.belvinor.android.box.ui.pridero.ThemeInstallActivity
import io.belvinor.android.box.ui.widget.ProfileTextInputLayout
import io.belvinor.android.box.view.CustomCheckBox
import java.util.ArrayList
import app.errors.takeIfVisible
import app.wallpaper.detail.WallpaperDetailViewModel as MaterialViewModel
import app.wallpaper.detail.ReportWallpaper
import mine.ManageSubscriptionTask
import app.vip.ui2.VipFragment
import app.birth.ui.BirthPageAction
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.carcontrol.UiCallbackDispatcher
import app.permission.dialog.RunCallbackLambda
import app.util7.AppHelper
import sysinfo.monitor.EditStateViewModel as SystemInfoSettingState
import app.theme.preview.ThemeInstallCoroutine as InstallThemeTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.enums.AnalyticsEvents as EventTracker
import app.enums.AnalyticsEvents
import app.fliptime.AddWidgetFragment
import app.push.core.BuildFlags

/**
 * Each instance is a one-argument function whose behavior is fixed when it is built, by
 * callbackId. Only case 4 returns a value other than Unit: it returns the disposable it creates.
 */
class CallbackLambda(val callbackId: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

  /**
   * Puts the Context into first, so the branches that cast first to Context (4, 6, 9, 16 and 22)
   * can be built with the context passed ahead of the id.
   */
  constructor(context: Context, callbackId: Int, second: Any?) : this(callbackId, context, second)

  override fun invoke(p1: Any?): Any? {
    // Branches are tested in order against callbackId. An id that matches none of them goes
    // straight to the final return Unit.
    when {
        this.callbackId == 4 -> {
          // Lambda #4
          val context = this.first as Context
          // Registers both actions so the receiver gets the per-minute tick and also manual clock
          // changes. TIME_TICK is delivered only to receivers registered at runtime, as this one
          // is.
          val receiver = this.second as ClockState
          val filter = IntentFilter()
          filter.addAction("android.intent.action.TIME_TICK")
          filter.addAction("android.intent.action.TIME_SET")
          context.registerReceiver(receiver.timeReceiver, filter)
          // The receiver stays registered after this returns. The caller gets back an object built
          // from 2, the same context and the same receiver.
          return ReceiverDisposable(2, context, receiver)
        }
      
        this.callbackId == 6 -> {
          // Lambda #6
          val dialogView = this.second as SystemInfoSettingState
          val context = this.first as Context
          // p1 must be an Int. A negative status leaves progress unchanged, while 0 and above is
          // stored. For example, 4 is stored and then also runs the checks below.
          val status = p1 as Int
          if (status > -1) {
                dialogView.progress.value = status
            }
          
          // The VIP gate runs only while isSaving is false, and isSaving must hold a non-null
          // Boolean or the cast throws. The usage-permission check after it runs for status 4
          // whether or not saving is in progress.
          if (status == 4) {
                if (!(dialogView.isSaving.value as Boolean)) {
                    val userManager = UserManager.Companion.getInstance()
                    // The user passes as VIP only when all of these hold: the stored login flag is
                    // true, a current user exists, the API token is non-empty and the UserManager
                    // user has isVip set to true. If any test fails, the purchase page opens and
                    // the branch returns before the permission check.
                    if (AppSettings.get(
                                false,
                                "key_user_wechat_is_login"
                            ) as Boolean && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.length > 0 && userManager.user?.isVip == true && ApiClient.getCredentials().token.length > 0 && AppHelper.getCurrentUser() != null
                        ) {
                        // 是VIP不跳转dialog
                    } else {
                        openPurchaseVipPage(
                                context, bundleOf(
                                    "widget_type" to "network_data"
                                )
                            )
                        return Unit
                    }
                }
              
                // Reached by users who passed the VIP gate, or by anyone while isSaving is true.
                // Without usage-stats access, the permission dialog is shown with the two content
                // strings, the confirm text, a null argument and 8.
                if (!app.widget4.AppUtils.hasUsageStatsPermission(context)) {
                    val content1 = context.getString(R.string.dialog_usage_permission_network_content_1)
                    val content2 = context.getString(R.string.dialog_usage_permission_network_content_2)
                    val confirmButtonText = context.getString(R.string.dialog_usage_permission_confirm)
                    PermissionDialogHelper.showPhoneUsePermissionDialog(
                            context,
                            content1,
                            content2,
                            confirmButtonText,
                            null,
                            8
                        )
                }
              
            }
          
        }
      
        this.callbackId == 8 -> {
          // Lambda #8
          val userData = this.first as User
          val activity = this.second as EditProfileFragment
          // Creates the shared UserLiveData on first use and stores it back, so later reads of
          // UserLiveData.instance see the object that receives this update.
          var userStore = UserLiveData.instance
          if (userStore == null) {
              userStore = UserLiveData()
              UserLiveData.instance = userStore
          }
          // Both the live data and UserManager get the new user before the success toast. p1 is
          // ignored here; the user comes only from first.
          userStore.update(userData)
          UserManager.Companion.getInstance().setUser(userData)
          ToastUtils.show(activity.getString(R.string.text_update_success))
        }
      
        this.callbackId == 9 -> {
          // Lambda #9
          val dialogView = this.second as EditProfileTopMenuView
          val context = this.first as Context
          // Hides the menu before the bottom sheet opens. The confirm listener read from it is
          // handed to the sheet's content view below, so confirming inside the sheet runs the
          // action the menu held.
          dialogView.visibility = View.GONE
          val action = dialogView.cancelUserConfirmListener
          val dialogComponent = CancelUserDialogView(context, 14)
          // The panel is configured with an empty title, subtitle and items list,
          // UiCallbackDispatcher(24) as listener, scaleX 16, enabled true and the cancel view as
          // content.
          val dialogConfig = DialogHolder()
          dialogConfig.title = ""
          dialogConfig.items = ArrayList<Any?>()
          dialogConfig.subtitle = ""
          dialogConfig.listener = UiCallbackDispatcher(24)
          dialogConfig.scaleX = 16f
          dialogConfig.enabled = true
          dialogConfig.view = dialogComponent
          val dialog = BottomSheetPanel(context, dialogConfig)
          // The dismiss lambda captures the panel, so the panel must be built before the listeners
          // are set. show comes last, after both listeners are in place.
          dialogComponent.dismissListener = { dialog.dismiss() }
          dialogComponent.cancelUserConfirmListener = action
          dialog.show()
        }
      
        this.callbackId == 10 -> {
          // Lambda #10
          val v = this.first as TextView
          val exploreItem = this.second as ExploreItemData<*>
          // No Context is captured in this branch; the clicked TextView supplies it. The
          // exploreItem from second is passed with an empty third argument.
          val context = v.context
          app.widget4.WidgetHelper.startWidgetSettings(context, exploreItem, "")
          return Unit
        }
      
        this.callbackId == 11 -> {
          // Lambda #11
          val view = this.first as AddWidgetFragment
          val account = this.second as MagicIndicatorPagerBinding
          // p1 is ignored; the fragment binds the pager binding captured in second.
          view.bindView(account)
        }
      
        this.callbackId == 12 -> {
          // Lambda #12
          val denyCallback = this.second as Function0<*>
          val allowCallback = this.first as Function0<*>
          val response = p1 as SuccessResponse
          // first runs when the response reports success and second otherwise. Both are
          // no-argument functions whose results are discarded.
          if (response.success) {
                allowCallback.invoke()
            } else {
                denyCallback.invoke()
            }
          
        }
      
        this.callbackId == 13 -> {
          // Lambda #13
          val controller = this.first as VipFragment
          val user = this.second as UserCardBinding
          // p1 may be null, and a null is passed to bindUser as it is.
          val updatedUser = p1 as User?
          controller.bindUser(user, updatedUser)
        }
      
        this.callbackId == 14 -> {
          // Lambda #14
          val view = this.first as VipFragment
          // p1 is ignored here; the user checked below comes from second and may be null.
          val wrappedCallback = this.second as User?
          UserManager.Companion.getInstance()
          // If the stored login flag is false, control skips straight to the login page at the end
          // of the branch.
          if (AppSettings.get(
                        false, "key_user_wechat_is_login"
                    ) as Boolean
                ) {
                // Prefers the in-memory current user. Failing that, it rebuilds the user from the
                // JSON stored under key_user_data, and runCatching turns any parse or cast failure
                // into null instead of an exception.
                var finalUserData = AppHelper.currentUser
                if (finalUserData == null) {
                    finalUserData = runCatching {
                        JsonParser.getInstance().fromJson(
                            User::class.java,
                            AppSettings.get(
                                "",
                                "key_user_data"
                            ) as String
                        ) as User
                    }.getOrNull()
                }
              
                // Needs both a user from either source and a non-empty token. If either is
                // missing, control falls through to openLoginPage.
                if (finalUserData != null && ApiClient.getCredentials().token.length > 0) {
                    val vipAction = view.selectedProduct
                    // Only a subscription VIP, once the lifetime product (selectedProduct) is loaded, gets
                    // its purchase dialog. Everyone else lands on the VIP page with from_vip set to true.
                    if (wrappedCallback != null && wrappedCallback.isSubscriptionVip() && vipAction != null) {
                        EventTracker.trackPurchaseClick(view, vipAction, null)
                        // Launching in viewLifecycleOwner.lifecycleScope cancels the task when the
                        // fragment's view is destroyed. The return right after keeps the purchase
                        // page below from also opening.
                        val viewLifecycleOwner = view.viewLifecycleOwner
                        CoroutineLauncher.launch(
                            viewLifecycleOwner.lifecycleScope, null, 0,
                            ManageSubscriptionTask(view, vipAction, null), 3
                        )
                        return Unit
                    }
                
                    val subscriptionParams = bundleOf(Pair("from_vip", true))
                    openPurchaseVipPage(view.rootContext, subscriptionParams)
                    return Unit
                }
              
            }
          
            // Reached when the login flag is false, when no user could be found or parsed, or when
            // the token is empty.
            openLoginPage(view.rootContext, null)
          
        }
      
        this.callbackId == 15 -> {
          // Lambda #15
          val bindingData = this.first as DialogContentBinding
          val uiView = this.second as SubscriptionContinuousProtocolDialogView
          // The agreement checkbox must be checked. In that case only onOkClickListener runs and
          // the branch returns.
          if ((bindingData.childView as CustomCheckBox).isChecked) {
                uiView.onOkClickListener.invoke()
                return Unit
            }
          
          // If the box is unchecked, a toast asks the user to accept the membership payment
          // agreement, and the checkbox is shaken.
          ToastUtils.show("请同意《会员付费协议》")
          val targetView = bindingData.childView as CustomCheckBox
          // 执行震动动画
          val durationMs = 500L
          // Ten keyframe values make nine equal segments over 500 ms, about 55.6 ms each. The
          // swing shrinks from 25 to 15 to 6 pixels, and the final 0 puts the checkbox back in
          // place.
          val animator = ObjectAnimator.ofFloat(
              targetView, "translationX",
              0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f
          ).apply {
            this.duration = durationMs
          }
          animator.start()
        }
      
        this.callbackId == 16 -> {
          // Lambda #16
          val context = this.first as Context
          val view = this.second as TrialVipDialogView
          val response = p1 as SuccessResponse
          // On success the success toast shows first, then onSuccessListener runs. On failure only
          // the fail toast shows and the dialog view is left alone.
          when {
                response.success -> {
                    ToastUtils.show(context.getString(R.string.toast_vip_trial_success))
                    view.onSuccessListener.invoke()
                }
              
                else -> ToastUtils.show(context.getString(R.string.toast_vip_trial_fail))
            }
          
        }
      
        this.callbackId == 19 -> {
          // Lambda #19
          val viewModel = this.first as MaterialViewModel
          val wallpaperFragment = this.second as MaterialData
          val message = p1 as String
          val id = wallpaperFragment.id
          // A null material id is replaced with an empty string, so the report call always gets a
          // non-null id. p1 is the report message.
          val safeId = id ?: ""
          // The report runs on Dispatchers.IO inside viewModelScope, so it is cancelled if the
          // view model is cleared.
          CoroutineLauncher.launch(
              viewModel.viewModelScope, Dispatchers.IO,
              0,
              run { val block: suspend CoroutineScope.() -> Unit = { ReportWallpaper(safeId, message) }; block as Function2<CoroutineScope, Continuation<Unit>, Any?> }, 2
          )
          // launch returns without waiting, so isLoading becomes false as soon as the report is
          // started, not when it finishes.
          viewModel.isLoading.value = false
        }
      
        this.callbackId == 20 -> {
          // Lambda #20
          val activity = this.first as ThemeInstallActivity
          val bitmap = this.second as Bitmap
          val size = p1 as Int
          val previousMiniApp = activity.dialogController
          // Dismisses any dialog the activity already holds, so it does not stay open behind the
          // new loading dialog.
          if (previousMiniApp != null) {
                previousMiniApp.dismiss()
            }
          
          val miniContainer = DialogUtils.showLoadingDialog(context = activity)
          // Runs the theme install on IO within the activity's lifecycleScope. The task gets the
          // bitmap, the size taken from p1 and the loading dialog just shown.
          CoroutineLauncher.launch(
              activity.lifecycleScope, Dispatchers.IO, 0,
              (InstallThemeTask(activity, bitmap, size, miniContainer) as Function2<CoroutineScope, Continuation<Unit>, Any?>
                ), 2)
        }
      
        this.callbackId == 22 -> {
          // Lambda #22
          val context = this.first as Context
          val view = this.second as RunCallbackLambda
          val selectedRating = p1 as Int
          // Ratings 0 through 3 open the comments feedback dialog. Any other value, such as 4, 5
          // or a negative one, falls through to the official dialog below. For example, 3 uses
          // RatingResultLambda index 0 and 4 uses index 1.
          if (selectedRating >= 0 && selectedRating < 4) {
                // feedbackAction is not run here. It is wrapped with the dialog in the dismiss
                // handler at the end.
                val feedbackAction = RatingResultLambda(view, 0)
                val dialogLayout = UserCommentsFeedbackDialogView(context, null, 0)
                dialogLayout.resultListener = IndexedLambda(10)
                // Top padding becomes 30 dp and bottom padding 5 dp, both converted to pixels;
                // left and right padding are kept.
                val topPadding = BuildFlags.dpToPx(30)
                val bottomPadding = BuildFlags.dpToPx(5)
                dialogLayout.setPadding(
                    dialogLayout.paddingLeft,
                    topPadding,
                    dialogLayout.paddingRight,
                    bottomPadding
                )
                // View.inflate with a non-null root attaches the layout's children to
                // dialogLayout, so the lookups below search inside it.
                View.inflate(context, R.layout.dialog_user_comments_feedback, dialogLayout)
                // Bind the inflated views, remembering the first one that is missing
                var missingId = R.id.ivTop
                // missingId names the view about to be looked up. For example, if ivTop and
                // tvCancel exist but tvConfirm does not, missingId stays tvConfirm and the
                // exception names it.
                if (ViewBindings.findChildViewById<ImageView>(dialogLayout, R.id.ivTop) != null) {
                    missingId = R.id.tvCancel
                    val dialogCancel = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.tvCancel)
                    if (dialogCancel != null) {
                        missingId = R.id.tvConfirm
                        val dialogConfirm = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.tvConfirm)
                        if (dialogConfirm != null) {
                            missingId = R.id.tvSubtitle
                            val dialogSubtitle = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.tvSubtitle)
                            if (dialogSubtitle != null) {
                                missingId = R.id.tvTitle
                                val dialogTitle = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.tvTitle)
                                if (dialogTitle != null) {
                                    // The binding is built only after all five views are found.
                                    // Its last argument is 3 here and 4 in the official dialog.
                                    val dialogBinding = DialogContentBinding(
                                        dialogLayout, dialogCancel, dialogConfirm,
                                        dialogSubtitle, dialogTitle, 3
                                    )
                                    // The card, confirm and cancel backgrounds come from
                                    // GlideImageEngine helpers, with the same arguments in both
                                    // dialogs.
                                    dialogLayout.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 20.0f, 0.0f)
                                    dialogConfirm.background = GlideImageEngine.createGradientDrawable(
                                        Float.MAX_VALUE,
                                        Float.MAX_VALUE,
                                        R.color.rating_color_1,
                                        R.color.rating_color_2,
                                        GradientDrawable.Orientation.RIGHT_LEFT
                                    )
                                    dialogCancel.background = GlideImageEngine.createRoundedDrawable(
                                        R.color.transparent, R.color.light_brown, Float.MAX_VALUE,
                                        1.0f)
                                    // Cancel and confirm share the binding and layout. Only the
                                    // trailing 0 or 1 tells CommentsFeedbackAction which button
                                    // was pressed.
                                    app.widget4.AppUtils.setClickAction(
                                        dialogCancel,
                                        CommentsFeedbackAction(context, dialogBinding, dialogLayout, 0)
                                    )
                                    app.widget4.AppUtils.setClickAction(
                                        dialogConfirm,
                                        CommentsFeedbackAction(context, dialogBinding, dialogLayout, 1)
                                    )
                                    val feedbackParams = WidgetUtils.getTrackingActivity(context)
                                    // Event 1004, with the title and subtitle text and source
                                    // guide_feedback, is tracked only when getTrackingActivity
                                    // finds an activity for the context. The dialog is built
                                    // either way.
                                    if (feedbackParams != null) {
                                        AnalyticsEvents.trackDialogView(
                                            1004,
                                            dialogTitle.text.toString(),
                                            dialogSubtitle.text.toString(),
                                            null,
                                            "guide_feedback",
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            feedbackParams
                                        )
                                    }
                                  
                                    val feedbackDialog = DialogUtils.createCenteredDialog(context, dialogLayout)
                                    // The dialog is not cancelable, so back presses and outside
                                    // taps do not close it. Closing goes through onDismissClick,
                                    // which holds the dialog and feedbackAction under id 28.
                                    feedbackDialog.setCancelable(false)
                                    dialogLayout.onDismissClick = DialogDismissLambda(28, feedbackDialog, feedbackAction)
                                    return Unit
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed. getResourceName turns the numeric id into its
                // resource name for the message.
                val resourceName = dialogLayout.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
          
          // Mirrors the feedback dialog step by step, with these differences: its own layout,
          // result listener 11, OfficialFeedbackAction, binding index 4, source guide_rating_app,
          // and dismiss id 27 with RatingResultLambda index 1.
          val official = RatingResultLambda(view, 1)
          val dialogLayoutOfficial = UserCommentsFeedbackForOfficialDialogView(context, null, 0)
          dialogLayoutOfficial.resultListener = IndexedLambda(11)
          val topPaddingOfficial = BuildFlags.dpToPx(30)
          val bottomPaddingOfficial = BuildFlags.dpToPx(5)
          dialogLayoutOfficial.setPadding(
              dialogLayoutOfficial.paddingLeft,
              topPaddingOfficial,
              dialogLayoutOfficial.paddingRight,
              bottomPaddingOfficial
          )
          View.inflate(context, R.layout.dialog_user_comments_feedback_for_official, dialogLayoutOfficial)
          // Tracks the missing view the same way as the feedback dialog.
          var missingIdOfficial = R.id.ivTop
          if (ViewBindings.findChildViewById<ImageView>(dialogLayoutOfficial, R.id.ivTop) != null) {
              missingIdOfficial = R.id.tvCancel
              val cancelOfficial = ViewBindings.findChildViewById<TextView>(dialogLayoutOfficial, R.id.tvCancel)
              if (cancelOfficial != null) {
                  missingIdOfficial = R.id.tvConfirm
                  val confirmOfficial = ViewBindings.findChildViewById<TextView>(dialogLayoutOfficial, R.id.tvConfirm)
                  if (confirmOfficial != null) {
                      missingIdOfficial = R.id.tvSubtitle
                      val subtitleOfficial = ViewBindings.findChildViewById<TextView>(dialogLayoutOfficial, R.id.tvSubtitle)
                      if (subtitleOfficial != null) {
                          missingIdOfficial = R.id.tvTitle
                          val titleOfficial = ViewBindings.findChildViewById<TextView>(dialogLayoutOfficial, R.id.tvTitle)
                          if (titleOfficial != null) {
                              val officialBinding = DialogContentBinding(
                                  dialogLayoutOfficial, cancelOfficial, confirmOfficial,
                                  subtitleOfficial, titleOfficial, 4
                              )
                              dialogLayoutOfficial.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 20.0f, 0.0f)
                              confirmOfficial.background = GlideImageEngine.createGradientDrawable(
                                  Float.MAX_VALUE,
                                  Float.MAX_VALUE,
                                  R.color.rating_color_1,
                                  R.color.rating_color_2,
                                  GradientDrawable.Orientation.RIGHT_LEFT
                              )
                              cancelOfficial.background = GlideImageEngine.createRoundedDrawable(
                                  R.color.transparent, R.color.light_brown, Float.MAX_VALUE,
                                  1.0f)
                              app.widget4.AppUtils.setClickAction(
                                  cancelOfficial,
                                  OfficialFeedbackAction(context, officialBinding, dialogLayoutOfficial, 0)
                              )
                              app.widget4.AppUtils.setClickAction(
                                  confirmOfficial,
                                  OfficialFeedbackAction(context, officialBinding, dialogLayoutOfficial, 1)
                              )
                              // The official dialog is tracked under the same condition and event
                              // code as the feedback dialog, but with its own title and subtitle
                              // text.
                              val officialFeedbackParams = WidgetUtils.getTrackingActivity(context)
                              if (officialFeedbackParams != null) {
                                  AnalyticsEvents.trackDialogView(
                                      1004,
                                      titleOfficial.text.toString(),
                                      subtitleOfficial.text.toString(),
                                      null,
                                      "guide_rating_app",
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      officialFeedbackParams
                                  )
                              }
                              val dialogOfficial = DialogUtils.createCenteredDialog(context, dialogLayoutOfficial)
                              // Also not cancelable; onDismissClick is its only close path set
                              // here.
                              dialogOfficial.setCancelable(false)
                              dialogLayoutOfficial.onDismissClick = DialogDismissLambda(27, dialogOfficial, official)
                              return Unit
                          }
                      }
                  }
              }
          }
          // Reached only when one of the official layout's views is missing.
          val resourceNameOfficial = dialogLayoutOfficial.resources.getResourceName(missingIdOfficial)
          throw NullPointerException("Missing required view with ID: " + resourceNameOfficial)
        }
      
        this.callbackId == 23 -> {
          // Lambda #23
          val dialogObj = this.first as AlertDialog
          val view = this.second as CallbackLambda
          val index = p1 as Int
          // Dismisses the dialog before forwarding the index, so the forwarded callback runs after
          // the dialog closes. The CallbackLambda in second receives the index as its own p1.
          DialogUtils.dismissSafely(dialogObj)
          view.invoke(index)
        }
      
        this.callbackId == 27 -> {
          // Lambda #27
          val clickAction = this.first as BirthPageAction
          val controller = this.second as BottomSheetPanel
          // p1 must be a Long or the cast throws. The action runs before the panel is dismissed.
          clickAction.invoke(p1 as Long)
          controller.dismiss()
        }
      
        this.callbackId == 28 -> {
          // Lambda #28
          val inputLayout = this.first as ProfileTextInputLayout
          val binding = this.second as VariantLayoutBinding
          val typedArray = p1 as TypedArray
          // Attribute indexes read here: 0 hint, 1 max length, 2 single line, 3 input mode, 4
          // title. A missing max length defaults to 99, a missing hint to an empty string and a
          // missing mode to 0.
          inputLayout.setMaxLength(typedArray.getInteger(0x1, 99))
          (binding.contentView as EditText)
          .hint = typedArray.getString(0) ?: ""
          // The mode is read now but applied last, after the hint, length and single-line
          // settings.
          val inputMode = typedArray.getInteger(3, 0)
          val singleLine = typedArray.getBoolean(0x2, false)
          if (singleLine) {
                (binding.contentView as EditText).setSingleLine()
            }
          
          val title = typedArray.getString(0x4)
          // takeIfVisible is given the test that the title is neither null nor empty. The text is
          // set only when it returns the view.
          val titleTextView = (binding.titleText as TextView).takeIfVisible { !title.isNullOrEmpty() }
          if (titleTextView != null) {
                titleTextView.text = title
            }
          
          inputLayout.applyMode(inputMode)
        }
      
    }
    // Every branch without its own return ends here, as do ids that match no branch.
    return Unit
  }
  
}
