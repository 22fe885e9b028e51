/*
 * Inflates the standby picture-time layout and builds a StandbyEditBinding from it. The layout is
 * inflated without attaching and is added to the parent only when attachToRoot is true, which then
 * requires a non-null parent. Required children are checked in a fixed order, and the first
 * missing one stops the chain and is named in a NullPointerException. layContainer and layPicPick
 * must be present but are not kept in the binding.
 */
package app.fliptime

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import app.ui.binding.StandbyEditBinding
import io.belvinor.android.box.view.StandbyEditView

object StandbyPictureTimeInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> StandbyEditBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): StandbyEditBinding {
        val rootView = p1.inflate(R.layout.fragment_standby_picture_time, p2, false)
        val root = p2
        val attachToRoot = p3
        if (attachToRoot) {
            root!!.addView(rootView)
        }
        // Remembers the id being looked up so a missing view can be named.
        var i = R.id.ivBackground
        val ivBackground: ImageView? = ViewBindings.findChildViewById(rootView, R.id.ivBackground)
        if (ivBackground != null) {
            i = R.id.layContainer
            if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.layContainer) != null) {
                i = R.id.layEdit
                val layEdit: StandbyEditView? = ViewBindings.findChildViewById(rootView, R.id.layEdit)
                if (layEdit != null) {
                    i = R.id.layPicPick
                    if (ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.layPicPick) != null) {
                        i = R.id.tvDate
                        val tvDate: TextView? = ViewBindings.findChildViewById(rootView, R.id.tvDate)
                        if (tvDate != null) {
                            i = R.id.tvTime
                            val tvTime: TextClock? = ViewBindings.findChildViewById(rootView, R.id.tvTime)
                            if (tvTime != null) {
                                // The root view is cast to FrameLayout, so the layout's top-level
                                // element must be one.
                                return StandbyEditBinding(rootView as FrameLayout, ivBackground, layEdit, tvDate, tvTime)
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvDate is absent, i was last set to R.id.tvDate, so the message names
        // tvDate and not tvTime.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(i)))
    }
}
