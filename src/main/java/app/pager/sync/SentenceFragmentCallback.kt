/*
 * Puts the fragment's three callbacks in one function object and picks the job by index. Index 0
 * gets the ComposeBinding and sets its content. Index 1 copies the argument Bundle into the
 * fragment's fields. Any other index builds a VipPurchaseMaskView and keeps it on the fragment.
 */
package app.pager.sync

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.home.BundleLogger
import app.home.ScreenContentLambda
import app.prefs2.AppUtils
import app.ui.binding.ComposeBinding
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.base.VipPurchaseMaskView

/**
 * index 0 sets up the compose view, 1 reads the fragment arguments,
 * any other value creates the mask view.
 */
class SentenceFragmentCallback(
    private val fragment: SentenceFragment,
    private val index: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                val binding = arg as ComposeBinding
                binding.composeView.apply {
                    // Keeps the composition until the view tree's lifecycle is destroyed, not only
                    // until the view is detached.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent(
                        composableLambdaInstance(146387975, true, ScreenContentLambda(fragment, 13)) as @Composable () -> Unit
                    )
                }
                return Unit
            }
            1 -> {
                val bundle = arg as Bundle
                bundle.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                fragment.exploreItem = bundle.getParcelable<ExploreItemData<*>>("widget_data")
                // A controller is built only while the fragment is added; otherwise the field
                // keeps its old value.
                if (fragment.isAdded) {
                    fragment.controller = fragment.createController()
                }
                // If a key is missing, both the request code and the position become -1.
                fragment.requestCode = bundle.getInt("widget_id", -1)
                fragment.position = bundle.getInt("id", -1)
                AppUtils.setLogTag(null, BundleLogger(11, bundle))
                return Unit
            }
            else -> {
                arg as Context
                // requireContext throws if the fragment is not attached to a context.
                val maskView = VipPurchaseMaskView(fragment.requireContext())
                // Stored so that SentenceFragment.onResume can show or hide this mask.
                fragment.maskView = maskView
                return maskView
            }
        }
    }
}
