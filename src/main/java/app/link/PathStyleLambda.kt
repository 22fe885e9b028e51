/*
 * Configures a single path by installing one intent customizer chosen by kind, passing the owning
 * DeepLinkHandler to most handlers. Kind 1 is built inline and opens the user's chosen health
 * code. Any kind other than 0 to 3 gets the ActionHandler built with 28.
 */
package app.link

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.bootstrap.AppContextHolder
import app.lanvino.LanviNoRepository
import app.push.core.ToastUtils
import app.widget4.AppUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import app.birth.action.ExploreClickHandler
import app.headers.ActionHandler
import app.router.handler.PathHandler

/**
 * Path configuration callback; [kind] selects the intent customizer installed on the path.
 */
class PathStyleLambda(
    val source: DeepLinkHandler,
    val kind: Int
) : (PathHandler) -> Unit {

    /**
     * p is already typed, so no cast is needed here. Kinds 0, 2, 3 and all other values bind
     * source into a handler, and only kind 1 is built inline.
     */
    override operator fun invoke(p: PathHandler) {
        when (kind) {
            0 -> p.intentCustomizer = ActionHandler(p, source, 16)
            // The health code the user picked (LanviNoRepository): its Alipay page, its WeChat mini
            // program (originalId + path) or another app's scheme; none picked opens the setting.
            1 -> p.intentCustomizer = { context, _ ->
                val code = LanviNoRepository.getHealthCodeResult()
                when {
                    code == null -> AppUtils.startPage(context, NucleicAcidActivity::class, bundleOf("widget_health_code_setting" to true))
                    code.isWechat() -> {
                        // The API is created with the application context from AppContextHolder
                        // rather than the launching context, and the app is registered before the
                        // request is sent.
                        val api = WXAPIFactory.createWXAPI(AppContextHolder.context, "YOUR_WECHAT_APP_ID", true)
                        // Without WeChat installed, only a toast is shown and nothing is launched.
                        if (!api.isWXAppInstalled) {
                            ToastUtils.show("\u672a\u5b89\u88c5\u5fae\u4fe1")
                        } else {
                            api.registerApp("YOUR_WECHAT_APP_ID")
                            api.sendReq(WXLaunchMiniProgram.Req().also {
                                it.userName = code.originalId
                                it.path = code.url
                                it.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                            })
                        }
                    }
                    else -> DeepLinkHandler.startActivitySafely(
                        context,
                        Intent(Intent.ACTION_VIEW, Uri.parse(if (code.isApp()) code.otherAppScheme else code.alipayUrl))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
            2 -> p.intentCustomizer = ActionHandler(source)
            3 -> p.intentCustomizer = ExploreClickHandler(source, 1)
            else -> p.intentCustomizer = ActionHandler(p, source, 28)
        }
    }
}
