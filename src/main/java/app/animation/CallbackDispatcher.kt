/*
 * Adapts many receiver methods to one single-argument function. Each instance binds a receiver
 * through FunctionReferenceImpl, and invoke casts both that receiver and the argument according to
 * caseId before forwarding the call. The cases cover scrolling, emoji metadata callbacks, readings
 * from intents, permission and Bluetooth UI flows, settings toggles saved through AppSettings, and
 * calls that take a Continuation. A caseId that does not match the receiver or argument type fails
 * with ClassCastException when invoke runs. Suspending cases return whatever the callee returns,
 * which may be COROUTINE_SUSPENDED.
 */
package app.animation

import app.data.repository.WidgetRepository

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.gestures.ScrollScope
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.viewModelScope
import app.accessibility.ActionRunner
import app.obrenia.ui.Generating
import app.obrenia.ui.ApplicationLoader
import app.obrenia.ui.PermissionState
import app.obrenia.ui.PermissionViewModel
import app.obrenia.ui.RequestPermission
import app.bluetooth.BluetoothDevicesFragment
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth.popup.ZenteNixViewModel
import app.lanvino.CarBrand
import app.lorlaZa.LorlaZaViewModel
import app.core3.DeviceBattery
import app.coroutine.ProgressHolder
import app.data.result.VipPageViewModel
import app.data.store.PermissionDialogHelper
import app.links.StoreChannel
import app.selector.AppSelectorState
import app.subsidy.WidgetViewModel
import app.widget.data.SubsidyWidgetDbData
import app.widget.util.WidgetUtil
import app.widget4.AppSettings
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// A bound function reference; caseId selects which receiver function it stands for.
class CallbackDispatcher(
  arity: Int,
  receiver: Any?,
  owner: Class<*>?,
  name: String,
  signature: String?,
  flags: Int,
  val caseId:Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?>
{
  /**
   * There is no fallthrough in this when: any caseId outside 0 to 28 reaches the else branch and
   * is handled as a payment channel selection.
   */
  override fun invoke(p0: Any?):  Any?{
    when(caseId){
      0->{
        // The number argument is converted to Float, and the distance that scrollBy reports as
        // consumed becomes the result.
        return (this.receiver as ScrollScope).scrollBy((p0 as Number).toFloat())
      }
      1->{
        return (this.receiver as ScrollScope).scrollBy((p0 as Number).toFloat())
      }
      // Cases 2 and 3 forward the outcome of the emoji metadata load to the callback, and both
      // return Unit.
      2-> {
        (this.receiver as EmojiCompat.MetadataRepoLoaderCallback).onLoaded(p0 as MetadataRepo)
        return  Unit
      }
      3 ->{
        (this.receiver as EmojiCompat.MetadataRepoLoaderCallback).onFailed(p0 as Throwable)
         return Unit
      }
      4->{
        val intent = p0 as Intent
        val date = Date()
        return date
      }
      5->{
        val intent = p0 as Intent
        val level = intent.getIntExtra("level", 0)
        val scale = intent.getIntExtra("scale", 100)
        val charging = intent.getIntExtra("temperature", 0)
        // The percentage multiplies before the integer division, so level 45 with scale 200 gives
        // 4500 / 200 = 22. The temperature extra is divided by 10f, so 312 becomes 31.2. Missing
        // extras default to level 0, scale 100 and temperature 0.
        return DeviceBattery(100 * level / scale, charging/10f)
      }
      6->{
        val key = p0 as String
        // single throws if no CarBrand has this key or if more than one does, so the key must
        // match exactly one entry.
        return  CarBrand.values().single { it.key == key }
      }
      7->{
        val isWarn = p0 as Boolean
        val _uiState: MutableStateFlow<PermissionState> =
          (receiver as PermissionViewModel).permissionState as MutableStateFlow<PermissionState>
        // This compare-and-set loop re-reads the current value until the swap to RequestPermission
        // succeeds, so the new state replaces whatever value is there even if other threads write
        // at the same time.
        while (true) {
          val prevValue = _uiState.value
          if (_uiState.compareAndSet(prevValue, RequestPermission(isWarn))) {
            break
          }
        }
        return Unit
      }
      8->{
        val app = p0 as ApplicationData
        val receiver= receiver as PermissionViewModel
        val _uiState = receiver.permissionState
        while (true) {
          val prevValue = _uiState.value
          // Generating is set before the coroutine launches, so observers see it before any
          // loading work starts.
          if (_uiState.compareAndSet(prevValue, Generating(app))) {
            break
          }
        }
        receiver.viewModelScope.launch {

          ApplicationLoader(receiver,app)

        }
        return Unit
      }
      9->{
        val progress = p0 as Int
        (this.receiver as ProgressHolder).updateProgress(progress)
        return Unit
      }
      10->{
        val action = p0 as () -> Unit
        (this.receiver as BluetoothDevicesFragment).let {
          // The action is wrapped in an ActionRunner together with the fragment before it is
          // passed to the location permission request.
          it. bluetoothAdapterLazy.value.requestLocationPermission(ActionRunner(20,receiver, action ))
          return Unit
        }
      }
      11 -> {
        val action = p0 as () -> Unit
        val context = (this.receiver as BluetoothDevicesFragment).requireContext()
        // If overlay permission is missing, the action goes to the launcher and does not run now.
        // Otherwise it runs at once.
        if (!Settings.canDrawOverlays(context)) {
          (this.receiver as BluetoothDevicesFragment).enableBluetoothLauncher.launch(action)
        } else {
          action()
        }
        return Unit
      }
      12->{
        val continuation = p0 as Continuation<Unit>
        // Passing the continuation lets loadBondedDevices suspend. Its return value, which may be
        // COROUTINE_SUSPENDED, is passed back unchanged.
        return (this.receiver as BluetoothDevicesFragment).loadBondedDevices(continuation)

      }
      13 -> {
        val p0 =  p0 as Boolean
        (this.receiver as BluetoothHeadsetViewModel).let {
          // Both the view model and the saved setting store the negation of the argument, so a
          // true from the caller is recorded as false.
          it.permissionTipsNeverClick.value = !p0
          AppSettings.putSetting("key_bluetooth_headset_bg_permission_tips_never_click", !p0)
          return  Unit
        }
      }
      14-> {
        val path = p0 as String
        (this.receiver as BluetoothHeadsetViewModel).let {
          // Choosing a video clears the audio path and forces the gif window type.
          it.uiState.value = it.uiStateAlias.value.copy(audioPath = "", windowType = "window_type_gif", videoPath = path)
          // If no device is selected, or no saved row exists for its address, the state change
          // stays in memory only and nothing is written.
          val device = it.uiStateAlias.value.selectedBluetoothDevice ?: return Unit
          val db = WidgetRepository.getInstance().db
          val entity = db.bluetoothAnimationDao().findByAddress(device.address) ?: return Unit
          // The row is rebuilt from uiStateAlias values read after the assignment above, so all
          // four media fields are saved together.
          db.bluetoothAnimationDao().update(
                        entity.copy(
                          videoPath = it.uiStateAlias.value.videoPath,
                          windowType = it.uiStateAlias.value.windowType,
                          imagePath = it.uiStateAlias.value.imagePath,
                          audioPath = it.uiStateAlias.value.audioPath
                        )
                    )
          return  Unit
        }
      }
      15->{
        (this.receiver as BluetoothHeadsetViewModel).setVideoPath( p0 as String)
        return Unit
      }
      16-> {
        val path = p0 as String
        (this.receiver as BluetoothHeadsetViewModel).let {
          // Unlike case 14, this case keeps the audio path. Only the image path and the window
          // type change before the same conditional save.
          it.uiState.value = it.uiStateAlias.value.copy(windowType = "window_type_gif", imagePath = path)
          val device = it.uiStateAlias.value.selectedBluetoothDevice ?: return Unit
          val db = WidgetRepository.getInstance().db
          val entity = db.bluetoothAnimationDao().findByAddress(device.address) ?: return Unit
          db.bluetoothAnimationDao().update(
            entity.copy(
              videoPath = it.uiStateAlias.value.videoPath,
              windowType = it.uiStateAlias.value.windowType,
              imagePath = it.uiStateAlias.value.imagePath,
              audioPath = it.uiStateAlias.value.audioPath
            )
          )
          return  Unit
        }
      }
      17->{
        val p0 =  p0 as Boolean
        (this.receiver as LorlaZaViewModel).let {
          // As in case 13, the argument is negated before it is stored.
          it.bgPermissionTipsDismissed.value = !p0
          AppSettings.putSetting("key_bluetooth_headset_bg_permission_tips_never_click", !p0)
          return  Unit
        }
      }
      18->{
        (this.receiver as LorlaZaViewModel).let{
          val path = p0 as String
          AppSettings.putSetting("key_charging_animation_video_path", path)
          AppSettings.putSetting("key_charging_animation_window_type", "window_type_image")
          // Choosing an image clears the video path, and case 19 does the reverse, so videoConfig
          // holds only one of the two media paths.
          it.videoConfig.value =  it.videoConfig.value.copy(windowType = "window_type_image", videoPath = "",imagePath = path)
        }
        return  Unit
      }
      19->{
        (this.receiver as LorlaZaViewModel).let{
          val path = p0 as String
          AppSettings.putSetting("key_charging_animation_video_path", path)
          AppSettings.putSetting("key_charging_animation_window_type", "window_type_video")
          it.videoConfig.value =  it.videoConfig.value.copy(videoPath = path, windowType = "window_type_video", imagePath = "")
        }
        return  Unit
      }
      20->{
        (this.receiver as LorlaZaViewModel).let{
          val checked = p0 as Boolean
          // Cases 20 to 22 update the view model first and then save the same Boolean, so the UI
          // and the stored setting agree.
          it.videoConfig.value =  it.videoConfig.value.copy(bottomBtnIsShow = checked)
          AppSettings.putSetting("key_charging_animation_bottom_btn_enable", checked)
        }
        return  Unit
      }
      21 -> {
        (this.receiver as LorlaZaViewModel).let {
          val checked = p0 as Boolean
          it.videoConfig.value =
            it.videoConfig.value.copy(videoVoiceIsEnable = checked)
          AppSettings.putSetting("key_charging_animation_video_voice_enable", checked)
        }
        return Unit
      }
      22-> {
        val  checked = p0 as Boolean
        (this.receiver as LorlaZaViewModel).let {
          it.standbyOpen.value = checked
          AppSettings.putSetting("key_standby_is_open", checked)
        }
        return Unit
      }
      23->{
        val action = p0 as () -> Unit
        val context = (this.receiver as LorlaZaSettingFragment).requireContext()
        // This uses the same overlay check as case 11 and hands the action to resultLauncher when
        // permission is missing.
        if (!Settings.canDrawOverlays(context)) {
          (this.receiver as LorlaZaSettingFragment).resultLauncher.launch(action)
        } else {
          action()
        }
        return Unit
      }
      24->{
        (this.receiver as ZenteNixViewModel).let {
          // p0 is cast only here, and the smart cast lets the next line store it as a Boolean.
          it.musicOpenState.value =  p0 as Boolean
          AppSettings.putSetting("key_dynamic_island_music_is_open", p0)
          // The refresh runs only after both the state and the setting have been written.
          WidgetUtil.updateZenteNixState()
          return Unit
        }
      }
      25->{
        (this.receiver as ZenteNixViewModel).let {
          it.musicLyricOpenState.value =  p0 as Boolean
          AppSettings.putSetting("key_dynamic_island_music_lyric_is_open", p0)
          WidgetUtil.updateZenteNixState()
          return Unit
        }
      }
      26->{
        (this.receiver as AppSelectorState).updateQuery(p0 as String)
        return Unit
      }
      27->{
        val arg = p0 as Continuation<Any>
        // The continuation is handed straight to saveWidget, so a suspension marker returns to the
        // caller unchanged.
        return (this.receiver as WidgetViewModel).saveWidget(arg)
      }
      28->{
        val arg = p0 as Continuation<Any>
        (this.receiver as WidgetViewModel).let {
          val db = WidgetRepository.getInstance().db
          // The row is built from the current widgetId and widget state, and the DAO update
          // receives the continuation directly.
          val result = db.subsidyWidgetDao().update(SubsidyWidgetDbData(it.widgetId, it.widgetState.value), arg)
          // COROUTINE_SUSPENDED must pass through so that the caller suspends. Any completed
          // result is replaced by Unit.
          return if (result === COROUTINE_SUSPENDED) result else Unit
        }
      }
      else->{

        // Every unmatched caseId ends up here, so a wrong id shows up as a cast failure on
        // StoreChannel or VipPageViewModel.
        val channel = p0 as StoreChannel
        (this.receiver as VipPageViewModel).let {
          it.payChannel.value = channel
          return Unit
        }
      }
    }
  }
}
