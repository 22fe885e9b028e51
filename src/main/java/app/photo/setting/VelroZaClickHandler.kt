/*
 * Handles the settings screen's actions as one function object whose actionId picks the branch:
 * upload, open the importer, ask for gender, edit the title or hint, bind imported data, or
 * validate the form. The upload, import and gender branches share a login test: the login flag
 * must be true, a user must come from AppHelper.currentUser or from JSON in preferences, and the
 * API token must be non-empty. Each branch reads or writes the shared form state, which is the
 * host's selected items and audio id and the binding's title and hint fields. The import branch
 * creates a new handler with id 5, so the imported result returns through that branch. Most
 * branches return Unit, and the validation branch returns a Boolean.
 */
package app.photo.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import app.util7.AppHelper
import app.charging.compose.ActionDispatcher as HostAction
import app.client.ApiClient
import app.bluetooth.SwitchLambda
import com.bradalor.birth.R
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.ui.binding.SettingsScreenBinding as AudioPhotoSettingBinding
import app.ui.binding.DialogContentBinding
import importer.AudioPhotoImporter
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.dialog.GenderSelectorDialogView
import io.belvinor.android.box.ui.photo.domain.VelroZaImportFinalData
import app.carcontrol.UiCallbackDispatcher
import app.bootstrap.SentryLogger as ErrorLogger
import app.dialog.DialogHolder
import app.dialog.BottomSheetPanel
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.setClickAction
import app.widget4.GlideImageEngine
import app.widget4.createRoundedDrawable
import util.InputDialogs
import app.widget4.WidgetHelper.openLoginPage
import util.PairAction
import app.bundle.uploadAudioWithPhoto
import app.photo.setting.WidgetSettingsAction as BluetoothViewState
import java.util.ArrayList

class VelroZaClickHandler(
    private val actionId: Int,
    private val binding: AudioPhotoSettingBinding,
    private val host: VelroZaSettingFragment
) : (Any?) -> Any? {

    /**
     * With no id given, actionId is 0, which selects the upload branch.
     */
    constructor(binding: AudioPhotoSettingBinding, host: VelroZaSettingFragment) : this(0, binding, host)

    /**
     * The validation branch in else returns true or false, and every other branch ends by
     * returning Unit.
     */
    override fun invoke(input: Any?): Any? {
        when (actionId) {
            0 -> {
                // runCatching is inline, so the return Unit calls inside it leave invoke directly.
                // Any exception thrown during the login test or while starting the upload is
                // logged and not rethrown.
                runCatching {
                    UserManager.getInstance()
                    // The login flag is read with false as its default and cast to Boolean.
                    if (!(AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean)) {
                        ToastUtils.showToast(host.getRootContext().getString(R.string.text_please_login))
                        openLoginPage(host.getRootContext(), null)
                        return Unit
                    }
                    var userData: User? = AppHelper.currentUser
                    if (userData == null) {
                        // Fall back to the user stored as JSON in preferences
                        userData = runCatching {
                            val rawUser = AppSettings.getSetting("", "key_user_data") as String?
                            JsonParser.getInstance().fromJson(User::class.java, rawUser) as User?
                        }.getOrNull()
                    }
                    // Both a resolved user and a non-empty token are required. If either is
                    // missing, the user sees the same toast and login page as when the flag is
                    // false.
                    if (userData == null || ApiClient.getCredentials().token.isEmpty()) {
                        ToastUtils.showToast(host.getRootContext().getString(R.string.text_please_login))
                        openLoginPage(host.getRootContext(), null)
                        return Unit
                    }
                    val context: Context = host.getRootContext()
                    // When no item is selected, an empty string is passed as the photo argument.
                    val firstItem = host.selectedItems.firstOrNull()
                    // The title and hint are sent as they stand in the fields when the tap
                    // happens. Nothing here checks them, so the else branch is the place that
                    // rejects empty values.
                    uploadAudioWithPhoto(
                        context,
                        firstItem ?: "",
                        host.selectedAudioId,
                        binding.titleText.text.toString(),
                        binding.hintText.text.toString(),
                        BluetoothViewState(host, 10),
                        BluetoothViewState(host, 11)
                    )
                }.onFailure { e ->
                    ErrorLogger.logException(e)
                }
            }
            // This branch runs the same login test as the upload branch, but outside runCatching,
            // so an exception from the cast or the calls here reaches the caller.
            1 -> {
                UserManager.getInstance()
                if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
                    var userData: User? = AppHelper.currentUser
                    if (userData == null) {
                        userData = runCatching {
                            val rawUser = AppSettings.getSetting("", "key_user_data") as String?
                            JsonParser.getInstance().fromJson(User::class.java, rawUser) as User?
                        }.getOrNull()
                    }
                    if (userData != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        // The new handler has id 5, so the importer's callback goes to the branch
                        // that casts its input to VelroZaImportFinalData and binds it.
                        AudioPhotoImporter.open(host.getRootContext(), false, null, VelroZaClickHandler(5, binding, host))
                        return Unit
                    }
                }
                // This point is reached whenever the flag, the user or the token test fails.
                ToastUtils.showToast(host.getRootContext().getString(R.string.text_please_login))
                openLoginPage(host.getRootContext(), null)
            }
            // The login test runs twice. The first pass may skip the dialog when a gender is
            // already stored, and the second pass shows the gender dialog.
            2 -> {
                val lifecycle: Lifecycle = host.lifecycle
                val context: Context = host.getRootContext()
                // onGenderSet is built first so that it can either run at once or be handed to the
                // dialog as part of its success action.
                val onGenderSet = HostAction(13, binding, host)
                UserManager.getInstance()
                if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
                    var userData: User? = AppHelper.currentUser
                    if (userData == null) {
                        userData = runCatching {
                            val rawUser = AppSettings.getSetting("", "key_user_data") as String?
                            JsonParser.getInstance().fromJson(User::class.java, rawUser) as User?
                        }.getOrNull()
                    }
                    if (userData != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        // The gender comes from UserManager's user, not from the userData resolved
                        // above. A null user or an empty gender falls through to the dialog.
                        val currentUser = UserManager.getInstance().user
                        if (currentUser != null) {
                            val gender = currentUser.gender
                            // Gender already known: continue without asking
                            if (gender != null && gender.isNotEmpty()) {
                                onGenderSet.invoke()
                                return Unit
                            }
                        }
                    }
                }
                // When the user is logged in but has no gender, this second pass succeeds and the
                // dialog is built.
                UserManager.getInstance()
                if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
                    var userData: User? = AppHelper.currentUser
                    if (userData == null) {
                        userData = runCatching {
                            val rawUser = AppSettings.getSetting("", "key_user_data") as String?
                            JsonParser.getInstance().fromJson(User::class.java, rawUser) as User?
                        }.getOrNull()
                    }
                    if (userData != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        val dialogContainer = GenderSelectorDialogView(context, null, 0)
                        val viewContent: View = LayoutInflater.from(context)
                            .inflate(R.layout.view_dialog_gender_selector, dialogContainer, false)
                        dialogContainer.addView(viewContent)
                        // missingId always holds the id being checked. Each view that is found
                        // moves it to the next id, so the first missing view is the one named in
                        // the exception. For example, if radioMale is absent, missingId is still
                        // R.id.radioMale when control reaches the throw.
                        var missingId = R.id.radioFemale
                        if (ViewBindings.findChildViewById<RadioButton>(viewContent, R.id.radioFemale) != null) {
                            missingId = R.id.radioGroup
                            if (ViewBindings.findChildViewById<RadioGroup>(viewContent, R.id.radioGroup) != null) {
                                missingId = R.id.radioMale
                                val radioMale: CompoundButton? =
                                    ViewBindings.findChildViewById<RadioButton>(viewContent, R.id.radioMale)
                                if (radioMale != null) {
                                    missingId = R.id.tvConfirm
                                    val confirmView = ViewBindings.findChildViewById<TextView>(viewContent, R.id.tvConfirm)
                                    if (confirmView != null) {
                                        missingId = R.id.tvFemale
                                        if (ViewBindings.findChildViewById<TextView>(viewContent, R.id.tvFemale) != null) {
                                            missingId = R.id.tvMale
                                            if (ViewBindings.findChildViewById<TextView>(viewContent, R.id.tvMale) != null) {
                                                missingId = R.id.tvTip
                                                if (ViewBindings.findChildViewById<TextView>(viewContent, R.id.tvTip) != null) {
                                                    missingId = R.id.tvTitle
                                                    if (ViewBindings.findChildViewById<TextView>(viewContent, R.id.tvTitle) != null) {
                                                        // The inflated root is cast to ConstraintLayout, so
                                                        // a layout with a different root type throws
                                                        // ClassCastException here.
                                                        val rootLayout = viewContent as ConstraintLayout
                                                        val dialogBinding = DialogContentBinding(rootLayout, radioMale, confirmView, 15)
                                                        rootLayout.background =
                                                            GlideImageEngine.createRoundedColorDrawable(20.0f, 0.0f, R.color.white)
                                                        confirmView.background = createRoundedDrawable(
                                                            R.color.box_brown, 0, 12.0f, 0.0f
                                                        )
                                                        // Male is preselected, so confirming without a
                                                        // change keeps that choice.
                                                        radioMale.isChecked = true
                                                        // Taps on the confirm view are routed through the
                                                        // dialog container and the new binding.
                                                        confirmView.setClickAction(SwitchLambda(18, dialogContainer, dialogBinding))
                                                        val alertConfig = DialogHolder()
                                                        // The panel has an empty title, subtitle and item
                                                        // list, so the inflated gender view is its only
                                                        // content.
                                                        alertConfig.title = ""
                                                        alertConfig.items = ArrayList<Any?>()
                                                        alertConfig.subtitle = ""
                                                        alertConfig.listener = UiCallbackDispatcher(24)
                                                        alertConfig.scaleX = 16.0f
                                                        alertConfig.view = dialogContainer
                                                        alertConfig.enabled = true
                                                        val popup = BottomSheetPanel(context, alertConfig)
                                                        // The lifecycle and success action are set on the
                                                        // container before show, so they are in place by the
                                                        // time the user can confirm.
                                                        dialogContainer.lifecycle = lifecycle
                                                        // On success, the PairAction built from onGenderSet
                                                        // and the panel is what runs.
                                                        dialogContainer.onSuccess = PairAction(13, onGenderSet, popup)
                                                        popup.show()
                                                        return Unit
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The exception is not caught in this branch, so a layout missing any
                        // required view fails the whole call.
                        val resourceName = viewContent.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
                // Only a failed login test reaches this point. Unlike the other branches, it opens
                // the login page with no toast.
                openLoginPage(context, null)
            }
            3 -> {
                // The dialog is prefilled with the current title, and InputConfirmCallback with id
                // 1 writes the confirmed text back into titleText.
                InputDialogs.show(
                    host.getRootContext(),
                    host.getRootContext().getString(R.string.photo_widget_setting_audio_title),
                    host.getRootContext().getString(R.string.photo_widget_setting_audio_title_hint),
                    binding.titleText.text.toString(),
                    InputConfirmCallback(1, binding, host)
                )
            }
            4 -> {
                // The dialog is prefilled with the current hint, and id 0 makes
                // InputConfirmCallback write the confirmed text into hintText.
                InputDialogs.show(
                    host.getRootContext(),
                    host.getRootContext().getString(R.string.photo_widget_setting_subtitle),
                    host.getRootContext().getString(R.string.photo_widget_setting_subtitle_hint),
                    binding.hintText.text.toString(),
                    InputConfirmCallback(0, binding, host)
                )
            }
            5 -> {
                // Input must be an VelroZaImportFinalData. Any other value, including null,
                // makes the cast throw.
                val importData = input as VelroZaImportFinalData
                // The title, subtitle, audio path and photo path from the import result are passed
                // to the host to fill the form.
                host.bindAudioItem(binding, importData.title, importData.subtitle, importData.audioPath, importData.photoPath)
            }
            else -> {
                // Validates the form before a widget is added
                return when {
                    // The checks run in order, and only the first failure shows its tip. For
                    // example, with a photo selected and an empty audio id, the audio tip shows,
                    // false is returned, and the title and hint are never checked.
                    host.selectedItems.isEmpty() -> {
                        ToastUtils.showToast(host.getRootContext().getString(R.string.audio_photo_setting_tips_photo))
                        false
                    }
                    host.selectedAudioId.isEmpty() -> {
                        ToastUtils.showToast(host.getRootContext().getString(R.string.audio_photo_setting_tips_audio))
                        false
                    }
                    // isEmpty only rejects zero-length text, so a title made only of spaces
                    // passes.
                    binding.titleText.text.toString().isEmpty() -> {
                        ToastUtils.showToast(host.getRootContext().getString(R.string.audio_photo_setting_tips_title))
                        false
                    }
                    binding.hintText.text.toString().isEmpty() -> {
                        ToastUtils.showToast(host.getRootContext().getString(R.string.audio_photo_setting_tips_subtitle))
                        false
                    }
                    else -> true
                }
            }
        }
        // The upload, import, gender, input-dialog and bind branches all end here with Unit.
        return Unit
    }
}
