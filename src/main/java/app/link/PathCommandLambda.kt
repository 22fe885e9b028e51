/*
 * Dispatches on a fixed index to either configure a path or handle a click. Indices 0 to 26
 * install an intent customizer on the given PathHandler. Most are an ActionHandler or
 * WidgetActionHandler built with a number, and the rest are inline lambdas that open the subscribe
 * widget, pyramid settings or theme preview page. Index 27 starts an update check, and 28 opens
 * the customer service link taken from the config. The index is fixed at construction, so one
 * instance always performs the same step.
 */
package app.link

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.navigation.CommonUtils
import app.theme.preview.ThemePreviewFragment
import io.belvinor.android.box.base.FragHubActivity
import app.router.handler.PathHandler
import app.headers.ActionHandler
import app.update.FeatureFlags
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.push.core.JsonParser
import app.widget4.WidgetHelper
import app.widget4.AppUtils
import io.belvinor.android.box.ui.MySubscribeWidgetActivity
import io.belvinor.android.box.pyramid.PyramidSettingActivity
import io.belvinor.android.box.data.ConfigBasicInfo
import io.belvinor.android.box.standby.StandbyActivity

/**
 * Shared one-argument callback; [index] selects the path customizer or view click action.
 */
class PathCommandLambda(
    val index: Int
) : (Any?) -> Unit {

    /**
     * Indices 0 to 26 expect a PathHandler, 27 ignores the argument and 28 expects a View. A
     * different argument type for those indices throws ClassCastException at the cast.
     */
    override operator fun invoke(p: Any?) {
        when (index) {
            // Each assignment replaces any customizer already set on the path.
            0 -> (p as PathHandler).intentCustomizer = ActionHandler(19)
            1 -> (p as PathHandler).intentCustomizer = ActionHandler(26)
            2 -> (p as PathHandler).intentCustomizer = ActionHandler(25)
            // Opens MySubscribeWidgetActivity with no extras, and the incoming intent is not read.
            3 -> (p as PathHandler).intentCustomizer = { context, _ -> AppUtils.startPage(context, MySubscribeWidgetActivity::class, null) }
            4 -> (p as PathHandler).intentCustomizer = ActionHandler(2)
            5 -> (p as PathHandler).intentCustomizer = WidgetActionHandler(2)
            6 -> (p as PathHandler).intentCustomizer = ActionHandler(17)
            7 -> (p as PathHandler).intentCustomizer = WidgetActionHandler(1)
            8 -> (p as PathHandler).intentCustomizer = ActionHandler(4)
            9 -> (p as PathHandler).intentCustomizer = ActionHandler(24)
            10 -> (p as PathHandler).intentCustomizer = ActionHandler(11)
            11 -> (p as PathHandler).intentCustomizer = ActionHandler(1)
            12 -> (p as PathHandler).intentCustomizer = ActionHandler(6)
            13 -> (p as PathHandler).intentCustomizer = ActionHandler(23)
            14 -> (p as PathHandler).intentCustomizer = { context, _ -> AppUtils.startPage(context, PyramidSettingActivity::class, null) }
            15 -> (p as PathHandler).intentCustomizer = ActionHandler(9)
            16 -> (p as PathHandler).intentCustomizer = ActionHandler(3)
            17 -> (p as PathHandler).intentCustomizer = ActionHandler(13)
            18 -> (p as PathHandler).intentCustomizer = ActionHandler(22)
            19 -> (p as PathHandler).intentCustomizer = ActionHandler(10)
            // The theme page: ThemePreviewFragment in FragHubActivity with the link's id (a theme card click's form).
            20 -> (p as PathHandler).intentCustomizer = { context, intent ->
                val hub = Intent(context, FragHubActivity::class.java)
                CommonUtils.startActivityWithExtras(hub, bundleOf("fragment_hub" to ThemePreviewFragment::class.java, "id" to intent.getStringExtra("id")), hub, context, hub)
            }
            21 -> (p as PathHandler).intentCustomizer = ActionHandler(12)
            22 -> (p as PathHandler).intentCustomizer = ActionHandler(15)
            23 -> (p as PathHandler).intentCustomizer = ActionHandler(21)
            24 -> (p as PathHandler).intentCustomizer = ActionHandler(8)
            25 -> (p as PathHandler).intentCustomizer = ActionHandler(18)
            26 -> (p as PathHandler).intentCustomizer = ActionHandler(20)
            // Requests an update check with true, and the argument is not used.
            27 -> FeatureFlags.checkUpdate(true)
            28 -> {
                // The cast sits outside runCatching, so a non-View argument still throws, while
                // any failure reading the config or opening the URL is swallowed.
                val view = p as View
                runCatching {
                    val context = view.context
                    val cachedInfo = ConfigHolder.configBasicInfo
                    // The in-memory config wins, and the stored JSON is parsed only when it is
                    // null.
                    val configBasicInfo = cachedInfo ?: JsonParser.getInstance().fromJson(
                        ConfigBasicInfo::class.java,
                        PreferenceKeys.configBasicInfo.read() as String?
                    )
                    // Fall back to the default support link when no config is available
                    val customerServiceUrl = configBasicInfo?.customerServiceUrl
                        ?: "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    WidgetHelper.openUrl(context, customerServiceUrl)
                }
            }
            else -> {
                // Nothing happens for unmatched indexes.
            }
        }
    }
}
