/*
 * Builds the video-trim screen's binding by inflating its layout detached, optionally adding it to
 * the parent, and requiring the trimmer child. A missing trimmer throws a NullPointerException
 * that names the id.
 */
package app.fragment3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.VideoTrimBinding
import com.bradalor.birth.R
import io.belvinor.android.box.view.videotrim.VideoTrimmerView

internal object VideoTrimBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, VideoTrimBinding> {
    public override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): VideoTrimBinding {
        // The root is inflated unattached so it is returned as itself. It must be a LinearLayout
        // for the cast at the end, and attaching with a null parent fails at the non-null
        // assertion.
        val inflate: View = inflater.inflate(R.layout.fragment_video_trim, parent, false)
        if (attachToParent) {
            parent!!.addView(inflate)
        }
        var findChildViewById: View? = ViewBindings.findChildViewById(inflate, R.id.trimmerView)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.trimmerView))
        }
        // A child under the trimmer id that is not a VideoTrimmerView throws a ClassCastException
        // here.
        return VideoTrimBinding(inflate as LinearLayout, findChildViewById as VideoTrimmerView)
    }
}
