package io.belvinor.android.box.setting.domain

import android.view.ViewGroup
import app.listitem.MediumWidgetBindingInflater
import app.standby.ShortcutToolViewModel
import app.ui.binding.ImageFrameTextBinding
import io.belvinor.android.box.binding.BindingViewHolder
import io.belvinor.android.box.data.ExploreItemData

/**
 * Holder of the medium row in the subscribed-widgets list: inflates the row with [MediumWidgetBindingInflater]
 * and binds each item with ShortcutToolViewModel kind 3 (the medium item binder).
 */
class MySubscribeMediumWidgetAdapter(parent: ViewGroup, factory: MediumWidgetBindingInflater.Companion) :
    BindingViewHolder<ImageFrameTextBinding, ExploreItemData<*>>(parent, factory.inflater) {

    override fun getBindingAction(item: ExploreItemData<*>): (ImageFrameTextBinding) -> Unit =
        ShortcutToolViewModel(3, item)

    companion object {
        /** The Compose stability flag ($stable) the click/log lambdas read; 0 = stable. */
        @JvmField
        val stable = 0

        @JvmField
        val flags = stable
    }
}
