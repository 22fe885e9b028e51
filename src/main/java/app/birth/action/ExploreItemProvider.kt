/*
 * Binds each explore item to a list row by showing its title only when its config supplies a
 * non-empty one, then loading its preview picture into the row's image view. The picture load is a
 * companion function, and @JvmStatic lets Java call it without an adapter instance. It wraps the
 * item id and preview URL in an ExploreImageRequest and enqueues it on the context's Coil image
 * loader, with a rounded placeholder shown until the image arrives.
 */
package app.birth.action

import android.widget.ImageView
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ImageRequest
import com.bradalor.birth.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.databinding.ListItemExploreClassifyItemBinding
import ui.base.ItemBindingAdapter as BindingAdapter

class ExploreItemProvider :
    BindingAdapter<ExploreItemData<ExploreItemDefaultEntry>, ListItemExploreClassifyItemBinding>() {

    override val createController =
        ListItemExploreClassifyItemBinding::inflate

    override fun onHolderCreated(holder: SimpleBindingViewHolder<ListItemExploreClassifyItemBinding>) {
        // This item needs no extra holder setup.
    }

    override fun update(
        item: ExploreItemData<ExploreItemDefaultEntry>,
        helper: SimpleBindingViewHolder<ListItemExploreClassifyItemBinding>
    ): ListItemExploreClassifyItemBinding.() -> Unit = {
        with(item) {
            val title = config?.imgTitleText
            // Visibility is set on every bind, so a recycled row that showed a title is hidden
            // when the new item has a null config or a null or empty title.
            tvTitle.isVisible = title.isNullOrEmpty().not()
            // Text is written only for a visible title, so a hidden row keeps whatever text it had
            // before.
            if (title.isNullOrEmpty().not()) {
                tvTitle.text = title
            }
            loadPreviewImage(item, ivSmallOrLargeImage)
        }
    }

    companion object {
        @JvmStatic
        fun loadPreviewImage(data: ExploreItemData<*>, view: ImageView) {
            // A missing config or preview URL still enqueues a request, with an empty URL and the
            // item's id.
            val request = ExploreImageRequest(data.id, data.config?.previewImg ?: "")
            view.context.imageLoader.enqueue(
                ImageRequest.Builder(view.context).data(request).target(view)
                    .placeholder(R.drawable.shape_rounded_10_image_placehold).build()
            )
        }
    }
}
