/*
 * Inflates the watermark photo generation layout and wraps its views in a ScrollLinearBinding. The
 * shared FACTORY instance is a three-argument function reference, so it can be passed wherever an
 * inflate function taking an inflater, an optional parent and an attach flag is expected. Each
 * call inflates a fresh view tree and looks up the required children in a fixed order. The first
 * child that is absent stops the build with an exception naming it.
 */
package app.photo.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ScrollLinearBinding
import com.bradalor.birth.R
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments only fill in the function-reference details. The Function3 interface
 * returns Any?, while invoke narrows that to ScrollLinearBinding.
 */
class PhotoGenerateBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {

    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScrollLinearBinding {
        // Inflating with attach false returns the layout's own top view rather than the parent,
        // which the ConstraintLayout cast below depends on. Attaching, when asked, is done by hand
        // afterwards.
        val root = inflater.inflate(R.layout.fragment_watermark_photo_generate, parent, false)
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent!!.addView(root)
        }
        // Each lookup records its id so that a missing view can be reported below.
        var missingId = R.id.layBottom
        // Any lookup that returns null leaves the run block early with missingId still set to the
        // failed id. For example, if layDownload is absent, the message below names layDownload.
        run {
            // layBottom and layContainer must exist, but the binding does not keep them.
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.layContainer
            ViewBindings.findChildViewById<FrameLayout>(root, missingId) ?: return@run
            missingId = R.id.layContent
            val layContent = ViewBindings.findChildViewById<FrameLayout>(root, missingId) ?: return@run
            missingId = R.id.layDownload
            val layDownload = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.layEditAuthor
            val layEditAuthor = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.layEditSign
            val layEditSign = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.layPhotoSelector
            val layPhotoSelector = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = com.bun.miitmdid.R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<ScrollView>(root, missingId) ?: return@run
            // Reached only when all eight lookups succeed. The argument order has to match the
            // ScrollLinearBinding constructor.
            return ScrollLinearBinding(
                root as ConstraintLayout, layContent,
                layDownload, layEditAuthor,
                layEditSign, layPhotoSelector,
                scrollView
            )
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    companion object {
        @JvmField
        val FACTORY = PhotoGenerateBindingInflater(
            3, ScrollLinearBinding::class.java, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lio/belvinor/android/box/databinding/FragmentWatermarkPhotoGenerateBinding;",
            0
        )
    }
}
