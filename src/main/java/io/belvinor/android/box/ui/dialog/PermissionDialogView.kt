/*
 * Builds the body of a vertical permission dialog: a title, scrollable content and a confirm
 * button. init inflates the layout and binds four required children, rounds the white background
 * and caps the scroll area's height. It then styles the confirm button and makes it call
 * confirmClickListener. binding is public, so the caller fills in the title and content text.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.push.core.BuildFlags
import com.bradalor.birth.databinding.ViewDialogPermissionBinding
import app.errors.updateSizePartial
import app.widget4.GlideImageEngine.Companion.createRoundedColorDrawable
import app.widget4.createRoundedDrawable
import app.widget4.setClickAction
import com.bradalor.birth.R

class PermissionDialogView(context: Context) : LinearLayout(context, null, 0) {

    val binding: ViewDialogPermissionBinding
    /**
     * Defaults to an empty lambda, so a tap before the caller sets it does nothing.
     */
    var confirmClickListener: () -> Unit  = { }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dialog_permission, this)
        binding = ViewDialogPermissionBinding(
            this,
            requireChild<NestedScrollView>(com.bun.miitmdid.R.id.scrollView),
            requireChild<TextView>(R.id.tvConfirm),
            requireChild<TextView>(R.id.tvContent),
            requireChild<TextView>(R.id.tvTitle)
        )
        orientation = VERTICAL
        background = createRoundedColorDrawable(16f,0f,R.color.white)

        binding.scrollView.visibility =
            if ("".isEmpty()) View.VISIBLE else View.GONE
        // The cap is 23% of the screen height, so a 2000px screen gives 460px; toInt drops any
        // fraction.
        val maxHeight = BuildFlags.getScreenHeight() * 0.23
        binding.scrollView.updateSizePartial(null, maxHeight.toInt(), 1)

        binding.tvConfirm.background = createRoundedDrawable(
            R.color.box_brown,
            borderColor = 0
        )
        binding.tvConfirm.setClickAction {
            confirmClickListener()
        }
    }

    // Looks up a required child view and fails the same way a view binding does
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
