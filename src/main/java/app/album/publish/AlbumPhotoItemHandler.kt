package app.album.publish

import android.os.Bundle
import app.drink.Callback2
import app.ui.binding.TwoImageTextBinding
import app.view.RxViewUtils
import com.bumptech.glide.Glide

/**
 * Both hooks of an AlbumItemPresenter page. Kind 1 (fallback builder) applies the base arguments;
 * the item itself is set on the presenter by AlbumPhotosFragment. Kind 0 (view ready) shows the
 * item: the photo, the creator's avatar and the "name, publish tips, time" line (Callback2 kind 20).
 */
class AlbumPhotoItemHandler(private val presenter: AlbumItemPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            1 -> presenter.applyBaseArguments(arg as Bundle)
            else -> {
                val binding = arg as TwoImageTextBinding
                // A page made without an item shows the empty layout.
                val item = presenter.albumItem ?: return
                Glide.with(presenter).load(item.photo.picUrl).into(binding.leftIcon)
                Glide.with(presenter).load(item.creator.avatar?.picUrl).circleCrop().into(binding.rightIcon)
                RxViewUtils.setOnClick(binding.titleText, Callback2(20, item, presenter))
            }
        }
    }
}
