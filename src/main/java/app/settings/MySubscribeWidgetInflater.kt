/*
 * Inflates fragment_my_subscribe_widget, optionally attaches it to the parent, then searches for
 * layToolbar, recyclerView, toolbar and tvToolbarTitle in that order. It returns a
 * RecyclerToolbarBinding once all four are found. Otherwise it throws a NullPointerException
 * naming the first missing ID, which id holds when the nesting is left.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RecyclerToolbarBinding
import com.bradalor.birth.R

object MySubscribeWidgetInflater : Function3<LayoutInflater, ViewGroup?, Boolean, RecyclerToolbarBinding> {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): RecyclerToolbarBinding {
    val rootView = p1.inflate(R.layout.fragment_my_subscribe_widget, p2, false)

    if (p3) {
      p2!!.addView(rootView)
    }

    var id = R.id.layToolbar
    val layToolbar = ViewBindings.findChildViewById<FrameLayout>(rootView, id)

    if (layToolbar != null) {
      id = R.id.recyclerView
      val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)

      if (recyclerView != null) {
        id = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, id)

        if (toolbar != null) {
          id = R.id.tvToolbarTitle
          val tvToolbarTitle = ViewBindings.findChildViewById<TextView>(rootView, id)

          if (tvToolbarTitle != null) {
            // tvToolbarTitle must exist but is not passed. After all four searches succeed, a root
            // that is not a ConstraintLayout throws ClassCastException here.
            return RecyclerToolbarBinding(rootView as ConstraintLayout, layToolbar, recyclerView, toolbar)
          }
        }
      }
    }

    val missingId = rootView.resources.getResourceName(id)

    throw NullPointerException("Missing required view with ID: " + missingId)
  }
}
