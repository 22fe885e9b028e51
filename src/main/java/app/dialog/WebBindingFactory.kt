/*
 * Inflates the web page layout and wraps its child views in a WebViewBinding, looking each one up
 * by ID and throwing a NullPointerException that names the missing resource as soon as one lookup
 * fails. INFLATER exposes inflate as a function value taking the same three parameters.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.WebViewBinding
import com.bradalor.birth.R
import io.belvinor.android.box.view.BoxWebView

class WebBindingFactory {
    companion object {

        /**
         * Delegates straight to inflate with the same arguments.
         */
        val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> WebViewBinding = { inflater, parent, attach -> inflate(inflater, parent, attach) }

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): WebViewBinding {
        // Inflated with attachToRoot false so the returned view is the layout root itself;
        // attaching is then done by hand only when attach is true, and parent must be non-null in
        // that case or the !! throws.
        val root = inflater.inflate(R.layout.fragment_web, parent, false)
        if (attach) parent!!.addView(root)
        // id is reused for every lookup, so each error message names the ID that was just
        // searched.
        var id = R.id.ivMore
        val ivMore = ViewBindings.findChildViewById<ImageView>(root, id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.layContainer
        val layContainer = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.layToolbar
        val layToolbar = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        // The layout root is cast to ConstraintLayout, which throws ClassCastException if the
        // layout's root is another type; the same object is passed as both the first and the sixth
        // constructor argument below.
        val layRoot = root as ConstraintLayout
        id = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tvDebugRecord
        val tvDebugRecord = ViewBindings.findChildViewById<TextView>(root, id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.webView
        val webView = ViewBindings.findChildViewById<BoxWebView>(root, id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val binding = WebViewBinding(layRoot, ivMore, layContainer, layToolbar, progressBar, layRoot, toolbar, tvDebugRecord, webView)
        return binding
    }
    }
}
