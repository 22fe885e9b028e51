/*
 * Builds a RecyclerFormBinding from the fragment_album_friends layout. The object is itself the
 * inflate function, with the (LayoutInflater, ViewGroup?, Boolean) shape a binding-inflater slot
 * takes. It keeps no state, so one instance serves every call. It inflates the root, attaches it
 * if asked, then looks up each required child by ID and stops with a NullPointerException naming
 * the first missing one. The found views are passed in order to the binding constructor, with the
 * root as its ConstraintLayout.
 */
package app.album.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RecyclerFormBinding
import com.bradalor.birth.R

object FriendsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RecyclerFormBinding {
    /**
     * Each call inflates a fresh view tree, so the returned binding belongs to the caller and to
     * that tree only.
     */
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): RecyclerFormBinding {
        // Inflation always passes false for attaching, so container is used here only for layout
        // params, and attaching is done by hand on the next line.
        val rootView = inflater.inflate(R.layout.fragment_album_friends, container, false)
        // When attachToParent is true, a null container fails at the non-null assertion with a
        // NullPointerException before any lookup runs.
        if (attachToParent) container!!.addView(rootView)
        // findChildViewById searches the descendants of rootView and yields null for a missing ID;
        // the elvis turns that into an exception whose message carries the resource name from
        // getResourceName.
        val editSearch = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.editSearch) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.editSearch)}")
        val guideline = ViewBindings.findChildViewById<View>(rootView, R.id.guideline) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.guideline)}")
        // The ivEmpty, ivSearch and tvTip results are discarded, yet the layout must still contain
        // them, or inflation throws just as for the kept views.
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivEmpty) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivEmpty)}")
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivSearch) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivSearch)}")
        val layEmpty = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layEmpty) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layEmpty)}")
        val laySearch = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.laySearch) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.laySearch)}")
        val laySearchEmpty = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.laySearchEmpty) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.laySearchEmpty)}")
        val layVoucher = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.layVoucher) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layVoucher)}")
        val pendingRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.pendingRecyclerView) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.pendingRecyclerView)}")
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recyclerView)}")
        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}")
        val tvEmpty = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvEmpty) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvEmpty)}")
        val tvFriendsTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvFriendsTitle) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvFriendsTitle)}")
        val tvMyIdLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvMyIdLabel) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvMyIdLabel)}")
        val tvPendingTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvPendingTitle) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvPendingTitle)}")
        val tvSearchEmpty = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvSearchEmpty) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvSearchEmpty)}")
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTip) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvTip)}")
        val tvToolbarTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvToolbarTitle) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvToolbarTitle)}")
        val tvVoucher = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvVoucher) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvVoucher)}")
        // Arguments are matched by position, so their order must follow the constructor's
        // parameters; swapping two views of the same type, such as two TextViews, would compile
        // but bind the wrong views. A root that is not a ConstraintLayout throws
        // ClassCastException here.
        return RecyclerFormBinding(
            rootView as ConstraintLayout,
            editSearch,
            guideline,
            layEmpty,
            laySearch,
            laySearchEmpty,
            layVoucher,
            pendingRecyclerView,
            recyclerView,
            toolbar,
            tvEmpty,
            tvFriendsTitle,
            tvMyIdLabel,
            tvPendingTitle,
            tvSearchEmpty,
            tvToolbarTitle,
            tvVoucher
        )
    }

}
