/*
 * Fragment that gives its base class what it needs to build the screen. ComposeBindingInflater
 * inflates the layout, SentenceFragmentCallback index 1 reads the arguments, and index 0 fills the
 * compose view. onResume then matches the purchase mask's visibility to its state.
 */
package app.pager.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import page.PageType
import app.ui.binding.ComposeBinding
import io.belvinor.android.box.ui.base.VipPurchaseMaskView
import ui.base.BindingFragment

class SentenceFragment : BindingFragment<ComposeBinding>() {
    /**
     * Set only when SentenceFragmentCallback runs with an index other than 0 or 1, so it can still
     * be unset here.
     */
    lateinit var maskView: VipPurchaseMaskView

    override fun getUnspecifiedPageName(): PageType {
        return PageType.SENTENCE_DETAIL
    }

    override fun createFallbackBuilder(): (Bundle) -> Unit {
        return SentenceFragmentCallback(this, 1) as (Bundle) -> Unit
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ComposeBinding {
        return ComposeBindingInflater
    }

    override fun createViewReadyAction(): (ComposeBinding) -> Unit {
        return SentenceFragmentCallback(this, 0) as (ComposeBinding) -> Unit
    }

    override fun onResume() {
        super.onResume()
        if (::maskView.isInitialized) {
            // The mask root is visible while isMaskShown is true and removed from the layout
            // otherwise.
            maskView.binding.root.visibility = if (maskView.isMaskShown) View.VISIBLE else View.GONE
        }
    }
}
