package app.bluetooth.ui

import android.content.Context
import app.bluetooth.popup.VideoUploadViewModel
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.standby.DialogActionRunner
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import io.belvinor.android.box.data.User

/**
 * True when a WeChat-logged-in user with a token has not bound a phone number yet; such a user
 * is sent to the bind-phone sheet (the page's onBindPhone) before uploading or publishing. The
 * cached user is used first, else the stored user JSON (a parse failure counts as no user).
 */
private fun phoneBindingNeeded(): Boolean {
    if (!(AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean)) return false
    val currentUser = AppHelper.currentUser ?: runCatching {
        JsonParser.getInstance().fromJson(User::class.java, AppSettings.getSetting("", "key_user_data") as String)
    }.getOrNull()
    if (currentUser == null || ApiClient.getCredentials().token.isEmpty()) return false
    return currentUser.isBindPhone == false
}

/** The upload row: the bind-phone sheet when needed, else the window type dialog. */
fun VideoUploadViewModel.requestUpload(onBindPhone: () -> Unit) {
    if (phoneBindingNeeded()) onBindPhone() else showDialog(show = true)
}

/** The background row opens the window theme list. */
fun VideoUploadViewModel.chooseBackground() {
    config = config.copy(showThemeDialog = true)
}

/** The audio row: the bind-phone sheet when needed, else the audio picker (GalleryPickerAction 0). */
fun VideoUploadViewModel.chooseAudio(context: Context, onBindPhone: () -> Unit) {
    if (phoneBindingNeeded()) {
        onBindPhone()
        return
    }
    PermissionDialogHelper.requestPhotoPermission(context) { GalleryPickerAction(context, this, 0).invoke() }
}

/**
 * Publishing: DialogActionRunner branch 1 asks for the contribution category once the phone check
 * passes (else the bind-phone sheet opens); DialogActionLambda kind 25 then uploads the media,
 * publishes it and runs [onFinish] once it went through.
 */
fun VideoUploadViewModel.publish(context: Context, onBindPhone: () -> Unit, onFinish: () -> Unit) {
    val mayPublish: () -> Boolean = {
        if (phoneBindingNeeded()) {
            onBindPhone()
            false
        } else {
            true
        }
    }
    DialogActionRunner(mayPublish, context, this, onFinish, 1).invoke()
}
