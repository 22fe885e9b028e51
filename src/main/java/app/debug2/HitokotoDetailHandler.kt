/*
 * Routes one callback input into HitokotoDetailFragment, with the branch chosen by kind. Kind 0
 * reads the arguments Bundle into the fragment's widget item, widget id and item id, and creates
 * the controller when the fragment is added. It then loads the cached HitokotoData from
 * AppSettings and, if a hitokoto_id is present, starts a server request whose response goes to a
 * new handler built with kind 2. Kind 1 wires the five selectors, binds the data and registers a
 * receiver for sentence-update broadcasts. The last branch replaces the fragment data with the
 * response entry and rebinds only when a binding exists.
 */
package app.debug2

import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.island.CallbackAdapter
import app.client.ApiClient
import app.home.BundleLogger
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.ui.binding.ShiciTitleSelectorBinding
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.HitokotoData
import io.belvinor.android.box.data.HitokotoResponse
import io.belvinor.android.box.ui.HitokotoDetailFragment

/**
 * kind picks the branch: 0 takes the arguments Bundle, 1 the inflated ShiciTitleSelectorBinding,
 * and any other value a nullable HitokotoResponse from the request started in branch 0.
 */
class HitokotoDetailHandler(val detailFragment: HitokotoDetailFragment, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val data = input as Bundle
                data.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                val exploreItem = detailFragment
                exploreItem.exploreItem = data.getParcelable<ExploreItemData<*>>("widget_data")
                val updateControllerData = detailFragment
                // The controller is created only while the fragment is attached; otherwise the
                // controller field keeps whatever value it already had.
                if (updateControllerData.isAdded) {
                    val rootBinding = detailFragment.createController()
                    detailFragment.controller = rootBinding
                }
                val getWidgetId = detailFragment
                // Both widget_id and id fall back to -1 when the key is missing from the
                // arguments.
                getWidgetId.widgetId = data.getInt("widget_id", -1)
                val updateWidgetSelectionStates = detailFragment
                updateWidgetSelectionStates.itemId = data.getInt("id", -1)
                AppUtils.setLogTag(null, BundleLogger(3, data))
                // The stored sentence is parsed before any request, so data holds it until a
                // response replaces it; the cast is nullable, so data may end up null.
                val sentence = AppSettings.get("", "key_hitokoto_sentence") as String?
                val detailData =
                    JsonParser.getInstance()
                        .fromJson(HitokotoData::class.java, sentence) as HitokotoData?
                val umbrellaImagePath = detailFragment
                umbrellaImagePath.data = detailData
                detailData?.title
                detailFragment.data?.content
                val id = data.getString("hitokoto_id", "")
                // The default for a missing hitokoto_id is an empty string, which skips the
                // request and leaves only the cached sentence.
                if (id?.length!! > 0) {
                    val gson = ApiClient.gson
                    val request =
                        ApiClient.getRequestOf(
                            "/v1/widgets/hitokoto-dark/get",
                            HitokotoResponse::class,
                        )
                    request.addParam(id, "id")
                    val lifecycle = detailFragment.lifecycle
                    // The response is routed to a new HitokotoDetailHandler with kind 2, which
                    // runs the else branch below.
                    DeviceUtils.addAutoDispose(
                        request.asFlow().subscribe(CallbackAdapter(HitokotoDetailHandler(detailFragment, 2), 14)),
                        lifecycle,
                    )
                }
            }

            1 -> {
                val binding = input as ShiciTitleSelectorBinding
                val selector = detailFragment.selector
                val binding1 = binding
                // All five selector views get the same "shici" group and fragment selector and
                // differ only in their select1 to select5 key.
                binding1.selector1.addValue("shici", selector, "select1")
                val binding2 = binding
                binding2.selector2.addValue("shici", selector, "select2")
                val binding3 = binding
                binding3.selector3.addValue("shici", selector, "select3")
                val binding4 = binding
                binding4.selector4.addValue("shici", selector, "select4")
                val binding5 = binding
                binding5.selector5.addValue("shici", selector, "select5")
                // updateSelection is an extension member of the fragment, which is why the call
                // needs the with scope.
                with(detailFragment) { binding.updateSelection() }
                detailFragment.bindData()
                val requireContext = detailFragment.requireContext()
                val hitokotoReceiver = detailFragment.HitokotoReceiver()
                val pushItem = IntentFilter()
                pushItem.addAction("io.belvinor.android.box.widget.ACTION_WIDGET_HITOKOTO_SENTENCE_UPDATE")
                // This uses requireContext, so the branch must run while the fragment is attached;
                // each run registers a fresh HitokotoReceiver instance.
                ContextCompat.registerReceiver(
                    requireContext,
                    hitokotoReceiver,
                    pushItem,
                    4,
                )
            }

            else -> {
                val it = input as HitokotoResponse?
                if (it != null) {
                    val detail = it.entry
                    val refresh = detailFragment
                    refresh.data = detail
                    detail?.title
                    detailFragment.data?.content
                    // Without a binding, only the data is stored; if kind 1 runs later, its
                    // bindData call shows the new entry.
                    val isBound = detailFragment.hasBinding()
                    if (isBound) {
                        detailFragment.bindData()
                    }
                }
            }
        }
    }
}
