/*
 * Inflates the edit-profile fragment layout and builds its view binding by looking up each
 * required child view by ID. Any missing view fails with a NullPointerException whose message
 * carries the full resource name of that ID. The class is a three-argument function (inflater,
 * parent, attach), so it can be passed wherever a binding factory of that shape is expected, and
 * the companion holds one shared instance.
 */
package app.picker2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentEditProfileBinding
import io.belvinor.android.box.ui.user.EditProfileTopMenuView

/**
 * The class has no fields, so one instance can be reused for every inflation.
 */
class EditProfileBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentEditProfileBinding> {

    override operator fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentEditProfileBinding {
        // Passing false makes inflate return the new root rather than the parent, while still
        // using the parent for layout params, and attaching is then done by hand.
        val rootView = layoutInflater.inflate(R.layout.fragment_edit_profile, viewGroup, false)
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null viewGroup, or !! throws. The root
            // is added before any child lookup runs.
            viewGroup!!.addView(rootView)
        }
        // Each lookup searches the root's descendants by ID. The lookups run in this order, so
        // when several views are missing, the first one here is the one reported.
        val guide1 = ViewBindings.findChildViewById<View>(rootView, R.id.guide1) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.resources.getResourceName(R.id.guide1))
        )

        val ivAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivAvatar) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.resources.getResourceName(R.id.ivAvatar))
        )

        val ivMore = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivMore) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.resources.getResourceName(R.id.ivMore))
        )

        val layMenu = ViewBindings.findChildViewById<EditProfileTopMenuView>(rootView, R.id.layMenu) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.resources.getResourceName(R.id.layMenu))
        )

        val layNickname = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layNickname) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.resources.getResourceName(R.id.layNickname))
        )

        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.resources.getResourceName(R.id.toolbar))
        )

        val tvLogout = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvLogout) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.resources.getResourceName(R.id.tvLogout))
        )

        val tvNickname = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvNickname) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.resources.getResourceName(R.id.tvNickname))
        )

        // tvToolbarTitle must exist, but it is not passed to the binding constructor. It is only
        // placed in the triple, and only the triple's first element, the binding, is returned. The
        // root must be a ConstraintLayout or the cast throws ClassCastException.
        return ViewBindings.findChildViewById<TextView>(rootView, R.id.tvToolbarTitle)?.let {
            val tvToolbarTitle = it
            Triple(
                FragmentEditProfileBinding(
                    rootView as ConstraintLayout,
                    guide1,
                    ivAvatar,
                    ivMore,
                    layMenu,
                    layNickname,
                    toolbar,
                    tvLogout,
                    tvNickname
                ),
                rootView,
                tvToolbarTitle
            )
        }?.let {
            val binding = it
            binding.first
        } ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(rootView.resources.getResourceName(R.id.tvToolbarTitle))
        )
    }

    companion object {
        @JvmField
        val instance: EditProfileBindingInflater = EditProfileBindingInflater()
    }
}
