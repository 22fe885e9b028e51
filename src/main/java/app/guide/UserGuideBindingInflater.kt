/*
 * Inflates fragment_user_guide and returns a PlayerBinding, in the style of a generated
 * view-binding inflate. Required children are looked up one after another. id always holds the
 * view currently being checked, so a failure names the first missing one. medal2 and medal3 must
 * exist but are not kept in the binding. INFLATE is a shared instance that can be passed where a
 * three-argument function is expected.
 */
package app.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.PlayerBinding
import com.bradalor.birth.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import io.belvinor.android.box.view.GuideMedalView

class UserGuideBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, PlayerBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): PlayerBinding {
        // Inflation is always detached; attaching is done by hand below.
        val root = inflater.inflate(R.layout.fragment_user_guide, container, false)
        if (attachToRoot) {
            // When attachToRoot is true, container must be non-null, or !! throws.
            container!!.addView(root)
        }
        var id = R.id.layMedal
        val layMedal = ViewBindings.findChildViewById<LinearLayout>(root, id)
        if (layMedal != null) {
            id = R.id.medal2
            if (ViewBindings.findChildViewById<GuideMedalView>(root, id) != null) {
                id = R.id.medal3
                if (ViewBindings.findChildViewById<GuideMedalView>(root, id) != null) {
                    id = R.id.placeholder
                    val placeholder = ViewBindings.findChildViewById<ImageView>(root, id)
                    if (placeholder != null) {
                        id = R.id.playerView
                        val playerView = ViewBindings.findChildViewById<StyledPlayerView>(root, id)
                        if (playerView != null) {
                            id = R.id.tvSubtitle
                            val tvSubtitle = ViewBindings.findChildViewById<TextView>(root, id)
                            if (tvSubtitle != null) {
                                id = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<TextView>(root, id)
                                if (tvTitle != null) {
                                    return PlayerBinding(
                                        root as ConstraintLayout,
                                        layMedal,
                                        placeholder,
                                        playerView,
                                        tvSubtitle,
                                        tvTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvSubtitle is missing, id was last set to R.id.tvSubtitle, so the message
        // names that resource.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        val INFLATE = UserGuideBindingInflater()
    }
}
