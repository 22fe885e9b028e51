/*
 * Handles clicks on the edit-profile screen: kind 0 opens a text dialog for editing the nickname,
 * prefilled from hintText, and any other kind handles the bottom button. In the create flow that
 * button requires a non-empty nickname and, when no avatar was picked, first asks through a
 * confirm dialog before running EditProfileTask. Outside the create flow the button logs out,
 * posts an EmptyHolder event, opens the login page and closes the activity.
 */
package app.album.publish

import android.view.View
import app.album.edit.NicknameInputCallback
import org.greenrobot.eventbus.EventBus
import app.permission.dialog.RunCallbackLambda as CallbackLambda
import app.push.core.ToastUtils
import app.session.EmptyHolder
import app.ui.binding.ToolbarContentBinding
import app.user.UserManager
import app.widget4.DialogUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R

class NicknameClickAction(
    val fragment: AlbumFriendsFragment,
    val binding: ToolbarContentBinding,
    val kind: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (kind == 0) {
            DialogUtils.showEditTextDialog(fragment.requireContext(), fragment.getString(R.string.album_edit_nickname), fragment.getString(R.string.album_edit_nickname_hint), binding.hintText.text.toString(), NicknameInputCallback(1, binding, fragment))
        } else {
            if (fragment.autoLoad2) {
                if (binding.hintText.text.toString().isEmpty()) {
                    ToastUtils.show(fragment.getString(R.string.toast_nickname_empty))
                    return
                }
                val task = EditProfileTask(fragment, 0)
                // Without a chosen avatar, ask once before going on
                if (fragment.pendingUri == null && !fragment.isLoading) {
                    // isLoading is set before the dialog is shown, so a later tap with still no
                    // avatar skips the dialog and runs the task directly.
                    fragment.isLoading = true
                    // Both dialog buttons carry a task: EditProfileTask kind 1, and the kind 0
                    // task wrapped in CallbackLambda.
                    DialogUtils.showConfirmDialog(fragment.requireContext(), fragment.getString(R.string.dialog_avatar_edit_title), fragment.getString(R.string.dialog_avatar_edit_content), fragment.getString(R.string.dialog_avatar_edit_confirm), fragment.getString(R.string.dialog_avatar_edit_cancel), EditProfileTask(fragment, 1), CallbackLambda(task, 26))
                } else {
                    task.invoke()
                }
                return
            }
            // The logout steps run in order: clear the user, notify EventBus subscribers, open
            // login, then close this activity.
            UserManager.getInstance().logout()
            EventBus.getDefault().post(EmptyHolder())
            WidgetHelper.openLoginPage(fragment.requireContext(), null)
            fragment.closeActivity()
        }
    }
}
