/*
 * Bundles many small UI callbacks into one function object. The constructor fixes an opcode and
 * two untyped arguments, and invoke casts those arguments to the types that opcode expects before
 * doing that branch's work. Callers must pair each opcode with arguments of matching types,
 * because a mismatch only fails at invoke time as a cast exception. Most branches return Unit, but
 * opcode 8 returns a string and opcode 25 returns whatever addWidget returns. The mutable product
 * field is read only by opcode 18. Any opcode outside 0 to 28, including negative values, takes
 * the else branch, which expects an InvokeAction and an AlertDialog.
 */
package app.charging.compose

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.bradalor.birth.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import io.belvinor.android.box.data.AccountLoginErrorResponse
import io.belvinor.android.box.data.DesktopThemeDetailData
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.data.Sentence
import io.belvinor.android.box.data.User
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import io.belvinor.android.box.ui.sentence.SentenceDetailActivity
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import io.belvinor.android.box.ui.pridero.ThemeInstallActivity
import io.belvinor.android.box.ui.weather.WeatherActivity
import app.push.core.ToastUtils
import app.push.core.JsonParser
import app.user.UserManager
import app.lorlaZa.LorlaZaViewModel
import app.lorlaZa.UploadViewModel
import app.callbacks.LorlaZaSettingUiState
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.common.ComposeContentFactory
import app.explore.search.DialogAction
import app.widget4.DialogUtils
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.media3.MediaTaskCallback
import sysinfo.monitor.SelectionViewModel
import app.ui.distance.FriendsDistanceViewModel
import app.zentenix.ui2.ZenteNixViewModel
import app.zentenix.ui2.NotificationClearTask
import app.widget.data.WidgetDataRecord
import app.widget.data.WidgetDraft
import app.island.ZenteNixConfig
import app.ui.binding.ProfileEditBinding
import app.ui.binding.SettingsScreenBinding
import app.ui.search.EditWithSearchViewModel
import app.selector.AppSelectorState
import app.log.Logger
import app.health.compose.ActivityActionLambda
import app.login.LoginHandler
import app.client.ApiClient
import app.debug2.DispatchingLambda
import app.debug2.WeatherActionRunnable
import app.carcontrol.DispatchCallback
import app.explore.search.MaterialSearchFragment
import app.photo.setting.VelroZaSettingFragment
import app.photo.setting.CommonWidgetFragment
import app.data.store.PermissionDialogHelper
import app.bluetooth.SwitchLambda
import app.util7.AppHelper
import app.usage.UsageViewModel
import app.data.result.PayLaunchJob
import app.data.result.VipPageViewModel
import app.purchase.product.PurchaseProduct
import app.analytics.WidgetUtils
import app.enums.AnalyticsEvents
import app.enums.EventTrackingBlock
import app.wallpaper2.runIfLoggedIn
import app.wallpaper2.ToggleFlagLambda
import app.wallpaper.detail.WallpaperDetailViewModel
import app.birth.util.themeDetail as heldThemeDetail
import app.theme.preview.ThemePreviewFragment
import app.ui.callback.CallbackLambda
import app.shortcut.ShortcutActionHandler as LabelContent
import app.invocation.BluetoothViewState as InvokeAction
import app.shortcut2.ShortcutDelayedRefresh
import app.shortcut2.ShortcutIconFetch
import app.shortcut2.ShortcutPermission
import app.bootstrap.ValueProvider
import app.cache.debug.WidgetViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs one of several callbacks, chosen by [opcode], on the two captured arguments.
 */
class ActionDispatcher(
    val opcode: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : () -> Any? {

    /** Kind 18: the plan to pay for; when null, the page's discount product (the lifetime page's offer). */
    var product: PurchaseProduct? = null

    /**
     * Every branch starts by casting firstArg and secondArg, so a wrong pairing throws before that
     * branch has any side effect; a null argument also throws on every non-nullable cast.
     */
    override fun invoke(): Any? {
        when (opcode) {
            0 -> {
                // The guide is shown only when a permission is missing and the current guide state
                // still has undone events. copy() keeps every other field unchanged.
                val chargingViewModel = firstArg as LorlaZaViewModel
                val hasAllPermission = (secondArg as State<LorlaZaSettingUiState>).value.hasAllPermission
                if (!hasAllPermission) {
                    val isGuideStateChangedActivated = chargingViewModel.guideState
                    if (!isGuideStateChangedActivated.value.allEventsDone()) {
                        chargingViewModel.guideState.value = isGuideStateChangedActivated.value.copy(
                            needShowGuide = true
                        )
                    }
                }
            }
            1 -> {
                val context = firstArg as Context
                val uploadViewModel = secondArg as UploadViewModel
                // Opens the gallery for videos only, with no camera entry, a single selection and
                // paged loading, and hands the result to a MediaTaskCallback built with the upload
                // view model and the constant 25.
                PictureSelector.create(context).openGallery(SelectMimeType.ofVideo())
                    .isDisplayCamera(false)
                    .setMaxSelectNum(1)
                    .isPageStrategy(true)
                    .setImageEngine(DeviceUtils.lock)
                    .forResult(MediaTaskCallback(uploadViewModel, 25))
            }
            2 -> {
                val preference2DiyImageDimmingProvider = firstArg as (Any?) -> Any?
                val value = (secondArg as SelectionViewModel).selectedId.value
                // The selected id is read once at invoke time and passed unchanged, null included,
                // to the captured one-argument callback.
                preference2DiyImageDimmingProvider.invoke(value)
            }
            3 -> {
                val preference2DiyImageDimmingProvider = firstArg as () -> Any?
                val friendsDistanceViewModel = secondArg as FriendsDistanceViewModel
                // The callback must return a Boolean or the cast throws. Only true changes state:
                // visibleState becomes true, while false leaves it as it was, so this branch never
                // hides anything.
                val isInList = preference2DiyImageDimmingProvider.invoke() as Boolean
                if (isInList) {
                    friendsDistanceViewModel.visibleState.update { true }
                }
            }
            4 -> {
                val zenteNixViewModel = firstArg as ZenteNixViewModel
                val context = secondArg as Context
                val openValue = zenteNixViewModel.bluetoothHeadsetOpen.value
                // The state value is cast to a non-null Boolean, so a null value throws here
                // instead of reaching the error toast.
                val bluetoothHeadsetOpen = openValue as Boolean
                if (bluetoothHeadsetOpen) {
                    // setPackage limits the preview broadcast to receivers inside this app's own
                    // package; when the headset flag is false, only the error toast is shown.
                    val intent = Intent()
                        .setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_PREVIEW")
                        .setPackage(context.getPackageName())
                        .addFlags(32)
                    context.sendBroadcast(intent)
                } else {
                    ToastUtils.showToast(context.getString(R.string.dynamic_island_setting_preview_error_tips))
                }
            }
            5 -> {
                val activityDisplayStateInfo = firstArg as WidgetDataRecord
                val context = secondArg as Context
                // The lyric cache is keyed by the record id widened to Long. Both a missing entry
                // and a failed send end in the same fallback, which launches the app named by the
                // record's fontName.
                val cached = ZenteNixConfig.lyricCache.get(activityDisplayStateInfo.id.toLong())
                val pendingIntent = cached as PendingIntent?
                if (pendingIntent != null) {
                    // runCatching catches any exception from send(), including the platform's
                    // CanceledException for a cancelled PendingIntent, so a stale cached intent
                    // still opens the app.
                    val exceptionOrNull = runCatching {
                        pendingIntent.send()
                    }.exceptionOrNull()
                    if (exceptionOrNull != null) {
                        WidgetHelper.launchApp(context, activityDisplayStateInfo.fontName)
                    }
                } else {
                    WidgetHelper.launchApp(context, activityDisplayStateInfo.fontName)
                }
            }
            6 -> {
                val context = firstArg as Context
                val mutableList = secondArg as SnapshotStateList<*>
                val string = context.getString(R.string.text_clear_save_content)
                val string2 = context.getString(R.string.notification_clean_dialog_message)
                // The task is built now but runs only when the user confirms. It holds this same
                // SnapshotStateList instance, so any change it makes is seen by Compose code
                // reading that list.
                val notificationClearTask = NotificationClearTask(mutableList, 1)
                DialogUtils.showConfirmDialog(
                    context,
                    string,
                    string2,
                    onConfirm = notificationClearTask::invoke
                )
            }
            7 -> {
                val searchHandler = firstArg as EditWithSearchViewModel
                val profileEditBinding = secondArg as ProfileEditBinding
                val text = profileEditBinding.inputLayout.text
                // The text currently in the input layout is saved with null as the second
                // argument.
                searchHandler.saveResult(text, null)
            }
            8 -> {
                val applicationData = firstArg as ApplicationData
                val appSelectorState = secondArg as AppSelectorState
                // Changes no state and only reports. For example, package a.b with 12 filtered
                // apps returns "updateSelectionState a.b 12" in place of Unit.
                return "updateSelectionState ${applicationData.appPackage} ${appSelectorState.filteredApps.size}"
            }
            9 -> {
                val nucleicAcidActivity = firstArg as NucleicAcidActivity
                val exploreItemData = secondArg as ExploreItemData<*>
                // A log call is made with a null first argument and an ActivityActionLambda for
                // the activity before the widget is saved.
                Logger.log(null, ActivityActionLambda(nucleicAcidActivity, 0))

                val recordId = nucleicAcidActivity.widgetId
                // The widget is saved under the activity's widgetId, stamped with the current
                // wall-clock time in milliseconds, and the fixed toast is shown right after the
                // call returns.
                nucleicAcidActivity.viewModel.saveWidget(recordId, exploreItemData, System.currentTimeMillis())
                ToastUtils.showToast("更新成功")
            }
            10 -> {
                val loginHandler = firstArg as LoginHandler
                val accountLoginErrorResponse = secondArg as AccountLoginErrorResponse
                val extra = accountLoginErrorResponse.extra
                // A missing extra or token becomes an empty string, so the request is still built
                // and sent, just with an empty token parameter.
                val abortCancellationToken = extra?.abortCancellationToken ?: ""
                val request = ApiClient.defaultClient.newRequest(
                    LoginResponse::class.java,
                    "/v1/auth/loginAndAbortAccountCancellation"
                )
                // addParam takes the value first and the parameter name second.
                request.addParam(abortCancellationToken, "token")
                val apiRequestFlow = request.asFlow()
                val activity = loginHandler.activity
                // The request flow is bound to the activity's lifecycle before any handler is
                // attached. Each emitted result then goes to a DispatchCallback wrapping a
                // DispatchingLambda for the login handler, and launchOn starts the dispatched flow
                // on that activity.
                val bindLifecycle = ComposeContentFactory.bindLifecycle(apiRequestFlow, activity)
                val dispatchingLambda = DispatchingLambda(loginHandler, 23)
                val dispatchCallback = DispatchCallback(dispatchingLambda, 20)
                val dispatchedTask = bindLifecycle.doOnNext(dispatchCallback)
                ComposeContentFactory.launchOn(dispatchedTask.dispatch(), activity)
            }
            11 -> {
                val focusManager = firstArg as FocusManager
                val materialSearchFragment = secondArg as MaterialSearchFragment
                // Focus is cleared and the query stored in the history before the search runs.
                focusManager.clearFocus()
                val singleComponentVm = materialSearchFragment.viewModel
                singleComponentVm.saveSearchHistory()
                val singleItemDeptMgmtVm = materialSearchFragment.viewModel
                // Both callbacks are DialogAction instances for the same fragment, told apart only
                // by the constants 3 and 4, and search receives them as function references.
                var predicate = DialogAction(materialSearchFragment, 3)
                var callback = DialogAction(materialSearchFragment, 4)
                singleItemDeptMgmtVm.search(predicate::invoke, callback::invoke)
            }
            12 -> {
                val context = firstArg as Context
                val applicationData = secondArg as ApplicationData
                // Launches the selected app by its package name.
                WidgetHelper.launchApp(context, applicationData.appPackage)
            }
            13 -> {
                val settingsScreenBinding = firstArg as SettingsScreenBinding
                val velroZaSettingFragment = secondArg as VelroZaSettingFragment
                // The clicked flag is stored before the UI changes, and the subtitle is then
                // hidden with visibility 8, which is View.GONE.
                AppSettings.putSetting("key_audio_photo_store_is_clicked", true)
                val subtitleText = settingsScreenBinding.subtitleText
                subtitleText.setVisibility(8)
                val context = velroZaSettingFragment.context
                // If the fragment is detached, its context is null. The flag and the hidden
                // subtitle still take effect, but no page is opened.
                if (context != null) {
                    val bundleOf = bundleOf(
                        "home_square_tab_type" to "home_square_tab_type_audio_photo"
                    )
                    AppUtils.startPage(context, AgreementActivity::class, bundleOf)
                }
            }
            14 -> {
                val commonWidgetFragment = firstArg as CommonWidgetFragment
                val widgetDraft = secondArg as WidgetDraft
                val rootContext = commonWidgetFragment.rootContext
                // The constant 25 is passed with the draft and the fragment into the SwitchLambda,
                // whose invoke becomes the dialog's callback.
                val dispatchCallback = SwitchLambda(
                    25,
                    widgetDraft,
                    commonWidgetFragment
                )
                // The dialog is shown on the fragment's rootContext for the contribute type
                // type_audio_photo.
                PermissionDialogHelper.showContributeTypeDialog(rootContext, "type_audio_photo", dispatchCallback::invoke)
            }
            15 -> {
                val context = firstArg as Context
                val sentence = secondArg as Sentence
                // bundleOf throws an IllegalArgumentException if the value is of a type a Bundle
                // cannot hold, so Sentence must be a bundle-storable type.
                val bundleOf = bundleOf("sentence_instance" to sentence)
                AppUtils.startPage(context, SentenceDetailActivity::class, bundleOf)
            }
            16 -> {
                val context = firstArg as Context
                val usageViewModel = secondArg as UsageViewModel
                val value = UserManager.getInstance()
                // The usage dialog appears only when all of these hold: the saved login flag is
                // true, a current user exists, the stored token is not empty, and UserManager's
                // user is non-null and VIP. Any other case falls through to the network_data
                // widget setting page.
                if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean
                    && AppHelper.getCurrentUser() != null
                    && ApiClient.getCredentials().token.isNotEmpty()
                ) {
                    val user = value.user
                    if (user != null && user.isVip
                        && ApiClient.getCredentials().token.isNotEmpty()
                        && AppHelper.getCurrentUser() != null
                    ) {
                        val appHintWithContacts = context.getString(R.string.dialog_usage_permission_network_content_1)
                        val appHintWithPhone = context.getString(R.string.dialog_usage_permission_network_content_2)
                        // permissionText.value must be a non-null String, or the cast throws
                        // before the dialog is shown.
                        val imagePath = usageViewModel.permissionText.value as String
                        PermissionDialogHelper.showPhoneUsePermissionDialog(
                            context,
                            appHintWithContacts,
                            appHintWithPhone,
                            imagePath,
                            null,
                            8
                        )
                        // Returning here skips the widget setting page below.
                        return Unit
                    }
                }
                WidgetHelper.openWidgetSetting(context, bundleOf("widget_type" to "network_data"))
            }
            17 -> {
                val clazz = firstArg as Class<*>?
                val permissionSettingActivity = secondArg as PermissionSettingActivity
                // A null class skips forwarding. Otherwise the new activity receives a copy of
                // this activity's intent extras before it starts.
                if (clazz != null) {
                    val intent = Intent(permissionSettingActivity, clazz)
                    intent.putExtras(permissionSettingActivity.getIntent())
                    permissionSettingActivity.startActivity(intent)
                }
                // The activity finishes whether or not it forwarded anywhere, so it acts only as a
                // pass-through screen.
                permissionSettingActivity.finish()
            }
            18 -> {
                val vipPageViewModel = firstArg as VipPageViewModel
                val context = secondArg as Context
                val activity = DeviceUtils.getActivity(context)
                UserManager.getInstance()
                if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
                    // Uses the in-memory current user when there is one, otherwise parses the JSON
                    // saved under key_user_data. A parse or cast failure becomes null through
                    // getOrNull, which leads to the login page.
                    val user = AppHelper.currentUser ?: runCatching {
                        val string = AppSettings.getSetting("", "key_user_data") as String
                        JsonParser.getInstance().fromJson(User::class.java, string) as User
                    }.getOrNull()
                    if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        // A product set on this object takes priority over the view model's
                        // errorMessage value. If both are null, the click does nothing at all, not
                        // even open the login page.
                        val purchaseProduct = product ?: vipPageViewModel.errorMessage.value
                        if (purchaseProduct == null) {
                            return Unit
                        }
                        // Tracking runs only when a tracking page is found for the activity, but
                        // payment starts either way.
                        val page = WidgetUtils.getTrackingActivity(activity)
                        if (page != null) {
                            AnalyticsEvents.trackPurchaseClick(
                                page,
                                purchaseProduct,
                                vipPageViewModel.countdownText
                            )
                        }
                        // PayLaunchJob runs in viewModelScope, so it outlives this call and is
                        // cancelled only when the view model is cleared.
                        vipPageViewModel.viewModelScope.launch {
                            PayLaunchJob(vipPageViewModel, activity, purchaseProduct).run()
                        }
                        return Unit
                    }
                }
                // Reached when the login flag is false, no user can be found or parsed, or the
                // token is empty.
                WidgetHelper.openLoginPage(activity, null)
            }
            19 -> {
                val context = firstArg as Context
                val wallpaperDetailViewModel = secondArg as WallpaperDetailViewModel
                val block = ToggleFlagLambda(wallpaperDetailViewModel, 2)
                // The ToggleFlagLambda, built for the view model with constant 2, is handed to
                // runIfLoggedIn as the block to run.
                runIfLoggedIn(context, block::invoke)
            }
            20 -> {
                val desktopThemeDetailData = firstArg as DesktopThemeDetailData
                val themePreviewFragment = secondArg as ThemePreviewFragment
                // The theme detail is stored in a shared top-level property and not in the intent,
                // which is why the activity starts with no extras. Opcode 23 reads this same
                // property for its tracking id.
                heldThemeDetail = desktopThemeDetailData
                val rootContext = themePreviewFragment.rootContext
                AppUtils.startPage(rootContext, ThemeInstallActivity::class, null)
            }
            21 -> {
                val themeInstallActivity = firstArg as ThemeInstallActivity
                val function0 = secondArg as () -> Any?
                themeInstallActivity.isUnlocked = true
                function0.invoke()
            }
            22 -> {
                val themeInstallActivity = firstArg as ThemeInstallActivity
                val bitmap = secondArg as Bitmap
                val currentHeaderDep = themeInstallActivity.dialogController
                // Any chooser already held is dismissed first, and the reference is then replaced
                // by the new dialog, so at most one chooser tracked by dialogController stays
                // open.
                if (currentHeaderDep != null) {
                    currentHeaderDep.dismiss()
                }
                val options = listOf(
                    themeInstallActivity.getString(R.string.wallpaper_setting_dialog_launcher),
                    themeInstallActivity.getString(R.string.wallpaper_setting_dialog_lock),
                    themeInstallActivity.getString(R.string.wallpaper_setting_dialog_all)
                )
                val providerFun = themeInstallActivity.getString(R.string.wallpaper_setting_dialog_title)
                val resId = 0.3f
                // The bitmap and activity reach the selection handler through a CallbackLambda
                // with constant 20. Its invoke is passed along with the three options in the order
                // launcher, lock, all.
                val onSelected = CallbackLambda(
                    20,
                    themeInstallActivity,
                    bitmap
                )
                themeInstallActivity.dialogController = PermissionDialogHelper.showDialogWithData(
                    themeInstallActivity,
                    options,
                    providerFun,
                    resId,
                    onSelected::invoke,
                    8
                )
                // The click is tracked after the dialog is shown, using a LabelContent built with
                // constant 17.
                WidgetUtils.trackEventWithPage("set_wallpaper_click", themeInstallActivity, LabelContent(17))
            }
            23 -> {
                val themeInstallActivity = firstArg as ThemeInstallActivity
                val list = secondArg as List<app.pridero.ui.ThemeInstallIconItem>
                val viewModel = themeInstallActivity.viewModelLazy.value
                val mutableStateTt = viewModel.loading
                // loading is set true before any shortcut work and is not reset anywhere in this
                // branch.
                mutableStateTt.value = true
                val shortcutIconCreator = themeInstallActivity.shortcutIconCreator
                // With no shortcutIconCreator, shortcut creation is skipped, but the tracking
                // below still runs. return@createShortcuts likewise leaves only the creation
                // block, so tracking is never skipped.
                if (shortcutIconCreator != null) run createShortcuts@{
                    val onComplete = InvokeAction(themeInstallActivity, 26)
                    val pending = shortcutIconCreator.pendingApplications
                    val dispatcher = shortcutIconCreator.scope
                    val context = shortcutIconCreator.context
                    val shouldShowDeprecatedShortcutDialog = AppUtils.isHonorDevice()
                    // When isHonorDevice is true, ShortcutDelayedRefresh is launched and execution
                    // then continues to the pin-support check below. The permission check is not
                    // reached on that path.
                    if (shouldShowDeprecatedShortcutDialog) {
                        dispatcher.launch(block = ShortcutDelayedRefresh(shortcutIconCreator, onComplete))
                    } else {
                        val checkShortcutPermission = ShortcutPermission.checkPermission(context)
                        // A non-zero permission result shows the permission dialog, runs
                        // onComplete at once and fetches no icons.
                        if (checkShortcutPermission != 0) {
                            val providerConfig = ValueProvider(3)
                            PermissionDialogHelper.showShortcutPermissionDialog(
                                context,
                                providerConfig::invoke
                            )
                            onComplete.invoke()
                            return@createShortcuts
                        }
                    }
                    val isSupported = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
                    // When pinning is unsupported, only a toast is shown, and onComplete is not
                    // called on this path.
                    if (!isSupported) {
                        val string = context.getString(R.string.bluetooth_enhanced_mode_dialog_connect_failed_subtitle)
                        ToastUtils.showToast(string)
                    } else {
                        // onComplete is assigned before the fetch launches. pending is cleared and
                        // refilled with exactly this list, so an earlier batch is dropped.
                        shortcutIconCreator.onComplete = onComplete::invoke
                        pending.clear()
                        pending.addAll(list)
                        dispatcher.launch(block = ShortcutIconFetch(list, shortcutIconCreator))
                    }
                }
                val themeDetail = heldThemeDetail
                // Without a held theme detail, the tracked id is an empty string.
                val id = themeDetail?.id ?: ""
                val separator = ","
                // Each item is mapped to a string by LabelContent 19 and 20, and the results are
                // joined by commas with no spaces. For example, three icons give three values per
                // field.
                val str = list.joinToString(separator, transform = { LabelContent(19)(it) as String })
                val str2 = list.joinToString(separator, transform = { LabelContent(20)(it) as String })
                val local2 = EventTrackingBlock(id, str, str2, 3)
                WidgetUtils.trackEventWithPage("install_icon_click", themeInstallActivity, local2)
            }
            24 -> {
                val weatherActivity = firstArg as WeatherActivity
                val refresh = secondArg as () -> Any?
                val halfHour = 30 * 60 * 1000L

                // halfHour is 30 × 60 × 1000 = 1,800,000 ms, the delay after which a
                // WeatherActionRunnable runs on the content view's first child.
                val findViewById = weatherActivity.findViewById<View>(android.R.id.content)
                val refreshLayout = findViewById
                // If the content view is not a ViewGroup or has no child, nothing is posted, and
                // refresh still runs.
                val viewGroup = refreshLayout as? ViewGroup
                if (viewGroup != null) {
                    val child = viewGroup.getChildAt(0)
                    if (child != null) {
                        val runnable = WeatherActionRunnable(1)
                        child.postDelayed(runnable, halfHour)
                    }
                }
                // refresh runs right away, whether or not the delayed runnable was posted.
                refresh.invoke()
            }
            25 -> {
                val providerFun = firstArg as WidgetViewModel
                val exploreItemData = secondArg as ExploreItemData<*>
                // Returns addWidget's result directly in place of Unit.
                return providerFun.addWidget(exploreItemData)
            }
            26 -> {
                val widgetViewModel = firstArg as WidgetViewModel
                val weatherActivity = secondArg as WeatherActivity
                val mutableStateTt = widgetViewModel.isDefaultWidget
                // isDefaultWidget is set before the activity finishes, so the change is already in
                // state when the screen closes.
                mutableStateTt.value = true
                weatherActivity.finish()
            }
            27 -> {
                val alertDialog = firstArg as AlertDialog
                val providerFun = secondArg as DialogAction
                // The dialog is dismissed through dismissSafely before the action runs. Branches
                // 27 and 28 behave the same way.
                DialogUtils.dismissSafely(alertDialog)
                providerFun.invoke()
            }
            28 -> {
                val alertDialog = firstArg as AlertDialog
                val providerFun = secondArg as DialogAction
                DialogUtils.dismissSafely(alertDialog)
                providerFun.invoke()
            }
            else -> {
                // Unlike 27 and 28, the action runs first here, and the dialog is then closed with
                // plain dismiss.
                val providerFun = firstArg as InvokeAction
                val appCompatDialog = secondArg as AlertDialog
                providerFun.invoke()
                appCompatDialog.dismiss()
            }
        }
        // Branches without their own return end here and yield Unit.
        return Unit
    }
}
