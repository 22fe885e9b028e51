/*
 * Provides one callback class whose kind selects a step of the edit-profile screen: binding the
 * views, storing an updated user, passing an avatar upload result to the view model, reading
 * launch arguments, finishing account creation, handling a picked image, or starting avatar
 * picking. Two fragment flags steer most branches. pendingCrop switches between the light
 * white-and-brown colours and the dark ones. autoLoad2 separates the create flow (confirm button,
 * avatar kept in pendingUri) from editing an existing user (stored nickname and invite code shown,
 * logout button, immediate upload). The flags that kind 4 sets must be in place before kind 0
 * binds, or binding uses whatever values they held.
 */
package app.album.publish

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import app.util7.AppHelper
import app.home.BrandLogoMatcher as AvatarPickAction
import app.birth.util.getDrawableRes
import app.bundle.bundleOf
import app.data.store.PermissionDialogHelper
import app.navigation.CommonUtils
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.ui.binding.ToolbarContentBinding
import app.user.UserManager
import app.util5.StatusBarUtils
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.createRoundedDrawable
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.User
import org.json.JSONObject

class EditProfileAction(
    val fragment: AlbumFriendsFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Binds the edit profile screen
            0 -> {
                val binding = p1 as ToolbarContentBinding
                // pendingCrop true gives a white background with brown text; false gives the dark
                // background with white text.
                if (fragment.pendingCrop) {
                    binding.root.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                    binding.statusText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_brown))
                    binding.countText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_brown))
                    binding.hintText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_brown))
                    binding.detailText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_brown))
                    binding.timeText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.light_brown))
                } else {
                    binding.root.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_191919))
                    binding.statusText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                    // -1 is the colour int 0xFFFFFFFF, opaque white.
                    binding.countText.setTextColor(-1)
                    binding.hintText.setTextColor(-1)
                    binding.detailText.setTextColor(-1)
                    binding.timeText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.light_brown))
                }
                // The arrow is tinted like the text: dark brown in the light scheme, white (-1)
                // otherwise.
                val drawable = DeviceUtils.tintDrawable(
                    getDrawableRes(fragment.requireContext(), R.drawable.ic_arrow_right),
                    if (fragment.pendingCrop) ContextCompat.getColor(fragment.requireContext(), R.color.dark_brown) else -1
                )
                // Put the arrow at the end of the nickname, keeping the other compound drawables
                val compoundDrawables = binding.hintText.compoundDrawables
                // setCompoundDrawables does not size drawables itself, so the bounds must be set
                // first or the arrow would draw with zero size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.hintText.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
                val toolbar = binding.toolbar
                toolbar.navigationIcon = DeviceUtils.tintDrawable(
                    getDrawableRes(fragment.requireContext(), R.drawable.ic_navbar_back),
                    if (fragment.pendingCrop) ContextCompat.getColor(fragment.requireContext(), R.color.dark_brown) else -1
                )
                // Back navigation finishes the whole host activity rather than popping only the
                // fragment.
                toolbar.setNavigationOnClickListener { fragment.requireActivity().finish() }
                val activity = fragment.requireActivity()
                // Passes pendingCrop so the status bar icon style follows the background chosen
                // above.
                StatusBarUtils.setLightStatusBarIcons(activity, fragment.pendingCrop)
                val root = binding.root
                val statusBarHeight = StatusBarUtils.getStatusBarHeight(fragment.requireContext())
                // Top padding equals the status bar height, which pushes the content below it; the
                // other paddings are kept.
                root.setPadding(root.paddingLeft, statusBarHeight, root.paddingRight, root.paddingBottom)
                binding.contentLayout.background = createRoundedDrawable(
                    if (fragment.pendingCrop) R.color.color_F8F8F8 else R.color.color_262626, 0, 12.0f, 0.0f
                )
                AppUtils.setClickAction(binding.contentLayout, NicknameClickAction(fragment, binding, 0))
                // Only when editing an existing user (autoLoad2 false) are the stored nickname,
                // invite code and avatar filled in and the button bar shown; a null user shows
                // empty text and an empty image URL.
                if (!fragment.autoLoad2) {
                    val user = UserManager.getInstance().user
                    binding.hintText.text = user?.nickname ?: ""
                    binding.actionText.text = user?.inviteCode ?: ""
                    app.prefs2.AppUtils.loadImageWithOptions(binding.iconImage, user?.avatar?.picUrl ?: "", airpods.scanner.AppHelper())
                    binding.buttonBar.visibility = View.VISIBLE
                    binding.buttonBar.background = createRoundedDrawable(
                        if (fragment.pendingCrop) R.color.color_F8F8F8 else R.color.color_262626, 0, 12.0f, 0.0f
                    )
                    binding.actionText.background = createRoundedDrawable(
                        if (fragment.pendingCrop) R.color.color_E8E8E8 else R.color.color_403B39, 0, 10.0f, 0.0f
                    )
                    // Long-pressing the invite code copies it through EditLongClickHandler kind 0.
                    binding.actionText.setOnLongClickListener(EditLongClickHandler(0, user, fragment))
                }
                // The same button confirms creation when autoLoad2 is true and logs out otherwise;
                // NicknameClickAction kind 1 branches on the same flag.
                binding.labelText.text = fragment.getString(if (fragment.autoLoad2) R.string.text_confirm else R.string.text_logout)
                binding.labelText.background = createRoundedDrawable(R.color.box_brown, 0, 12.0f, 0.0f)
                AppUtils.setClickAction(binding.labelText, NicknameClickAction(fragment, binding, 1))
                // Avatar taps come back into this class through its else branch (kind 7).
                AppUtils.setClickAction(binding.iconImage, EditProfileAction(fragment, 7))
            }
            1 -> {
                val user = p1 as User
                // Kinds 1 and 2 do the same thing: store the returned user as the current one and
                // toast success.
                UserManager.getInstance().setUser(user)
                ToastUtils.show(fragment.getString(R.string.text_update_success))
            }
            2 -> {
                val user = p1 as User
                UserManager.getInstance().setUser(user)
                ToastUtils.show(fragment.getString(R.string.text_update_success))
            }
            3 -> {
                val pairList = p1 as List<*>
                // Lazy.value creates the view model on first access; this is the only branch that
                // returns something other than Unit.
                val viewModel = fragment.viewModelLazy.value
                // Uses the JSONObject from the second half of the first pair. An empty list passes
                // null to updateAvatar.
                val json = (pairList.getOrNull(0) as Pair<*, *>?)?.second as JSONObject?
                return viewModel.updateAvatar(json)
            }
            4 -> {
                val bundle = p1 as Bundle
                fragment.applyBaseArguments(bundle)
                // When a key is missing, the defaults select the create flow (true) and the dark
                // scheme (false).
                fragment.autoLoad2 = bundle.getBoolean("edit_profile_is_create", true)
                fragment.pendingCrop = bundle.getBoolean("from_distance", false)
            }
            5 -> {
                val user = p1 as User
                UserManager.getInstance().login2(user)
                // After login, a user must be readable back: first from AppHelper.currentUser,
                // else from JSON stored under key_user_data; a parse or cast error is caught by
                // runCatching and counts as no user.
                val savedUser = AppHelper.currentUser
                    ?: runCatching { JsonParser.getInstance().fromJson(User::class.java, AppSettings.getSetting("", "key_user_data") as String) as User }.getOrNull()
                if (savedUser == null) {
                    ToastUtils.show(fragment.getString(R.string.toast_save_user_fail))
                } else {
                    val context = fragment.requireContext()
                    val intent = Intent(context, FragHubActivity::class.java)
                    // On success, opens FragHubActivity hosting AlbumMainFragment and then closes
                    // this screen's activity.
                    CommonUtils.startActivityWithExtras(
                        intent,
                        bundleOf("fragment_hub" to AlbumMainFragment::class.java),
                        intent,
                        context,
                        intent
                    )
                    fragment.closeActivity()
                }
            }
            6 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    // Shows the picked image right away; existing users upload it now with kind 1
                    // as the result handler, while the create flow keeps the uri in pendingUri for
                    // the confirm step.
                    app.prefs2.AppUtils.loadImageWithOptions(fragment.binding.iconImage, uri, airpods.scanner.AppHelper(8))
                    if (!fragment.autoLoad2) {
                        // toFile only accepts a file-scheme uri and throws for any other scheme.
                        fragment.searchAlbumFriends(arrayListOf(uri.toFile().toString()), null, EditProfileAction(fragment, 1))
                    } else {
                        fragment.pendingUri = uri
                    }
                }
            }
            // Avatar click
            else -> {
                // context is null when the fragment is detached, and then the tap does nothing.
                val context = fragment.context
                if (context != null) {
                    // Avatar picking starts only through requestFilePermission's callback.
                    PermissionDialogHelper.requestFilePermission(context) { AvatarPickAction(fragment, 1).invoke() }
                }
            }
        }
        return Unit
    }
}
