package app.photo.setting

import androidx.viewbinding.ViewBinding
import app.bluetooth.SwitchLambda
import app.ui.binding.ListItemPhotoSelectBinding
import com.bumptech.glide.Glide
import io.belvinor.android.box.binding.SimpleBindingViewHolder

/**
 * Binds one row of the picked-photo list of [WidgetItemProvider] (kind 13, the only one): the photo
 * is shown in ivImage, and ivDelete hands the row's position to the adapter's binder through
 * SwitchLambda kind 27, which reads the position at click time.
 */
class PhotoSelectItemBinder(
    private val adapter: WidgetItemProvider,
    private val item: Any,
    private val holder: SimpleBindingViewHolder<ViewBinding>,
    private val kind: Int
) : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
        binding as ListItemPhotoSelectBinding
        Glide.with(binding.ivImage).load(item).centerCrop().into(binding.ivImage)
        binding.ivDelete.setOnClickListener { SwitchLambda(27, adapter, holder).invoke(it) }
    }
}
