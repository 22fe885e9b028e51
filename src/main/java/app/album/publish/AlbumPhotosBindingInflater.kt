package app.album.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.RefreshPagerBinding
import com.bradalor.birth.R
import io.belvinor.android.widget.refresh.RefreshLayout

/** Inflates fragment_album_photos (the shared album's photos tab) into a RefreshPagerBinding. */
object AlbumPhotosBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RefreshPagerBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RefreshPagerBinding {
        val root = inflater.inflate(R.layout.fragment_album_photos, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        return RefreshPagerBinding(
            root as ConstraintLayout,
            required<ImageView>(root, R.id.coverImage),
            required<ConstraintLayout>(root, R.id.contentLayout),
            required<RefreshLayout>(root, R.id.refreshLayout),
            required<TextView>(root, R.id.nameText),
            required<TextView>(root, R.id.bioText),
            required<TextView>(root, R.id.statsText),
            required<TextView>(root, R.id.actionText),
            required<Group>(root, R.id.group),
            required<ViewPager2>(root, R.id.pager),
        )
    }

    private fun <T : View> required(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
}
