/*
 * Builds the view binding for the photo setting screen by inflating its layout and looking up each
 * required child view by id. The lookups run in a fixed order and stop at the first missing view.
 * In that case the method throws with the missing view's resource name rather than returning a
 * partial binding. When every view is found, the root and the found views go to the binding
 * constructor in its parameter order.
 */
package app.photo.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentPhotoSettingBinding
import io.belvinor.android.box.view.easyselector.EasySelector

/**
 * As a function object with the (inflater, parent, attachToRoot) shape, it can be passed wherever
 * a binding-inflating function of that signature is expected.
 */
object PhotoSettingBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPhotoSettingBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentPhotoSettingBinding {
        // Inflating with attachToRoot set to false returns the layout's own root rather than the
        // parent. The lookups and the ConstraintLayout cast need that root, so attaching is done
        // by hand afterwards.
        val root: View = inflater.inflate(R.layout.fragment_photo_setting, parent, false)
        if (attachToRoot) {
            // When attachToRoot is true the parent must be non-null, otherwise the !! throws
            // NullPointerException before any lookup runs.
            parent!!.addView(root)
        }
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // missing view, and the error message names exactly that view.
        var id: Int = R.id.imageSelectRv
        // Each lookup searches the inflated tree for the current id. A null result skips all the
        // remaining lookups and falls through to the throw at the end.
        val imageSelectRv: RecyclerView? = ViewBindings.findChildViewById(root, id)
        if (imageSelectRv != null) {
            id = R.id.ivImage
            val ivImage: ImageView? = ViewBindings.findChildViewById(root, id)
            if (ivImage != null) {
                id = R.id.layBottom
                val layBottom: FrameLayout? = ViewBindings.findChildViewById(root, id)
                if (layBottom != null) {
                    id = R.id.layComposeButton
                    val layComposeButton: ComposeView? = ViewBindings.findChildViewById(root, id)
                    if (layComposeButton != null) {
                        id = R.id.layToolbar
                        val layToolbar: FrameLayout? = ViewBindings.findChildViewById(root, id)
                        if (layToolbar != null) {
                            id = R.id.layWidgetPreview
                            val layWidgetPreview: FrameLayout? = ViewBindings.findChildViewById(root, id)
                            if (layWidgetPreview != null) {
                                id = R.id.scrollView
                                val scrollView: NestedScrollView? = ViewBindings.findChildViewById(root, id)
                                if (scrollView != null) {
                                    id = R.id.styleSelector
                                    val styleSelector: EasySelector? = ViewBindings.findChildViewById(root, id)
                                    if (styleSelector != null) {
                                        id = R.id.toolbar
                                        val toolbar: Toolbar? = ViewBindings.findChildViewById(root, id)
                                        if (toolbar != null) {
                                            id = R.id.tvIntroduction
                                            val tvIntroduction: TextView? = ViewBindings.findChildViewById(root, id)
                                            if (tvIntroduction != null) {
                                                id = R.id.tvIntroductionTitle
                                                val tvIntroductionTitle: TextView? = ViewBindings.findChildViewById(root, id)
                                                if (tvIntroductionTitle != null) {
                                                    id = R.id.tvPhotoTitle
                                                    val tvPhotoTitle: TextView? = ViewBindings.findChildViewById(root, id)
                                                    if (tvPhotoTitle != null) {
                                                        id = R.id.tvStyleTitle
                                                        val tvStyleTitle: TextView? = ViewBindings.findChildViewById(root, id)
                                                        if (tvStyleTitle != null) {
                                                            id = R.id.tvUpload
                                                            val tvUpload: TextView? = ViewBindings.findChildViewById(root, id)
                                                            if (tvUpload != null) {
                                                                id = R.id.tvWidgetTitle
                                                                val tvWidgetTitle: TextView? = ViewBindings.findChildViewById(root, id)
                                                                if (tvWidgetTitle != null) {
                                                                    // The root is cast to ConstraintLayout, so a layout
                                                                    // whose root is another view type throws
                                                                    // ClassCastException here. Several arguments share a
                                                                    // type, so swapping two of them would still compile
                                                                    // but bind the wrong views.
                                                                    return FragmentPhotoSettingBinding(
                                                                        root as ConstraintLayout,
                                                                        imageSelectRv,
                                                                        ivImage,
                                                                        layComposeButton,
                                                                        layToolbar,
                                                                        layWidgetPreview,
                                                                        scrollView,
                                                                        styleSelector,
                                                                        toolbar,
                                                                        tvIntroduction,
                                                                        tvPhotoTitle,
                                                                        tvStyleTitle,
                                                                        tvUpload,
                                                                        tvWidgetTitle
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName gives the full
        // name of the missing id in package:id/name form.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }
}
