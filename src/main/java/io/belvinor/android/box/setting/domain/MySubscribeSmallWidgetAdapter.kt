package io.belvinor.android.box.setting.domain

import android.view.ViewGroup
import app.listitem.SmallWidgetBindingInflater
import app.standby.ShortcutToolViewModel
import app.ui.binding.ConstraintImageFrameBinding
import io.belvinor.android.box.binding.BindingViewHolder
import io.belvinor.android.box.data.ExploreItemData

/**
 * Holder of the small row in the subscribed-widgets list: inflates the row with [SmallWidgetBindingInflater]
 * and binds each item with ShortcutToolViewModel kind 4 (the small item binder).
 */
class MySubscribeSmallWidgetAdapter(parent: ViewGroup, factory: SmallWidgetBindingInflater.Companion) :
    BindingViewHolder<ConstraintImageFrameBinding, ExploreItemData<*>>(parent, factory.inflater) {

    override fun getBindingAction(item: ExploreItemData<*>): (ConstraintImageFrameBinding) -> Unit =
        ShortcutToolViewModel(4, item)

    companion object {
        /** The Compose stability flag ($stable) the click/log lambdas read; 0 = stable. */
        @JvmField
        val stable = 0

        @JvmField
        val flags = stable
    }
}
