package app.music.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageStripBinding

/**
 * IpodMusicPageFragment's binding inflater: inflates fragment_film_music_style_selector through
 * [FragmentBindingInflater] and hands its views to ImageStripBinding in the constructor's order
 * (six previews, the medium strip, the three widget preview frames, the toolbar).
 */
object ImageStripInflater : (LayoutInflater, ViewGroup?, Boolean) -> ImageStripBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageStripBinding {
        val b = FragmentBindingInflater(inflater, parent, attachToParent)
        return ImageStripBinding(
            b.root,
            b.ivIpodPreview1, b.ivIpodPreview2, b.ivIpodPreview4x21, b.ivIpodPreview4x22,
            b.ivPlayDetail1, b.ivPlayDetail2,
            b.layIpodMedium, b.layWidgetPreview2x2, b.layWidgetPreview4x21, b.layWidgetPreview4x22,
            b.toolbar
        )
    }
}
