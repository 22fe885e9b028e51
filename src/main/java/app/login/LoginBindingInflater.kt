/*
 * Builds the login screen's ListItemBinding by hand. It inflates the login layout, optionally
 * attaches it to the parent, then looks up each required child by ID. Those children and the root
 * view go to the ListItemBinding constructor. The object is itself the (inflater, parent, attach)
 * function that LoginFragment hands to its binding base class, so it must keep that signature.
 */
package app.login

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListItemBinding
import com.bradalor.birth.R

object LoginBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ListItemBinding {

    /**
     * Inflating with attachToParent false and adding the root afterwards keeps the returned view
     * the layout root itself rather than the parent, which the ConstraintLayout cast below relies
     * on.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ListItemBinding {

        // 1️⃣ inflate xml
        val root = inflater.inflate(
            R.layout.fragment_login,
            parent,
            false
        )

        // 2️⃣ attachToParent
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null; a null parent throws
            // NullPointerException here.
            parent!!.addView(root)
        }

        // 3️⃣ 生成 ViewBinding
        val checkboxAgreement =
            ViewBindings.findChildViewById<CheckBox>(root, R.id.checkboxAgreement)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.checkboxAgreement)
                )
        // Each lookup throws NullPointerException naming the missing ID's resource name, so a
        // layout lacking any of these children fails at inflation rather than on later use.
        val checkboxText =
            ViewBindings.findChildViewById<TextView>(root, R.id.checkboxText)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.checkboxText)
                )
        val ivClose =
            ViewBindings.findChildViewById<FrameLayout>(root, R.id.ivClose)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.ivClose)
                )
        val ivImage =
            ViewBindings.findChildViewById<ImageView>(root, R.id.ivImage)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.ivImage)
                )
        // The layout root itself must be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val containerCheckbox = root as ConstraintLayout

        val layContent =
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layContent)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.layContent)
                )
        val layLogin =
            ViewBindings.findChildViewById<FrameLayout>(root, R.id.layLogin)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.layLogin)
                )
        val laySecondLogin =
            ViewBindings.findChildViewById<FrameLayout>(root, R.id.laySecondLogin)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.laySecondLogin)
                )
        // Arguments are positional, so their order must match the ListItemBinding constructor's
        // parameters; swapping two views of the same type would compile and bind them to the wrong
        // fields.
        val rootBinding = ListItemBinding(
            containerCheckbox,
            checkboxAgreement,
            checkboxText,
            ivClose,
            ivImage,
            layContent,
            layLogin,
            laySecondLogin
        )
        return rootBinding
    }
}
