/*
 * Enforces the choice between WidgetAppType.WIDGET_APP and MUSIC_APP on a pair of check boxes in
 * SelectionPageBinding, and writes the pick into the fragment's source. The type value picks the
 * branch: 0 for the WIDGET_APP side, and any other value for MUSIC_APP. When locked, the branch
 * pins one box's state and returns without touching source; otherwise the two boxes are set to
 * opposite states.
 */
package app.widget.config

import android.widget.CompoundButton
import app.bootstrap.ValueProvider
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.ui.binding.SelectionPageBinding
import app.user.UserManager
import app.util7.AppHelper
import app.widget.data.WidgetAppType
import app.widget4.AppSettings
import kotlin.jvm.internal.Ref

/**
 * state is held by reference, so a change its owner makes after construction is seen on the next
 * event.
 */
class AppTypeCheckListener(
    private val state: Ref.BooleanRef,
    private val binding: SelectionPageBinding,
    private val fragment: NormalWidgetEditFragment,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        val userManager = UserManager.getInstance()
        // Switching the option needs a logged-in VIP user unless the captured flag is set
        val locked = (!AppSettings.get(
            false,
            "key_user_wechat_is_login"
        ) || AppHelper.getCurrentUser() == null || ApiClient.getCredentials().token.isEmpty() || userManager.user?.isVip != true || ApiClient.getCredentials().token.isEmpty() || AppHelper.getCurrentUser() == null
                ) && !state.element
        when (type) {
            0 -> {
                if (locked) {
                    binding.secondCheckBox.isChecked = true
                    return
                }
                if (checked) {
                    fragment.source = WidgetAppType.WIDGET_APP
                }
                binding.secondCheckBox.isChecked = checked
                binding.checkBox.isChecked = !checked
            }

            else -> {
                // Only this branch shows the VIP tips dialog when locked.
                if (locked) {
                    binding.checkBox.isChecked = false
                    PermissionDialogHelper.showVipFeatureTips(
                        fragment.requireActivity(),
                        fragment.widgetType,
                        { ValueProvider(3)() }
                    )
                    return
                }
                if (checked) {
                    fragment.source = WidgetAppType.MUSIC_APP
                }
                // Unchecking leaves source as it was; only the box states change.
                binding.secondCheckBox.isChecked = !checked
                binding.checkBox.isChecked = checked
            }
        }
    }
}
