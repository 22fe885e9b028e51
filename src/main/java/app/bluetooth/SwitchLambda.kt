/*
 * Packs many unrelated callbacks into one function object that takes a single argument. The
 * integer chosen at construction picks the branch. The two captured objects and the incoming value
 * are cast to whatever types that branch expects, so passing the wrong kinds fails with a
 * ClassCastException at call time. The branches cover Bluetooth and location permission
 * follow-ups, car login and trial handling, Compose helpers, dialogs, lyric styling and photo
 * widget saving. Branch 25 builds a new instance for branch 26, so every change to the observed
 * widget row runs the save flow again. Branches 9, 12 and 15 return a value; every other branch
 * returns Unit.
 */
package app.bluetooth

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.TypedArray
import android.text.InputFilter
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.FawvwLoginData
import io.belvinor.android.box.data.FawvwLoginTokenData
import io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import io.belvinor.android.box.ui.dialog.EditEventDialogView
import io.belvinor.android.box.ui.dialog.GenderSelectorDialogView
import io.belvinor.android.box.ui.dialog.HomeWidgetKitDialogView
import io.belvinor.android.box.view.MusicLyricView
import java.io.File
import java.util.Calendar
import java.util.Date
import app.ui.binding.FrameDividedImageTextBinding
import app.ui.binding.TabPagerBinding
import app.ui.binding.MusicPlayerBinding2
import com.bradalor.birth.databinding.LayoutFilmMusicLrcViewBinding
import app.ui.binding.DialogContentBinding
import app.widget.dao.PhotoWidgetDaoImpl
import app.widget.data.PhotoWidgetData
import app.widget.data.WidgetDraft
import app.widget.data.WidgetThemeType
import widget.viewmodel.CountDownListViewModel
import app.home.ExploreActionLambda
import app.debug2.DispatchingLambda
import app.debug2.ThunkAction
import app.debug2.DialogDismisser
import app.bluetooth.ui.GuideUiState
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth.popup.CarSettingViewModel as BluetoothConnectionCallback
import app.ui.components.SelectorItemIndexLambda
import app.ui.components.LazyItemLambda
import app.photo.setting.VelroZaSettingFragment
import app.photo.setting.VelroZaSettingClickHandler
import app.photo.setting.CommonWidgetFragment
import app.photo.setting.WatermarkWidgetFragment2
import app.photo.setting.WatermarkPhotoFragment
import app.photo.setting.PhotoPickerLauncher
import app.photo.setting.WidgetItemProvider
import app.widget4.KeyboardVisibilityListener
import app.widget4.AppSettings
import app.data.repository.WidgetRepository
import app.widget4.WidgetTemplates
import app.widget4.DialogUtils
import app.widget4.GlideImageEngine.Companion.createRoundedDrawable
import app.widget4.AppUtils as ClickUtils
import app.widget4.DeviceUtils
import app.widget4.MediaStorage
import app.data.store.PermissionDialogHelper
import io.reactivex.schedulers.Schedulers
import scheduler.SchedulerHolder
import app.exif.ExifCopier
import app.accessibility.ActionRunner
import app.carcontrol.CarSettingAction
import app.carcontrol.CarLoginFragment
import app.carcontrol.CarSettingFragment
import app.carcontrol.UiCallbackDispatcher
import app.island.CallbackAdapter as ResultConsumer
import app.lorlaZa.LorlaZaViewModel
import app.lorlaZa.UploadViewModel
import app.explore.binding.ThemePickerAdapter
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.enums.EventTrackingBlock
import app.enums.AnalyticsEvents
import app.album.publish.InputTextWatcher

import app.standby.DisposableObserverResult
import app.link.WidgetActionHandler
import app.zentenix.ui.EffectDisposer
import app.zentenix.ui.ExploreCardRowKeys
import app.selector2.SelectorInfo
import app.hybrid.handler.PayWidgetLambda
import app.dialog.BottomSheetPanel
import app.widget5.WidgetRegistry
import app.music.detail.IpodMusicPlayDetailFragment
import app.push.core.JsonParser
import app.push.core.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import app.analytics.WidgetUtils
import app.base.FileCopier
import app.base.CallbackHolder
import app.base.WidgetCallbacks
import app.core2.MultiCallback
import app.navigation.CommonUtils
import app.widget.preview.ObserverFunctionAdapter as ObserverAdapter
import core.locator.PermissionRequester
import app.island.LoginResultHandler
import app.island.CallbackAdapter
import io.reactivex.Observable
import app.remote.LynkcoApi as ProfileApi
import androidx.core.os.bundleOf
import app.bundle.BaseHelper
import app.util.ViewWalker as ViewUtils
import app.errors.updateSize
import core.locator.Permission

/**
 * Each instance is fixed to one branch: the id, the receiver and the extra never change after
 * construction, and only the argument passed to invoke varies between calls.
 */
class SwitchLambda(
    private val branchId: Int,
    private val receiver: Any?,
    private val extra: Any?,
) : (Any?) -> Any? {
    /**
     * Ids 0 to 22 and 24 to 28 have their own branches, and any other id falls through to the
     * watermark-photo branch at the end. The casts are unchecked, so the caller must pair each id
     * with the right receiver, extra and value.
     */
    override fun invoke(value: Any?): Any? {
        when (branchId) {
            // Launches the settings result launcher with the captured action only when the
            // permission came back granted; a denial does nothing.
            0 -> {
                val act = receiver as BluetoothAdvancedSettingActivity
                val updateReceiver = extra as FlagSetAction
                val permission = value as Permission
                if (permission.granted) {
                    act.resultLauncher.launch(updateReceiver)
                }
            }
            // A true value starts a location permission request that is chained to a new
            // FlagSetAction built around the same view model. A false value marks the connection
            // as not connected right away.
            1 -> {
                val act = receiver as BluetoothAdvancedSettingActivity
                val state = extra as BluetoothConnectionCallback
                val enableBluetooth = value as Boolean
                if (enableBluetooth) {
                    val requestPermission = FlagSetAction(state, 0)
                    act.settingLazy.value.requestLocationPermission(ActionRunner(19, act, requestPermission))
                } else {
                    state.updateConnected(false)
                }
            }
            // Runs only after the first permission was granted. It then asks for fine location,
            // and the next emission goes through the login handler wrapped in the callback
            // adapter.
            2 -> {
                val activity = (receiver as LocationPermissionRequester).activity
                val requestedPermission = extra as BluetoothPermissionRequest
                val granted = value as Permission
                if (granted.granted) {
                    val sourceObservable = PermissionRequester(activity)
                        .requestPermission("android.permission.ACCESS_FINE_LOCATION")
                    val onGranted = LoginResultHandler(requestedPermission, 2)
                    val onNext = CallbackAdapter(onGranted, 0)
                    val disposable = sourceObservable.doOnNext(onNext).subscribe()
                    val lifecycle = activity.lifecycle
                    // Binds the subscription to the activity lifecycle, so the permission stream
                    // is disposed together with the activity and does not outlive it.
                    DeviceUtils.addAutoDispose(disposable, lifecycle)
                }
            }
            // Three outcomes: granted runs the callback, and "never ask again" shows the headset
            // permission hint. A plain denial is ignored with no feedback, so it can be asked
            // again later.
            3 -> {
                val callback = receiver as Callback2
                val act = extra as Context
                val permission = value as Permission
                if (permission.granted) {
                    callback.invoke()
                } else if (permission.neverAsk) {
                    ToastUtils.show(act.getString(R.string.bluetooth_headset_permission_tips_first_subtitle))
                }
            }
            // The tapped device is selected in both paths. Only when the guide still has an
            // unfinished event are the guide events rewritten and a new guide state published.
            4 -> {
                val state = receiver as BluetoothHeadsetViewModel
                val guideUiState = extra as State<GuideUiState>
                val device = value as Bluetooth
                if (guideUiState.value.hasUnfinishedEvent()) {
                    state.selectDevice(device)
                    val guideHolder = state.guideHolder
                    // Reads the holder after selectDevice has run, so the event update starts from
                    // the state that follows the selection.
                    val afterEvent = guideHolder.value
                        .updateEvents { UiCallbackDispatcher(8).invoke(it) as Pair<Boolean, Boolean> }
                    val guideFlow = state.guideFlow
                    val newState = guideHolder.value.copy(
                        events = afterEvent
                    )
                    // The copy is written to the flow before dismissGuideIfNeeded runs, so that
                    // check sees the updated events.
                    guideFlow.value = newState
                    state.dismissGuideIfNeeded()
                } else {
                    state.selectDevice(device)
                }
            }
            // Only an error whose message contains the text 400 is handled here. The access and
            // refresh tokens are kept, the second field of the login data is cleared, the result
            // is stored both in memory and in preferences, and the captured action runs. Any other
            // error, or one with a null message, only shows a retry toast.
            5 -> {
                val fawvwLoginData = receiver as FawvwLoginData
                val actEnabled = extra as ActionRunner
                val message = (value as Throwable).message
                if (message != null && message.contains("400")) {
                    val tokenData = FawvwLoginTokenData(
                        refreshToken = fawvwLoginData.tokenInfo.refreshToken,
                        accessToken = fawvwLoginData.tokenInfo.accessToken
                    )
                    val newLoginData = FawvwLoginData(tokenData, "", fawvwLoginData.userInfo)
                    ConfigHolder.fawVwLogin = newLoginData
                    // The in-memory config is set before the JSON is written, so code that reads
                    // ConfigHolder right after this sees the new login even before the preference
                    // write completes.
                    PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(newLoginData))
                    actEnabled.invoke()
                } else {
                    ToastUtils.show("登录失败，请重试")
                }
            }
            // Does work only for a tab whose payment info is trialing; a null config or payment
            // info skips the whole branch.
            6 -> {
                val data = receiver as CarSettingFragment
                val binding = extra as TabPagerBinding
                val tabData = value as ExploreDefaultEntryItemData
                val paymentInfo = tabData.config?.paymentInfo
                if (paymentInfo?.isTrialing == true) {
                    val trialExpiredAt = tabData.config?.paymentInfo?.trialExpiredAt ?: Date()
                    // The Blankj helper subtracts now from the expiry and divides by a day in
                    // milliseconds, and the integer division truncates toward zero. An expiry 2.5
                    // days ahead gives 2, an expiry 1.5 days past gives -1, and an expiry 12 hours
                    // past gives 0, which is not below zero. A null expiry falls back to the
                    // current time, which gives 0.
                    val remainingDays = TimeUtils.getTimeSpan(trialExpiredAt, Date(), 86400000)
                    // When the trial has expired, this clears the car login flag, opens the car
                    // login fragment in the hub activity and closes this fragment.
                    if (remainingDays < 0) {
                        ToastUtils.show("体验权限到期，内测组件仅限会员使用")
                        PreferenceKeys.carLoginSuccess.write(false)
                        val context = data.requireContext()
                        val intent = Intent(context, FragHubActivity::class.java)
                        CommonUtils.startActivityWithExtras(
                            intent,
                            bundleOf("fragment_hub" to CarLoginFragment::class.java),
                            intent,
                            context,
                            intent
                        )
                        data.close()
                    }
                    // The title text and the action row are updated for every trialing tab,
                    // including the expired case that reaches this point after close.
                    binding.titleText.text = "内测时长剩余${remainingDays}天"
                    // Walks the action row for its first LinearLayout. If none is found, the
                    // background and click action are skipped without error.
                    val actionRow = ViewUtils.findFirst(binding.actionRow) { it is LinearLayout } as LinearLayout?
                    actionRow?.run {
                        background = createRoundedDrawable(R.color.color_FFD66B, 0, 12.0f, 0.0f)
                        ClickUtils.setClickAction(this, CarSettingAction(data, 5))
                    }
                }
            }
            // Starts the widget service only when charging is being enabled. The view model
            // records the new flag in both cases.
            7 -> {
                val receiver = receiver as Context
                val state = extra as LorlaZaViewModel
                val enableCharging = value as Boolean
                if (enableCharging) {
                    WidgetUtils.startWidgetServiceIntent(receiver)
                }
                state.setChargingEnabled(enableCharging)
            }
            // When the media storage lookup returns a non-empty path, the success callback gets
            // that path and the failure callback is then called with false. An empty result calls
            // neither callback.
            8 -> {
                val onSuccess = receiver as (String) -> Unit
                val onFailed = extra as (Boolean) -> Unit
                val data = value as String
                val bizCode = MediaStorage.getCachedPicturePath(data)
                if (bizCode.isNotEmpty()) {
                    onSuccess(bizCode)
                    onFailed(false)
                }
            }
            // Builds the description input view for a Compose AndroidView factory and returns it
            // as this branch's result.
            9 -> {
                val textState = receiver as MutableState<String>
                val threadPool = extra as UploadViewModel
                val context = value as Context
                val editText = EditText(context)
                editText.apply {
                    gravity = Gravity.TOP
                    hint = getContext().getString(R.string.charging_animation_desc_tip)
                    setHintTextColor(ContextCompat.getColor(context, R.color.light_brown))
                    setTextColor(ContextCompat.getColor(context, R.color.dark_brown))
                    textSize = 16f
                    setPadding(0, 0, 0, 0)
                    // Set background color
                    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F2F2F2))
                    // Each text change goes through the watcher, which holds the shared Compose
                    // string state and the upload view model.
                    addTextChangedListener(InputTextWatcher(1, textState, threadPool))
                    // Caps the input at 24 characters, so a 30-character paste is cut to its first
                    // 24.
                    filters = arrayOf(InputFilter.LengthFilter(24))
                }
                return editText
            }
            // Binds one theme cell. Every cell gets the same rounded outline, and the label is
            // chosen from the theme's ordinal.
            10 -> {
                val selectorInfo = receiver as SelectorInfo
                val adapter = extra as ThemePickerAdapter
                val binding = value as FrameDividedImageTextBinding
                binding.topView.background = createRoundedDrawable(
                    R.color.transparent, R.color.color_403B39, 12.0f, 3.0f
                )
                val info = selectorInfo.info as WidgetThemeType
                // Ordinal 2 is the transparent theme, ordinal 3 is MIUI13
                binding.textView.text = when (info.ordinal) {
                    2 -> adapter.context.getString(R.string.text_transparent)
                    3 -> "MIUI13"
                    else -> adapter.context.getString(R.string.text_default)
                }
                // The icon is visible only for themes listed among the transparent templates,
                // whatever label the cell got.
                binding.iconView.isVisible = info in WidgetTemplates.transparentTemplates
            }
            // Applies the transform to the incoming text only. The selection and composition of
            // the incoming value are kept by copy, and the result replaces the state.
            11 -> {
                val transform = receiver as (String) -> String
                val state = extra as MutableState<TextFieldValue>
                val value = value as TextFieldValue
                val newText = transform(value.text)
                state.value = value.copy(text = newText)
            }
            // Registers a keyboard visibility listener on the activity's content view and returns
            // a disposer object that holds the holder.
            12 -> {
                val context = receiver as Context
                val focusManager = extra as FocusManager
                val holder = MultiCallback(context, 18)
                val action = ThunkAction(focusManager, 17)
                // The holder's target must be an Activity; any other context fails this cast.
                val contentView = (holder.target as Activity).findViewById<View>(android.R.id.content)
                val keyboardVisibilityListener = KeyboardVisibilityListener(contentView, action)
                // The listener is kept in the holder so the instance added to the view tree
                // observer can be reached later through the holder.
                holder.value = keyboardVisibilityListener
                contentView.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)
                return EffectDisposer(holder, 2)
            }
            // Turns the measured pixel height into Dp with the current density. For example, 300
            // px at density 2.0 stores 150.dp.
            13 -> {
                val density = receiver as Density
                val heightState = extra as MutableState<Dp>
                val coordinates = value as LayoutCoordinates
                heightState.value = with(density) { coordinates.size.height.toDp() }
            }
            // Adds one lazy item per list element, with keys taken from the row key provider. Each
            // item's content is built by LazyItemLambda from the list, the content builder and the
            // index.
            14 -> {
                val list = receiver as List<*>
                val contentBuilder = extra as (Any?) -> Unit
                val items = value as LazyListScope
                items.items(
                    list.size,
                    null,
                    ExploreCardRowKeys(list, 3, false)
                ) { index ->
                    LazyItemLambda(list, contentBuilder, 0).invoke(this, index, currentComposer, 0)
                }
            }
            // Forwards every lifecycle event to the captured two-argument function. It returns a
            // result object holding the owner and the observer, so the same observer can be
            // matched again later.
            15 -> {
                val lifecycleOwner = receiver as LifecycleOwner
                val events = extra as (Any?, Any?) -> Unit
                val observer = androidx.lifecycle.LifecycleEventObserver { source, event -> events(source, event) }
                lifecycleOwner.lifecycle.addObserver(observer)
                return DisposableObserverResult(1, lifecycleOwner, observer)
            }
            // Asks for confirmation first; the delete action for the given index runs only from
            // the confirm callback.
            16 -> {
                val context = receiver as Context
                val dragState = extra as CountDownListViewModel
                val bindingBundle = value as Int
                DialogUtils.showConfirmDialog(
                    context, null, "确定要删除事件吗？",
                    onConfirm = { ExploreActionLambda(dragState, bindingBundle, 3).invoke() }
                )
            }
            // Opens a date picker that starts on today. The dialog view is passed as the date-set
            // listener.
            17 -> {
                val context = receiver as Context
                val actionProvider = extra as EditEventDialogView
                val calendar = Calendar.getInstance()
                val datePickerDialog = DatePickerDialog(
                    context, actionProvider,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                // In negative mode only today and later dates can be picked; otherwise only today
                // and earlier.
                if (actionProvider.negativeMode) {
                    datePickerDialog.datePicker.minDate = calendar.timeInMillis
                } else {
                    datePickerDialog.datePicker.maxDate = calendar.timeInMillis
                }
                datePickerDialog.show()
                // The button colours are set after show because the dialog's buttons are only
                // available once it has been shown.
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.black))
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            // Sends the profile update only while the dialog view still has a lifecycle. A checked
            // radio button sends MALE and an unchecked one sends FEMALE.
            18 -> {
                val dialogView = receiver as GenderSelectorDialogView
                val binding = extra as DialogContentBinding
                val lifecycle = dialogView.lifecycle
                if (lifecycle != null) {
                    val request = ProfileApi.updateProfileRequest(
                        null, if ((binding.childView as RadioButton).isChecked) "MALE" else "FEMALE"
                    )
                    val onResult = DispatchingLambda(dialogView, 14)
                    // The subscription is auto-disposed with that lifecycle, so a result that
                    // arrives after the dialog is gone is not delivered.
                    request.subscribe(ResultConsumer(onResult, 14))
                        .autoDisposed(lifecycle)
                }
            }
            // The close click is tracked only when a tracking activity can be found from the
            // context. The dialog's close listener runs in both cases.
            19 -> {
                val context = receiver as Context
                val dialogView = extra as HomeWidgetKitDialogView
                val tracker = WidgetUtils.getTrackingActivity(context)
                if (tracker != null) {
                    AnalyticsEvents.trackDialogClick(
                        988, "热门组件套装一键获取", "关闭", null, null,
                        "hot_widget_kit", null, null, null, null, tracker
                    )
                }
                dialogView.closeClickListener()
            }
            // Reads lyric sizes from the styled attributes. Index 1 gives the text size with an
            // 18dp fallback and index 0 gives the container height with a 130dp fallback, both in
            // pixels.
            20 -> {
                val view = receiver as MusicLyricView
                val binding = extra as LayoutFilmMusicLrcViewBinding
                val typedArray = value as TypedArray
                val lyricSize = typedArray.getDimension(1, BaseHelper.dipIntToFloat(view.context, 18))
                // The sizes are already pixel values, so they are set with the pixel unit to avoid
                // scaling them a second time.
                binding.tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_PX, lyricSize)
                binding.tvLrc1.setTextSize(TypedValue.COMPLEX_UNIT_PX, lyricSize)
                binding.tvLrc2.setTextSize(TypedValue.COMPLEX_UNIT_PX, lyricSize)
                binding.tvLrc3.setTextSize(TypedValue.COMPLEX_UNIT_PX, lyricSize)
                binding.tvLrc4.setTextSize(TypedValue.COMPLEX_UNIT_PX, lyricSize)
                val layout = binding.layContainer
                // Only the height is changed; the null width is passed through to updateSize as it
                // stands.
                layout.updateSize(
                    null, typedArray.getDimension(0, BaseHelper.dipIntToFloat(view.context, 130)).toInt()
                )
            }
            // Runs the action first and then hides the keyboard. A null controller skips the hide.
            21 -> {
                val func = receiver as () -> Unit
                val controller = extra as SoftwareKeyboardController?
                func()
                controller?.hide()
            }
            22 -> {
                val playDetailFragment = receiver as IpodMusicPlayDetailFragment
                val binding = extra as MusicPlayerBinding2
                // Trial access is granted on the fragment before the notification player is shown.
                // The flag is then stored in settings so it is kept beyond this fragment.
                playDetailFragment.trialAllowed = true
                playDetailFragment.showNotificationMusic(binding)
                AppSettings.putSetting("key_ipod_music_detail_page_is_local_trialing", true)
            }
            // A value of 0 goes through the photo permission path and opens picker mode 3. Any
            // other value goes through the music permission path and opens picker mode 4.
            24 -> {
                val photoSettingFragment = receiver as VelroZaSettingFragment
                val model = extra as kotlin.jvm.internal.Ref.ObjectRef<BottomSheetPanel>
                val data = value as Int
                if (data == 0) {
                    PermissionDialogHelper.requestPhotoPermission(
                        photoSettingFragment.requireContext(), { PhotoPickerLauncher(
                            photoSettingFragment, 3).invoke() }
                    )
                } else {
                    PermissionDialogHelper.requestMusicPermission(
                        photoSettingFragment.requireContext(), { PhotoPickerLauncher(
                            photoSettingFragment, 4).invoke() }
                    )
                }
                // The bottom sheet held in the shared reference is dismissed right after the
                // request starts; if the reference is still empty, nothing is dismissed.
                model.element?.dismiss()
            }
            // Looks up the widget row by the draft's interval value and observes it with the
            // fragment as lifecycle owner. Every emission runs branch 26 with the same fragment
            // and string.
            25 -> {
                val data = receiver as WidgetDraft
                val holder = extra as CommonWidgetFragment
                val delegate = value as String
                val dao = WidgetRepository.getInstance().db.photoWidgetDao()
                val widgetId = data.interval
                val liveData = (dao as PhotoWidgetDaoImpl).findLiveById(widgetId)
                val onChanged = SwitchLambda(26, holder, delegate)
                liveData.observe(holder, ObserverAdapter(onChanged, 5))
            }
            // Checks, in order, the first image path, the audio path, the title and the subtitle.
            // The first empty field shows its hint toast and stops the branch. Only when all four
            // are filled are the files copied and saved.
            26 -> {
                val holder = receiver as CommonWidgetFragment
                val bindingBundle = extra as String
                val widgetData = value as PhotoWidgetData
                val context = holder.requireContext()
                // A row with no images gives an empty string here, which the first check catches.
                val toString = widgetData.imagePaths.firstOrNull().orEmpty()
                val title = widgetData.audioPath
                val subtitle = widgetData.velroZaTitle
                val title2 = widgetData.velroZaSubtitle
                val onSuccess = VelroZaSettingClickHandler(holder, 0)
                val onError = VelroZaSettingClickHandler(holder, 1)
                when {
                    toString.isEmpty() -> {
                        ToastUtils.show(context.getString(R.string.audio_photo_setting_tips_photo))
                    }
                    title.isEmpty() -> {
                        ToastUtils.show(context.getString(R.string.audio_photo_setting_tips_audio))
                    }
                    subtitle.isEmpty() -> {
                        ToastUtils.show(context.getString(R.string.audio_photo_setting_tips_title))
                    }
                    title2.isEmpty() -> {
                        ToastUtils.show(context.getString(R.string.audio_photo_setting_tips_subtitle))
                    }
                    else -> {
                        val audioFile = File(title)
                        val photoFile = File(toString)
                        // The loading dialog is shown before the copies start. The complete step
                        // later dismisses it through DialogDismisser.
                        val loadingDialog = DialogUtils.showLoadingDialog(context = context)
                        // Each copy runs lazily inside fromCallable, so no file work happens until
                        // the chain is subscribed.
                        val captureObservable = Observable.fromCallable(FileCopier(audioFile, title, context))
                        val processHeadphoneFile = Observable.fromCallable(FileCopier(photoFile, context, toString))
                        val onSuccess2 = WidgetActionHandler(16)
                        // Both file copies are combined before the tracking step gets the title,
                        // subtitle and delegate. The work is subscribed on the IO pool and
                        // observed on the main thread.
                        val combinedData = Observable.zip(
                            captureObservable, processHeadphoneFile, CallbackHolder(onSuccess2, 0)
                        ).map(CallbackHolder(EventTrackingBlock(subtitle, title2, bindingBundle, 7), 3))
                            .subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        val widgetCallbacks = WidgetCallbacks(onSuccess, 0)
                        val callbackHolder = CallbackHolder(widgetCallbacks, 4)
                        // The success handler runs on the main thread for the single combined
                        // result, before completion dismisses the loading dialog.
                        val dispatchedTask = combinedData.doOnNext(callbackHolder)
                        val payWidgetLambda = PayWidgetLambda(18, onError, loadingDialog)
                        val doOnError = CallbackHolder(payWidgetLambda, 5)
                        // Errors go to the error handler together with the loading dialog. The
                        // empty subscribe handlers keep an error from being rethrown as unhandled.
                        dispatchedTask.doOnError(doOnError)
                            .doOnComplete(DialogDismisser(loadingDialog, 2)).subscribe({ }, { })
                    }
                }
            }
            // Calls the provider's binder with the holder's position at the moment of the call,
            // not the position it had when it was bound.
            27 -> {
                val provider = receiver as WidgetItemProvider
                val binding = extra as SimpleBindingViewHolder<*>
                provider.binder.invoke(binding.layoutPosition)
            }
            // EXIF data is copied from the original file to the new file before the watermark text
            // is applied. The new path is stored only after that.
            28 -> {
                val originalPhotoPath = receiver as String
                val holder = extra as WatermarkWidgetFragment2
                val newPhotoPath = value as String
                ExifCopier.copyExifAttributes(originalPhotoPath, newPhotoPath)
                holder.applyWatermarkText(newPhotoPath)
                holder.photoPath = newPhotoPath
            }
            else -> {
                val originalPhotoPath = receiver as String
                val holder = extra as WatermarkPhotoFragment
                val newPhotoPath = value as String
                ExifCopier.copyExifAttributes(originalPhotoPath, newPhotoPath)
                holder.applyWatermark(newPhotoPath, holder.currentPhoto.iconImagePath)
                // The stored path is updated before the placed watermark-photo widgets are asked
                // to refresh.
                holder.viewModel.value.run { app.photo.setting.WatermarkPhotoViewModel2.updatePhotoPath(holder.position, newPhotoPath) }
                ToastUtils.show("保存成功，刷新组件中，请查看")
                WidgetRegistry.requestUpdateOfType("watermark-photo", null)
            }
        }
        // Every branch without its own return ends here with Unit.
        return Unit
    }
}
