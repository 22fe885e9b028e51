/*
 * Shows requireVip only when the present's widget type is marked needVip in StandbyPresentRepo's
 * widget list and the user is not a VIP; otherwise it hides it.
 */
package app.standby

import android.view.View
import app.ui.binding.VipLockBinding
import app.widget.data.StandbyPresentData
import io.belvinor.android.box.data.User

class VipBadgeVisibilityAction(
    private val binding: VipLockBinding,
) {

    operator fun invoke(params: Any?) {
        val data = (params as Pair<User?, StandbyPresentData?>)
        val user: User? = data.first
        val presentData = data.second
        val type = presentData?.widgetType
        // The first item with a matching type decides. A null type, no match or a missing config
        // counts as not VIP.
        val isVipWidget = if (type == null) false else
            StandbyPresentRepo.widgetList
                .mapNotNull { it.items }
                .flatten()
                .firstOrNull { it.widgetType == type }
                ?.config
                ?.needVip
            ?: false
        // A null user counts as non-VIP, so a needVip widget still shows the badge.
        val isVipOnly = isVipWidget && user?.isVip != true
        binding.requireVip.visibility = if (isVipOnly) View.VISIBLE else View.GONE
    }
}
