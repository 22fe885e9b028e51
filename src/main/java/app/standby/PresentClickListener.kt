/*
 * Handles a click on a VipLockBinding menu for one standby slot, with caseIndex fixed at
 * construction choosing between opening the explore page and deleting the slot's widget.
 */
package app.standby

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.VipLockBinding
import io.belvinor.android.box.standby.StandbyId

class PresentClickListener(
    private val fragment: VisibilityAnimator,
    private val presentData: VipLockBinding,
    private val standbyId: StandbyId,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 opens the explore page, any other index runs the action in the view's lifecycle scope
        when (caseIndex) {
            0 -> {
                // Both branches hide the menu first, so it closes whichever action runs.
                fragment.animateVisibility(presentData.menu, false)
                StandbyPresentRepo.launchExplore(fragment.requireContext(), standbyId)
            }

            else -> {
                fragment.animateVisibility(presentData.menu, false)
                // The view lifecycle owner's scope ends with the fragment's view rather than with
                // the fragment itself.
                fragment.viewLifecycleOwner.lifecycleScope.launchInScope(
                    DeleteStandbyWidgetAction(
                        standbyId,
                        fragment
                    )
                )
            }
        }
    }
}
