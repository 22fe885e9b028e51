/*
 * Inflates the temple-block layout and wraps it in a FragmentMidaRiaBinding by finding seven
 * required child views by ID. If any one of them is missing, it fails at once with a
 * NullPointerException naming that view's resource. MidaRiaFragment hands this object to its base
 * class as the binding inflater, so it runs once for each view creation.
 */
package app.midaria.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentMidaRiaBinding

/**
 * This is a stateless singleton that implements the function type, so it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) -> FragmentMidaRiaBinding is expected.
 */
object MidaRiaBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMidaRiaBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMidaRiaBinding {
        // The view is always inflated with attachToRoot false, so the parent only supplies layout
        // params here; attaching happens on the next line, and only when the caller asks for it.
        val rootView: View = inflater.inflate(R.layout.fragment_temple_block, parent, false)
        // When attachToParent is true, parent must be non-null, or the !! throws.
        if (attachToParent) parent!!.addView(rootView)
        val id: Int = R.id.ivImage
        // findChildViewById searches below rootView, and each lookup that follows uses the same
        // pattern: a missing ID throws with the full name from getResourceName, so the error names
        // the exact view.
        val ivImage: ImageView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id)}")
        val id2: Int = R.id.toolbar
        val toolbar: Toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, id2) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id2)}")
        val id3: Int = R.id.tvAutoKnock
        val tvAutoKnock: TextView = ViewBindings.findChildViewById<TextView>(rootView, id3) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id3)}")
        val id4: Int = R.id.tvText1
        val tvText1: TextView = ViewBindings.findChildViewById<TextView>(rootView, id4) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id4)}")
        val id5: Int = R.id.tvText2
        val tvText2: TextView = ViewBindings.findChildViewById<TextView>(rootView, id5) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id5)}")
        val id6: Int = R.id.tvText3
        val tvText3: TextView = ViewBindings.findChildViewById<TextView>(rootView, id6) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id6)}")
        val id7: Int = R.id.tvUpdateText
        val tvUpdateText: TextView = ViewBindings.findChildViewById<TextView>(rootView, id7) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id7)}")
        // The layout's root must be a ConstraintLayout, or this cast throws, and the views must be
        // passed in the order the binding's constructor declares.
        return FragmentMidaRiaBinding(rootView as ConstraintLayout, ivImage, toolbar, tvAutoKnock, tvText1, tvText2, tvText3, tvUpdateText)
    }
}
