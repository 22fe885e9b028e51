/*
 * A Function1 serves two fragment hooks, chosen by index: 0 receives the DisplaySurfaceBinding
 * once the view is ready, and any other index receives the argument Bundle. The view path connects
 * the surface view's info callback to an ExploreClickHandler and sets the Compose content from
 * ScreenContentLambda. The bundle path copies widget data and ids into SystemInfoFragment fields,
 * which SystemInfoActivityLambda and refreshData read later. Both paths return Unit.
 */
package app.sysinfo

import android.os.Bundle
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.birth.action.ExploreClickHandler
import app.home.BundleLogger
import app.home.ScreenContentLambda
import app.ui.binding.DisplaySurfaceBinding
import io.belvinor.android.box.data.ExploreItemData
import app.prefs2.AppUtils.setLogTag as setLogTagEnabled

/**
 * SystemInfoFragment 使用的 Function1 lambda，按 index 区分
 */
internal class SystemInfoFragmentLambda(
    private val fragment: SystemInfoFragment,
    private val index: Int
) : Function1<Any, Any> {
    override fun invoke(view: Any): Any {
        when (index) {
            0 -> {
                // Index 0 must be paired with the view-ready hook; passing a Bundle here would
                // throw ClassCastException.
                view as DisplaySurfaceBinding
                // createViewReadyAction Lambda
                view.surfaceView.onInfoGet = ExploreClickHandler(fragment, 10)::invoke
                view.composeView.apply {
                    // The composition is disposed when the view tree's lifecycle owner is
                    // destroyed, so the content follows the fragment's view lifecycle rather than
                    // detachment from the window.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                    // composableLambdaInstance wraps ScreenContentLambda with a fixed key and
                    // tracking on, and the result is cast to a plain @Composable content lambda
                    // for setContent.
                    setContent(composableLambdaInstance(
                        -138606944,
                        true,
                        ScreenContentLambda(
                            fragment,
                            14
                        )
                    ) as @Composable () -> Unit)
                }
            }
            else -> {
                view as Bundle
                // createFallbackBuilder Lambda
                // 处理 Bundle 参数的逻辑
                view.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)

                // getParcelable gives null when "widget_data" is missing, and that null is stored
                // as exploreItem.
                val data = view.getParcelable<ExploreItemData<*>>("widget_data")
                fragment.exploreItem = data

                // The controller is rebuilt from the new exploreItem only when the fragment is
                // attached; otherwise it is left as it was.
                if (fragment.isAdded) fragment.controller = fragment.createController()

                // Missing keys fall back to -1 for widget_id, id and system_info_index, to empty
                // strings for type and family, and to false for is_from_miui_widget_start.
                fragment.requestCode = view.getInt("widget_id", -1)
                fragment.position = view.getInt("id", -1)
                setLogTagEnabled(null, BundleLogger(
                    12,
                    view
                ))
                fragment.widgetType = view.getString("widget_type") ?: ""
                fragment.position = view.getInt("id", -1)
                fragment.widgetFamily = view.getString("widget_family") ?: ""
                fragment.requestCode = view.getInt("widget_id", -1)
                fragment.isFromMiui = view.getBoolean("is_from_miui_widget_start", false)
                fragment.systemInfoIndex = view.getInt("system_info_index", -1)
                // This log supplier reads isFromMiui, so it is registered only after that field
                // has been set.
                setLogTagEnabled(null, SystemInfoActivityLambda(fragment, 0))
            }
        }

        return Unit
    }
}
