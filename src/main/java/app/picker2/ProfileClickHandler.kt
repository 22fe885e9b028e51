/*
 * Handles clicks on the edit-profile screen, with the action chosen by the kind fixed at
 * construction. Every branch first calls ImagePickerFragment.dimView on the binding and returns
 * Unit. Kind 0 opens a nickname edit dialog prefilled with the current subtitle text, kind 1 logs
 * out and closes the activity, and any other kind asks for file permission before running
 * BrandLogoMatcher kind 1.
 */
package app.picker2

import android.view.View
import app.data.store.PermissionDialogHelper
import app.home.BrandLogoMatcher
import app.locale.CallbackLambda
import app.session.EmptyHolder
import app.ui.binding.EditProfileBinding
import app.user.UserManager
import app.widget4.DialogUtils
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import org.greenrobot.eventbus.EventBus as EventDispatcher

class ProfileClickHandler(
    private val fragment: ImagePickerFragment,
    private val binding: EditProfileBinding,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // The input must be a View; any other type throws ClassCastException before a branch runs.
        input as View
        when (kind) {
            0 -> {
                ImagePickerFragment.dimView(binding)
                DialogUtils.showEditTextDialog(
                    fragment.rootContext,
                    fragment.getString(R.string.album_edit_nickname),
                    fragment.getString(R.string.album_edit_nickname_hint),
                    binding.subtitleText.text.toString(),
                    CallbackLambda(6, binding, fragment)::invoke
                )
                return Unit
            }
            1 -> {
                ImagePickerFragment.dimView(binding)
                // The steps run in order: the user is logged out, an EmptyHolder event is posted
                // on the default EventBus, the "delivery" widget type is asked to update, and only
                // then does the activity close.
                UserManager.getInstance().logout()
                val event = EmptyHolder()
                EventDispatcher.getDefault().post(event)
                WidgetRegistry.requestUpdateOfType("delivery", null)
                fragment.closeActivity()
                return Unit
            }
            else -> {
                ImagePickerFragment.dimView(binding)
                // If the fragment has no context, only the dimming happens and no permission
                // request is made.
                fragment.context?.let { context ->
                    PermissionDialogHelper.requestFilePermission(
                        context,
                        { BrandLogoMatcher(fragment, 1).invoke() }
                    )
                }
                return Unit
            }
        }
    }
}
