/*
 * Inflates the watermark photo widget save setting layout and builds an InterceptNestedBinding
 * from its children. FACTORY is a three-argument function reference, so code that expects an
 * inflate function with an inflater, an optional parent and an attach flag can take it directly.
 * Before each search the chain records the id it is looking for. The first missing view ends the
 * chain and throws NullPointerException with that view's resource name.
 */
package app.photo.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.InterceptNestedBinding
import com.bradalor.birth.R
import io.belvinor.android.box.view.InterceptFrameLayout
import kotlin.jvm.internal.FunctionReferenceImpl

class WidgetSaveSettingBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {

    /**
     * Eleven children must exist, but only eight are kept along with the root. layBottom,
     * tvPhotoTitle and tvToolbarTitle are checked for presence and then dropped.
     */
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InterceptNestedBinding {
        // Attach is false here, so the returned view is the layout's top view, which is later cast
        // to ConstraintLayout. The parent, when wanted, is joined by hand below.
        val root = inflater.inflate(R.layout.fragment_watermark_photo_widget_save_setting, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent!!.addView(root)
        }
        // Each lookup records its id so that a missing view can be reported below.
        var missingId = R.id.ivTips
        // A null lookup returns from run to the throw below. For example, if toolbar is absent,
        // missingId still holds R.id.toolbar and the message names it.
        run {
            val ivTips = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.layBottom
            ViewBindings.findChildViewById<FrameLayout>(root, missingId) ?: return@run
            missingId = R.id.layComposeButton
            val layComposeButton = ViewBindings.findChildViewById<ComposeView>(root, missingId) ?: return@run
            missingId = R.id.layToolbar
            val layToolbar = ViewBindings.findChildViewById<FrameLayout>(root, missingId) ?: return@run
            missingId = R.id.layWidgetPreview4x2
            val layWidgetPreview4x2 = ViewBindings.findChildViewById<InterceptFrameLayout>(root, missingId) ?: return@run
            // Uses the same id constant as the scroll view in PhotoGenerateBindingInflater, but it
            // is typed as NestedScrollView here.
            missingId = com.bun.miitmdid.R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(root, missingId) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(root, missingId) ?: return@run
            missingId = R.id.tvIntroduction
            val tvIntroduction = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            missingId = R.id.tvPhotoTitle
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            missingId = R.id.tvToolbarTitle
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            missingId = R.id.tvUpload
            val tvUpload = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            // Argument order must match the InterceptNestedBinding constructor. This is reached
            // only when every lookup above found its view.
            return InterceptNestedBinding(
                root as ConstraintLayout, ivTips,
                layComposeButton, layToolbar,
                layWidgetPreview4x2, scrollView,
                toolbar, tvIntroduction,
                tvUpload
            )
        }
        // Reached only after a lookup returned null. getResourceName converts missingId into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * Static field for Java callers. Every use shares this one instance.
         */
        @JvmField
        val FACTORY = WidgetSaveSettingBindingInflater(
            3, InterceptNestedBinding::class.java, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lio/belvinor/android/box/databinding/FragmentWatermarkPhotoWidgetSaveSettingBinding;",
            0
        )
    }
}
