/*
 * Runs one of many unrelated callbacks through a single one-argument function object, picked by an
 * integer case id fixed at construction. Each case casts the captured object and the call argument
 * to the types it expects, then applies a bundle, a styled attribute array, an intent, a login
 * response, a view click or a view binding to them. The captured object and the case id must be
 * paired correctly by whoever builds the instance, or the casts throw ClassCastException on the
 * first call. Any id without its own branch, such as 6, 7, 19 or 24, falls into the last branch,
 * which expects selector info and a text binding.
 */
package app.debug2

import app.data.repository.WidgetRepository

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.SearchResult
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.bluetooth.popup.BluetoothHeadsetViewModel as BluetoothAudioViewModel
import app.bluetooth.popup.GifWindowThemeSetter as WindowThemeSuspend
import app.lanvino.ConfigHolder as CarLoginState
import app.lanvino.PreferenceKeys
import app.login.LoginHandler
import app.widget4.DialogUtils
import app.widget4.AppUtils
import widget.viewmodel.CountDownListViewModel as CountDownEventHandler
import app.countdown.widget.CountDownDayDetailRoute
import app.widget.data.CountDownEventDbData
import app.zentenix.ui2.ZenteNixSettingContent
import app.zentenix.ui2.ZenteNixSettingFragment
import app.zentenix.ui2.LifecycleResumeCollector
import app.zentenix.ui2.NotificationList
import app.zentenix.ui2.NotificationListSpec
import dimens.dipIntToPx
import app.data.store.PermissionDialogHelper
import app.debug2.ThunkAction
import app.ui.distance.FriendsDistanceViewModel as ListStateHolder
import app.login.LoginHandlerHolder
import app.permission.DismissAction
import core.locator.Permissions
import app.home.BundleLogger
import app.selector2.SelectorInfo
import app.ui.binding.ProfileFormBinding as ActionButtonBinding
import app.ui.binding.ComposeBinding
import app.dialog.WebRecordFragment
import app.ui.binding.TwoTextBinding as SearchResultBinding
import app.ui.binding.FrameTextBinding as TextItemBinding
import app.user.UserManager
import app.push.core.JsonParser
import app.push.core.ToastUtils as ToastHelper

/**
 * Holds no state besides the two constructor values, so one instance always runs the same branch
 * on the same captured object; only p1 changes between calls.
 */
class DispatchingLambda(
    val captured: Any?,
    val caseId: Int,
) : Function1<Any?, Unit> {
    /**
     * Returns Unit in every branch; results go out only through writes to the captured object,
     * view models, the database or preferences.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val frag = captured as WebRecordFragment
                val bundle = p1 as android.os.Bundle

                // The callback built with case 2 runs on the bundle first; the four field writes
                // that follow come after it, so any value it writes to those fields is replaced.
                app.dialog.WebFragmentCallback(frag, 2).invoke(bundle)
                frag.pendingUrl = "https://h5.example/widgetbox-tools"
                frag.showShare = false
                frag.enabled = true
                frag.hybridMode = true

            }
            1 -> {
                val self = captured as io.belvinor.android.box.ui.birth.clock.CustomClock
                val a = p1 as android.content.res.TypedArray
                val paint = self.clockPaints
                // Inside this apply, bare color, style and strokeWidth refer to darkPaint, while
                // the writes through self and paint reach the other paints and the view itself.
                paint.darkPaint.apply {
                    color = a.getColor(0, -15658735)
                    self.centerX = a.getInt(1, 0)
                    self.centerY = a.getInt(2, 0)
                    paint.bluePaint.color = a.getColor(3, -1)
                    val dialWidth = a.getDimension(5, 3f)
                    // A zero or negative dimension keeps the current radius; when index 5 is
                    // absent the default 3f is positive, so radius becomes 3.
                    if (dialWidth > 0f) {
                        paint.radius = dialWidth
                    }
                    paint.ratio = a.getFloat(10, 0.4f)
                    // The drawable is cast to BitmapDrawable without a check, so a drawable of
                    // another type at this index throws here; index 4 missing leaves centerBitmap
                    // unchanged.
                    a.getDrawable(4)?.let { self.centerBitmap = (it as BitmapDrawable).bitmap }
                    // Index 11 chooses between outline drawing, with a width from index 12
                    // defaulting to one dip in pixels, and filled drawing, which leaves
                    // strokeWidth as it was.
                    if (a.getBoolean(11, false)) {
                        style = Paint.Style.STROKE
                        strokeWidth = a.getDimension(
                            12,
                            self.context.dipIntToPx(1).toFloat()
                        )
                    } else {
                        style = Paint.Style.FILL_AND_STROKE
                    }
                    a.getDrawable(7)?.let{ self.firstHandBitmap = (it as BitmapDrawable).bitmap}
                    // Hand colours are read after their bitmaps and default to black here, so
                    // unset colour attributes give black hands.
                    paint.yellowPaint.color = a.getColor(6, Color.BLACK)
                    a.getDrawable(9)?.let{ self.secondHandBitmap = (it as BitmapDrawable).bitmap}
                    paint.redPaint.color = a.getColor(8, Color.BLACK)
                    a.getDrawable(14)?.let{ self.thirdHandBitmap = (it as BitmapDrawable).bitmap}
                    paint.whitePaint.color = a.getColor(13, Color.BLACK)

                }
            }
            2 -> {
                val self = captured as io.belvinor.android.box.ui.birth.clock.DeathClock
                val a = p1 as android.content.res.TypedArray
                val paint = self.clockPaints
                paint.darkPaint.apply {
                    // Same attribute layout as the custom clock above, but without index 13 and
                    // 14, and colour defaults for indices 6 and 8 are white instead of black.
                    color = a.getColor(0, -15658735)
                    self.centerX = a.getInt(1, 0)
                    self.centerY = a.getInt(2, 0)
                    paint.bluePaint.color = a.getInt(3, -1)
                    val dialWidth = a.getDimension(5, 3f)
                    if (dialWidth > 0f) {
                        paint.radius = dialWidth
                    }
                    paint.ratio = a.getFloat(10, 0.4f)
                    // Unlike the custom clock, a non-bitmap drawable is skipped here, leaving the
                    // previous bitmap in place instead of throwing.
                    a.getDrawable(4)?.let { img ->
                        if (img is BitmapDrawable) {
                            self.centerBitmap = img.bitmap
                        }
                    }
                    if (a.getBoolean(11, false)) {
                        style = Paint.Style.STROKE
                        strokeWidth = a.getDimension(
                            12,
                            self.context.dipIntToPx(1).toFloat()
                        )
                    } else {
                        style = Paint.Style.FILL_AND_STROKE
                    }
                    a.getDrawable(7)?.let { img ->
                        if (img is BitmapDrawable) {
                            self.hourBitmap = img.bitmap
                        }
                    }
                    paint.yellowPaint.color = a.getColor(6, Color.WHITE)
                    a.getDrawable(9)?.let { img ->
                        if (img is BitmapDrawable) {
                            self.minuteBitmap = img.bitmap
                        }
                    }
                    paint.redPaint.color = a.getColor(8, Color.WHITE)
                }
            }
            3 -> {
                val activity = captured as BluetoothAdvancedSettingActivity
                val onConfirm = p1 as () -> Unit

                // Reading settingLazy.value creates the setting object on first use; onConfirm is
                // passed on wrapped with case id 17 rather than called here.
                activity.settingLazy.value.requestLocationPermission(DismissAction(onConfirm, 17))
            }
            4 -> {
                val onCancel = captured as () -> Unit
                val result = p1 as Permissions
                // Runs onCancel when every permission was granted; otherwise nothing happens here.
                if (result.isAllGranted()) {
                    onCancel.invoke()
                }
            }
            5 -> {
                val activity = captured as io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity
                val intent = p1 as android.content.Intent

                // An empty address is treated like a missing one: nothing is shown and no dialog
                // is opened.
                val address = intent.getStringExtra("bl_hs_address")?.takeIf { it.isNotEmpty() }
                if (address != null) {
                    // The loading dialog is opened before the lookup, so every branch below must
                    // end by calling hideLoading, directly or later from the coroutine.
                    val progressDialog = DialogUtils.showLoadingDialog(context = activity)
                    val viewModel = activity.viewModel
                    val hideLoading = { progressDialog.dismiss() }

                    // 先获取该地址的输入，还原回来
                    val data = WidgetRepository.getInstance().db.bluetoothAnimationDao().findByAddress(address)
                    if (data != null) {

                        val avatar = data.audioPath

                        val photo = data.theme

                        // windowType decides which path is used: for a video window wallpaper gets
                        // videoPath and gif is empty; otherwise gif gets imagePath and wallpaper
                        // is empty, so at most one of them is non-empty.
                        val wallpaper = if (data.windowType == "window_type_video") data.videoPath else ""

                        val gif = if (data.windowType == "window_type_video") "" else data.imagePath

                        // Each stored field replaces the config field only when it is non-empty,
                        // so an empty audioPath or theme keeps the current value; for example
                        // theme "" with audioPath "a.mp3" changes only audioPath.
                        if (avatar.isNotEmpty()) {
                            viewModel.config = (
                                    viewModel.config.copy(audioPath = avatar)
                            )
                        }

                        if (photo.isNotEmpty()) {
                            viewModel.config = (
                                    viewModel.config.copy(theme = photo)
                            )
                        }

                        if (gif.isNotEmpty()) {
                            // The path is lowercased only for the check; the original casing is
                            // what setDynamicPath or the theme setter receives.
                            if (AppUtils.isGifUrl(gif.lowercase())) {
                                viewModel.setDynamicPath(gif)
                                hideLoading.invoke()
                            } else {
                                // Here the loading dialog is hidden from the coroutine through
                                // runOnUiThread, not synchronously.
                                viewModel.viewModelScope.launch(
                                    kotlinx.coroutines.Dispatchers.IO,
                                    block = { WindowThemeSuspend(gif, viewModel) { activity.runOnUiThread(hideLoading) }() }
                                )
                            }
                        } else {
                            if (wallpaper.isNotEmpty()) {
                                viewModel.setVideoPath(wallpaper)
                                hideLoading.invoke()
                            } else {
                                hideLoading.invoke()
                            }

                        }
                    } else {
                        hideLoading.invoke()
                    }
                }
            }
            8 -> {
                val viewModel = captured as BluetoothAudioViewModel
                val value = p1 as String

                // The new state is the current uiStateAlias value with only customDeviceName
                // changed, written to uiState.
                viewModel.uiState.value = viewModel.uiStateAlias.value.copy(customDeviceName = value)

                // The name is stored only when a device is selected and a record for its address
                // already exists; no new record is inserted.
                viewModel.uiStateAlias.value.selectedBluetoothDevice?.let {
                    val db = WidgetRepository.getInstance().db
                    val current = db.bluetoothAnimationDao().findByAddress(it.address)
                    if (current != null) {
                        db.bluetoothAnimationDao().update(current.copy(customDeviceName = value))
                    }
                }


                // The sheet is hidden whether or not the database write happened.
                viewModel.hideBluetoothSheet()
            }
            9 -> {
                val holder = captured as ActionButtonBinding
                val e = p1 as Throwable
                // On an error the hint text is enabled again.
                holder.hintText1.isEnabled = true

            }
            10 -> {
                val next = captured as LoginHandlerHolder
                val response = p1 as io.belvinor.android.box.data.LynkcoLoginResponse
                if (response.isSuccess) {
                    // The response is kept in memory before it is written to preferences as JSON,
                    // and next runs only after both steps.
                    CarLoginState.loginResponse = response
                    // 保存登录信息
                    PreferenceKeys.carDataLynkco.write(JsonParser.toJson(response))
                    next()
                } else {
                    // On failure only a toast is shown; next is not called and the stored response
                    // is not touched.
                    ToastHelper.show("登录失败，请重试")
                }
            }
            11 -> {
                val listViewModel = captured as CountDownEventHandler
                val item = p1 as CountDownEventDbData

                // The event is handed to the list view model as received, with no check on its
                // contents.
                listViewModel.addEvent(item)
            }
            12 -> {
                val self = captured as CountDownDayDetailRoute
                val data = p1 as Bundle

                // The flag is read but not kept.
                data.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                // A bundle without "widget_data" sets exploreItem to null.
                self.exploreItem = data.getParcelable<ExploreItemData<*>>("widget_data")
                // The controller is created before widgetId and dataId are written below, so it sees
                // their previous values. When the fragment is not added, no controller is created.
                if (self.isAdded) {
                    val controller = self.createController()
                    self.controller = controller
                }
                // Missing keys give -1 for both widgetId and dataId.
                self.widgetId = data.getInt("widget_id",-1)
                self.dataId = data.getInt("id",-1)
                // The whole bundle is passed on wrapped with case id 6.
                AppUtils.setLogTag(null, BundleLogger(6, data))
            }
            13 -> {
                val dialog = captured as io.belvinor.android.box.ui.dialog.EditEventDialogView
                val view = p1 as View
                // The clicked view is not used; a null onCancel makes the click do nothing.
                dialog.onCancel?.invoke()
            }
            14 -> {
                val dialog = captured as io.belvinor.android.box.ui.dialog.GenderSelectorDialogView
                val user = p1 as User
                // An empty gender does nothing, and onSuccess is not run.
                if (user.gender.isNotEmpty()) {
                    val manager = UserManager.getInstance()
                    val current = UserManager.getInstance().user
                    // apply mutates the current user object in place. With no current user,
                    // setUser receives null.
                    manager.setUser(current?.apply { gender = user.gender })
                    // onSuccess runs after setUser, even when there was no current user and null
                    // was set.
                    dialog.onSuccess?.run()
                }
            }
            15 -> {
                val dialog = captured as io.belvinor.android.box.ui.dialog.HomeOperateDialogView
                val view = p1 as View
                // closeClickListener is not nullable here, so every click on the view calls it.
                dialog.closeClickListener.invoke()
            }
            16 -> {
                val dialog = captured as io.belvinor.android.box.ui.dialog.WidgetAddPurchaseDialogViewForHuawei
                val view = p1 as View
                // Nothing happens on click when onGoVip is unset.
                dialog.onGoVip?.run()
            }
            17 -> {
                val dialog = captured as io.belvinor.android.box.ui.dialog.WidgetAddSubmitAdDialogViewForHuawei
                val view = p1 as View
                dialog.onCancel?.run()
            }
            18 -> {
                val listViewModel = captured as ListStateHolder
                val eventId = p1 as String
                // Both updates ignore the previous value; the nickname is written before the
                // visibility flag turns false.
                listViewModel.nicknameState.update { eventId }
                listViewModel.visibleState.update { false }
            }
            20 -> {
                val spec = captured as NotificationListSpec
                val binding = p1 as ComposeBinding
                binding.composeView.apply {
                    // The composition is disposed when the lifecycle of the view tree owner is
                    // destroyed, not when the view is detached.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        // Each action from the list calls a new ThunkAction built with the spec
                        // and case id 25.
                        NotificationList { ThunkAction(spec, 25).invoke() }
                    }
                }
            }
            21 -> {
                val fragment = captured as ZenteNixSettingFragment
                val binding = p1 as ComposeBinding
                // The collector is launched in the fragment lifecycle scope before the content is
                // set, and is cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = LifecycleResumeCollector(fragment))
                binding.composeView.apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        // The content object is built with the fragment and invoked directly with
                        // the current composer.
                        ZenteNixSettingContent(fragment).invoke(currentComposer, 0)
                    }
                }
            }
            22 -> {
                val holder = captured as SearchResult
                val binding = p1 as SearchResultBinding
                // Null and empty parts are dropped before joining with a full-width comma: name
                // "Cafe" and location "Park" give "Cafe，Park", name "Cafe" and location "" give
                // "Cafe", and two empty parts give an empty text.
                binding.first.text = listOfNotNull(holder.name, holder.location)
                    .filter { it.isNotEmpty() }
                    .joinToString(separator = "，")
            }
            23 -> {
                val txt = captured as LoginHandler
                val result = p1 as io.belvinor.android.box.data.LoginResponse
                // A failed response is ignored without any message.
                if (result.success){
                    txt.handleLoginResponse(result)
                }
            }
            27 -> {
                val view = captured as io.belvinor.android.box.ui.photo.domain.VelroZaPermissionTipsDialogView
                val v = p1 as View
                // Both photo dialogs react to the click the same way, calling their close listener
                // without using the clicked view.
                view.ivCloseClickListener.invoke()
            }
            28 -> {
                val view = captured as io.belvinor.android.box.ui.photo.domain.VelroZaShareOrImportDialogView
                val v = p1 as View
                view.ivCloseClickListener.invoke()
            }
            else -> {
                // Every case id without its own branch arrives here, so the captured object must
                // be selector info for any such id.
                val sinfo = captured as SelectorInfo
                val binding = p1 as TextItemBinding
                // A null info clears the text, and a value that is not a CharSequence makes the
                // cast throw.
                binding.textView.text = sinfo.info as CharSequence?
            }
        }
    }
}
