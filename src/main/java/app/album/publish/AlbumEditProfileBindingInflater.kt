/*
 * Inflates the edit-profile fragment layout and binds its child views into a
 * ToolbarContentBinding. It acts as a three-argument function (inflater, parent, attach flag), and
 * the companion's INFLATOR shares one instance of it. The steps run in a fixed order: inflate
 * without attaching, add the view to the parent if asked, look up each required child by ID and
 * throw if any is absent, then build the binding with the root cast to ConstraintLayout.
 */
package app.album.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ToolbarContentBinding
import com.bradalor.birth.R
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extends FunctionReferenceImpl so an instance carries an arity, owner class, name and signature
 * like a function reference, while invoke does the actual inflating and binding.
 */
class AlbumEditProfileBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ToolbarContentBinding {
        // Inflates with attachToRoot false even when p3 is true; p2 is still passed so layout
        // params come from the parent, and attaching happens explicitly below.
        val view = p1.inflate(R.layout.fragment_album_edit_profile, p2, false)
        if (p3) {
            // Callers must pass a non-null parent whenever p3 is true, or the !! assertion throws.
            p2!!.addView(view)
        }
        // i holds the ID currently being looked up so the exception message can name that
        // resource; each lookup below reassigns it first.
        var i = R.id.guide1
        // findChildViewById searches the inflated view's descendants; any missing ID aborts
        // binding with a NullPointerException naming the resource, so every view listed here must
        // exist in the layout.
        val guide1 = ViewBindings.findChildViewById<View>(view, R.id.guide1) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.ivAvatar
        val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAvatar) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.layNickname
        val layNickname = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layNickname) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.layVoucher
        val layVoucher = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layVoucher) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.tvConfirm
        val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.tvMyIdLabel
        val tvMyIdLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvMyIdLabel) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.tvNickname
        val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tvNickname) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.tvNicknameLabel
        val tvNicknameLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvNicknameLabel) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.tvTip
        val tvTip = ViewBindings.findChildViewById<TextView>(view, R.id.tvTip) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.tvToolbarTitle
        val tvToolbarTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvToolbarTitle) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        i = R.id.tvVoucher
        val tvVoucher = ViewBindings.findChildViewById<TextView>(view, R.id.tvVoucher) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        // Argument order must match the ToolbarContentBinding constructor, and the cast requires
        // the layout's root element to be a ConstraintLayout, otherwise a ClassCastException is
        // thrown.
        return ToolbarContentBinding(view as ConstraintLayout, guide1, ivAvatar, layNickname, layVoucher, toolbar, tvConfirm, tvMyIdLabel, tvNickname, tvNicknameLabel, tvTip, tvToolbarTitle, tvVoucher)
    }

    companion object {
        @JvmField
        val INFLATOR = AlbumEditProfileBindingInflater(3, ToolbarContentBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lio/belvinor/android/box/databinding/FragmentAlbumEditProfileBinding;", 0)
    }
}
