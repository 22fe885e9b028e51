/*
 * Packs several unrelated two-argument callbacks into one function object: the mode picked at
 * construction selects which handler invoke runs, and owner and payload are cast to the types that
 * handler expects. The handlers cover a language option click, picking a list item by index, a red
 * packet switch gated by two settings, showing an imported audio entry, and saving an edited
 * nickname through a profile request. The casts are unchecked, so a mismatched owner, payload or
 * argument fails with ClassCastException only when invoked.
 */
package app.locale

import android.content.Context

import androidx.compose.runtime.MutableState

import com.bradalor.birth.R

import io.belvinor.android.box.data.VelroZaImportData
import io.belvinor.android.box.view.BoxSwitchView

import app.analytics.WidgetUtils
import app.remote.LynkcoApi
import app.birth.action.ExploreClickHandler
import app.ui.callback.MultiActionCallback as CallbackConsumer
import app.ui.callback.PairActionCallback as ProfileUpdateCallback
import app.dialog.BottomSheetPanel
import app.zentenix.ui2.ZenteNixViewModel
import app.photo.setting.VelroZaSettingFragment
import app.photo.setting.PhotoWatermarkCallback as ConsumerWrapper
import app.picker2.ImagePickerFragment
import app.rx.SubscribeTask
import app.rx.defaults.DefaultHandlers
import app.ui.binding.EditProfileBinding
import app.ui.binding.SettingsScreenBinding
import app.user.UserManager
import app.push.core.ToastUtils
import app.widget4.AppSettings
import app.widget4.DeviceUtils

// Each mode is a separate callback; owner and payload are the values it captured
class CallbackLambda : (Any?, Any?) -> Any? {
    /**
     * The same owner and payload slots serve every mode, so the caller must supply the pair that
     * the chosen mode's handler casts them to.
     */
    constructor(mode: Int, owner: Any?, payload: Any?) {
        this.mode = mode
        this.owner = owner
        this.payload = payload
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> onLanguageClick(first as Int, second as LanguageOption)
            2 -> onItemClick(first as Int)
            3 -> onRedPacketSwitch(first as Boolean, second as BoxSwitchView?)
            5 -> onImportSuccess(first as String, second as String)
            6 -> onNicknameInput(first as String)
        }
        // Any mode other than 0, 2, 3, 5 and 6 does nothing; the result is always Unit either way.
        return Unit
    }

    private fun onLanguageClick(index: Int, option: LanguageOption) {
        val callback = owner as (LanguageOption) -> Unit
        val mutableState = payload as MutableState<Int>
        // The selected index is stored before the callback runs, so the callback already sees the
        // updated state.
        mutableState.value = index
        callback.invoke(option)
    }

    private fun onItemClick(index: Int) {
        val callback = owner as (Any?) -> Unit
        val items = payload as List<*>
        // The index must lie within items; an out-of-range index throws IndexOutOfBoundsException.
        callback.invoke(items[index])
    }

    private fun onRedPacketSwitch(checked: Boolean, switchView: BoxSwitchView?) {
        val context = owner as Context
        val panel = payload as ZenteNixViewModel
        // Turning on needs both the dynamic island setting (default false) and its notification
        // setting (default true); if either is off, the switch is forced back off and the matching
        // toast shows, without touching the view model.
        if (checked) {
            if (AppSettings.get(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean) {
                if (AppSettings.get(true, "key_dynamic_island_notification_is_open") as Boolean) {
                    panel.setRedPacketOpen(true)
                    // switchView may be null, in which case only the view model changes.
                    switchView?.isOpened = true
                } else {
                    switchView?.isOpened = false
                    ToastUtils.show(context.getString(R.string.dynamic_island_red_packet_need_notification))
                }
            } else {
                switchView?.isOpened = false
                ToastUtils.show(context.getString(R.string.dynamic_island_red_packet_need_global_open))
            }
        } else {
            // Turning off needs no checks: the view model and the switch are both reset.
            panel.setRedPacketOpen(false)
            switchView?.isOpened = false
        }
    }

    private fun onImportSuccess(audioPath: String, photoPath: String) {
        val audioImportFragment = owner as VelroZaSettingFragment
        val importData = payload as VelroZaImportData?
        ToastUtils.show(audioImportFragment.requireContext().getString(R.string.text_import_success))
        val settingsPageBinding = audioImportFragment.binding as SettingsScreenBinding
        // Missing import data gives an empty title and subtitle rather than failing.
        val title = importData?.title.orEmpty()
        val subtitle = importData?.subtitle.orEmpty()
        audioImportFragment.bindAudioItem(settingsPageBinding, title, subtitle, audioPath, photoPath)
    }

    private fun onNicknameInput(nickName: String) {
        val profileBinding = owner as EditProfileBinding
        val photoPickerFragment = payload as ImagePickerFragment
        // The request below reads the nickname from the picker fragment's binding text, not from
        // nickName directly.
        profileBinding.subtitleText.text = nickName
        // The cached user is changed in place; with no current user, null is passed to the update
        // callback.
        val user = UserManager.getInstance().user?.apply {
            nickname = nickName
        }
        val updateCallback = ProfileUpdateCallback(8, user, photoPickerFragment)
        val repository = photoPickerFragment.viewModel
        val enteredNickname = (photoPickerFragment.binding as EditProfileBinding).subtitleText.text.toString()
        val request = DeviceUtils.decorateFlow(LynkcoApi.updateProfileRequest(enteredNickname), photoPickerFragment.requireContext())
        val callbackConsumer = CallbackConsumer(updateCallback, 8)
        val consumer = ConsumerWrapper(callbackConsumer, 22)
        // The started subscription is handed to the fragment's addDisposable; errors and
        // completion go to the shared default handlers.
        photoPickerFragment.addDisposable(
            SubscribeTask(request, consumer, DefaultHandlers.onError, DefaultHandlers.onComplete).start()
        )
    }

    /**
     * Selects the handler in invoke and is fixed for the object's lifetime.
     */
    val mode: Int
    val owner: Any?
    val payload: Any?
}
