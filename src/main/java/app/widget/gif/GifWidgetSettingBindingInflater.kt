/*
 * Inflates the GIF widget setting layout and gathers its child views into a HomeBinding, shaped as
 * a three-argument function so that INSTANCE can be passed wherever an inflate function is
 * expected. The layout is always inflated detached and is attached afterwards only on request.
 * Each required view is looked up by ID, and a missing one aborts with a NullPointerException that
 * names the resource. Views inside the included GIF block are searched within that block and
 * wrapped in their own FloatWindowPromotionBinding, which then becomes one part of the returned
 * binding.
 */
package app.widget.gif

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FloatWindowPromotionBinding
import app.ui.binding.HomeBinding
import com.bradalor.birth.R
import kotlin.jvm.internal.FunctionReferenceImpl

class GifWidgetSettingBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * The return type narrows the interface's Any? to HomeBinding, which Kotlin allows as a
     * covariant override.
     */
    override operator fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, addToParent: Boolean): HomeBinding {
        // Passing false stops inflate from attaching the view itself, so the parent receives it
        // only through the explicit addView below, while viewGroup still supplies the layout
        // params.
        val view: View = layoutInflater.inflate(R.layout.fragment_gif_widget_setting, viewGroup, false)
        if (addToParent) {
            // A null parent combined with addToParent true fails here with a NullPointerException
            // from the !! operator.
            viewGroup!!.addView(view)
        }
        val imageSelectRv: Int = R.id.imageSelectRv
        // findChildViewById searches the root's descendants; on a miss, the error message is built
        // from the resource's full name through getResourceName.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, imageSelectRv) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(imageSelectRv)))
        val layComposeButton: Int = R.id.layComposeButton
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, layComposeButton) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(layComposeButton)))
        val frameLayoutLayGifXmlIncludedViewLayGif: Int = R.id.layGif
        // The included GIF block is first found as a plain View so that its children can be
        // searched inside it; it is cast to FrameLayout only when the nested binding is built.
        val frameLayout = ViewBindings.findChildViewById<View>(view, frameLayoutLayGifXmlIncludedViewLayGif) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(frameLayoutLayGifXmlIncludedViewLayGif)))
        val cardViewCardViewXmlIncludedViewLayGif: Int = R.id.cardView
        // This lookup and the next two search only inside the GIF block, so a view with the same
        // ID elsewhere in the layout is never picked up.
        val cardView = ViewBindings.findChildViewById<CardView>(frameLayout, cardViewCardViewXmlIncludedViewLayGif) ?: throw NullPointerException("Missing required view with ID: ".plus(frameLayout.getResources().getResourceName(cardViewCardViewXmlIncludedViewLayGif)))
        val ivPreviewIvPreviewXmlIncludedViewLayGif: Int = R.id.ivPreview
        val ivPreview = ViewBindings.findChildViewById<ImageView>(frameLayout, ivPreviewIvPreviewXmlIncludedViewLayGif) ?: throw NullPointerException("Missing required view with ID: ".plus(frameLayout.getResources().getResourceName(ivPreviewIvPreviewXmlIncludedViewLayGif)))
        val viewFlipperViewFlipperXmlIncludedViewLayGif: Int = R.id.viewFlipper
        val viewFlipper = ViewBindings.findChildViewById<ViewFlipper>(frameLayout, viewFlipperViewFlipperXmlIncludedViewLayGif) ?: throw NullPointerException("Missing required view with ID: ".plus(frameLayout.getResources().getResourceName(viewFlipperViewFlipperXmlIncludedViewLayGif)))
        // The cast throws ClassCastException if the included block's root is not a FrameLayout.
        val xmlIncludedViewLayGif = FloatWindowPromotionBinding(frameLayout as FrameLayout, cardView, ivPreview, viewFlipper, 0)
        val toolbarLayoutToolbarXmlIncludedViewLayToolbar: Int = R.id.layToolbar
        val frameLayout2 = ViewBindings.findChildViewById<FrameLayout>(view, toolbarLayoutToolbarXmlIncludedViewLayToolbar) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(toolbarLayoutToolbarXmlIncludedViewLayToolbar)))
        // This ID is taken from the com.bun.miitmdid R class rather than from the app's own R
        // class.
        val scrollView: Int = com.bun.miitmdid.R.id.scrollView
        val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, scrollView) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(scrollView)))
        val id: Int = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
        val tvIntroduction: Int = R.id.tvIntroduction
        val textView = ViewBindings.findChildViewById<TextView>(view, tvIntroduction) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(tvIntroduction)))
        // these two views are required by the layout but not kept in the binding
        val tvPhotoTitle: Int = R.id.tvPhotoTitle
        ViewBindings.findChildViewById<TextView>(view, tvPhotoTitle) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(tvPhotoTitle)))
        val textViewTvToolbarTitleXmlIncludedViewLayToolbar: Int = R.id.tvToolbarTitle
        ViewBindings.findChildViewById<TextView>(view, textViewTvToolbarTitleXmlIncludedViewLayToolbar) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(textViewTvToolbarTitleXmlIncludedViewLayToolbar)))
        val tvUpload: Int = R.id.tvUpload
        val textView4 = ViewBindings.findChildViewById<TextView>(view, tvUpload) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(tvUpload)))
        val tvWidgetTitle: Int = R.id.tvWidgetTitle
        val textView5 = ViewBindings.findChildViewById<TextView>(view, tvWidgetTitle) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(tvWidgetTitle)))
        // The root must be a ConstraintLayout or the cast throws; the arguments follow
        // HomeBinding's constructor order, with the GIF block passed as a nested binding.
        return HomeBinding(view as ConstraintLayout, recyclerView, composeView, xmlIncludedViewLayGif, frameLayout2, nestedScrollView, toolbar, textView, textView4, textView5)
    }

    companion object {
        @JvmField
        val INSTANCE = GifWidgetSettingBindingInflater(
            3,
            HomeBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lio/belvinor/android/box/databinding/FragmentGifWidgetSettingBinding;",
            0
        )
    }
}
