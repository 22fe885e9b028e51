/*
 * Adapter for photo-select list items: createController gives PhotoSelectItemInflater to build
 * each row binding. update returns a new PhotoSelectItemBinder holding this adapter, the item and
 * the holder, with 13 as its mode. size and binder are mutable public state; binder starts as
 * DialogActionLambda(24).
 */
package app.photo.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bootstrap.ValueProvider
import app.callbacks.DialogActionLambda
import app.photo.setting.PhotoSelectItemBinder as UiCallbackDispatcher
import app.module.AdapterModule
import app.ui.binding.ListItemPhotoSelectBinding
import androidx.viewbinding.ViewBinding
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import ui.base.BindingAdapter

class WidgetItemProvider : BindingAdapter(), AdapterModule {

    val valueProvider = ValueProvider(3)
    var size = "small"

    var binder: Function1<Int, Unit> = DialogActionLambda(24)

    override fun createController(): Function3<LayoutInflater, ViewGroup?, Boolean, ViewBinding> {
        return PhotoSelectItemInflater
    }

    override fun update(item: Any, helper: SimpleBindingViewHolder<ViewBinding>): Function1<ViewBinding, Unit> {
        return UiCallbackDispatcher(this, item, helper, 13)
    }
}
