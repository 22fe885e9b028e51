package io.belvinor.android.box.setting.domain

import android.view.ViewGroup
import app.listitem.LargeWidgetBindingInflater
import app.standby.ShortcutToolViewModel
import app.ui.binding.TwoImageFrameBinding
import io.belvinor.android.box.binding.BindingViewHolder
import io.belvinor.android.box.data.ExploreItemData

/**
 * Holder of the large row in the subscribed-widgets list: inflates the row with [LargeWidgetBindingInflater]
 * and binds each item with ShortcutToolViewModel kind 2 (the large item binder).
 */
class MySubscribeLargeWidgetAdapter(parent: ViewGroup, factory: LargeWidgetBindingInflater.Companion) :
    BindingViewHolder<TwoImageFrameBinding, ExploreItemData<*>>(parent, factory.inflater) {

    override fun getBindingAction(item: ExploreItemData<*>): (TwoImageFrameBinding) -> Unit =
        ShortcutToolViewModel(2, item)

    companion object {
        /** The Compose stability flag ($stable) the click/log lambdas read; 0 = stable. */
        @JvmField
        val stable = 0

        @JvmField
        val flags = stable
    }
}
