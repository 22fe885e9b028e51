/*
 * Builds FragmentPersonalityBinding from R.layout.fragment_personality in three steps: it inflates
 * the layout, attaches it if asked, and looks up each required child by ID. A missing child ends
 * in missingId, which throws with the resource name, so a layout that drops an ID fails at
 * inflation rather than later.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView
import io.belvinor.android.box.databinding.FragmentPersonalityBinding

object PersonalityBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPersonalityBinding {

    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentPersonalityBinding {
        // The layout is inflated with attach false so that the root view itself is returned, and
        // attachment is done by hand on the next line.
        val inflate = layoutInflater.inflate(R.layout.fragment_personality, viewGroup, false)
        // A null parent combined with attachToParent true throws here through !!.
        if (attachToParent) viewGroup!!.addView(inflate)
        val layPersonality = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.layPersonality) ?: missingId(inflate, R.id.layPersonality)
        val layToolbar = ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.layToolbar) ?: missingId(inflate, R.id.layToolbar)
        val personalitySwitch = ViewBindings.findChildViewById<SwitchView>(inflate, R.id.personalitySwitch) ?: missingId(inflate, R.id.personalitySwitch)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(inflate, R.id.toolbar) ?: missingId(inflate, R.id.toolbar)
        // This lookup only requires the view to exist; the view is not kept in the binding.
        ViewBindings.findChildViewById<TextView>(inflate, R.id.tvPersonality) ?: missingId(inflate, R.id.tvPersonality)
        val tvPersonalityTitle = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvPersonalityTitle) ?: missingId(inflate, R.id.tvPersonalityTitle)
        ViewBindings.findChildViewById<TextView>(inflate, R.id.tvToolbarTitle) ?: missingId(inflate, R.id.tvToolbarTitle)
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return FragmentPersonalityBinding(inflate as ConstraintLayout, layPersonality, layToolbar, personalitySwitch, toolbar, tvPersonalityTitle)
    }

    private fun missingId(view: View, resId: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resId))
    }
}
