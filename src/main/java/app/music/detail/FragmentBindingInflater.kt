/*
 * Inflates the style selector layout into FragmentFilmMusicStyleSelectorBinding by hand, following
 * the pattern of generated ViewBinding code. Each required child id is looked up in a fixed order,
 * and the first missing one ends the run block and is reported by its resource name in a
 * NullPointerException. layFilmMedium, laySmall, tvPayTitle, tvPlayDetailTitle and tvTitle must
 * exist for inflation to succeed, but the binding does not keep them.
 */
package app.music.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentFilmMusicStyleSelectorBinding

object FragmentBindingInflater: (LayoutInflater, ViewGroup?, Boolean)->FragmentFilmMusicStyleSelectorBinding{
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentFilmMusicStyleSelectorBinding {
        // Inflated with attachToRoot false so its layout params still come from parent, then added
        // by hand; when attachToParent is true, parent must be non-null or the !! throws.
        val view = inflater.inflate(R.layout.fragment_film_music_style_selector, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Every required child is looked up in turn; id keeps the one that was not found
        var id = R.id.ivIpodPreview1
        run {
            val ivIpodPreview1 = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIpodPreview1) ?: return@run
            id = R.id.ivIpodPreview2
            val ivIpodPreview2 = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIpodPreview2) ?: return@run
            id = R.id.ivIpodPreview4x21
            val ivIpodPreview4x21 = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIpodPreview4x21) ?: return@run
            id = R.id.ivIpodPreview4x22
            val ivIpodPreview4x22 = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIpodPreview4x22) ?: return@run
            id = R.id.ivPlayDetail1
            val ivPlayDetail1 = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPlayDetail1) ?: return@run
            id = R.id.ivPlayDetail2
            val ivPlayDetail2 = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPlayDetail2) ?: return@run
            id = R.id.layFilmMedium
            ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.layFilmMedium) ?: return@run
            id = R.id.layIpodMedium
            val layIpodMedium = ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.layIpodMedium) ?: return@run
            id = R.id.laySmall
            ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.laySmall) ?: return@run
            id = R.id.layWidgetPreview2x2
            val layWidgetPreview2x2 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layWidgetPreview2x2) ?: return@run
            id = R.id.layWidgetPreview4x21
            val layWidgetPreview4x21 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layWidgetPreview4x21) ?: return@run
            id = R.id.layWidgetPreview4x22
            val layWidgetPreview4x22 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layWidgetPreview4x22) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@run
            id = R.id.tvPayTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.tvPayTitle) ?: return@run
            id = R.id.tvPlayDetailTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.tvPlayDetailTitle) ?: return@run
            id = R.id.tvTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) ?: return@run
            // Reached only after every lookup has succeeded; the root must be a ConstraintLayout,
            // or the cast throws ClassCastException.
            return FragmentFilmMusicStyleSelectorBinding(
                view as ConstraintLayout,
                ivIpodPreview1, ivIpodPreview2, ivIpodPreview4x21, ivIpodPreview4x22, ivPlayDetail1,
                ivPlayDetail2, layIpodMedium, layWidgetPreview2x2, layWidgetPreview4x21, layWidgetPreview4x22,
                toolbar
            )
        }
        // Reached only after a return@run, so id is the missing view's id; getResourceName gives
        // it in package:type/name form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
