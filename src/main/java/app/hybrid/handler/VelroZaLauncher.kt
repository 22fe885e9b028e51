package app.hybrid.handler

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.navigation.CommonUtils
import app.photo.setting.VelroZaSettingFragment
import io.belvinor.android.box.base.FragHubActivity

/**
 * Opens the audio-photo setting page to redeem the shared audio photo [code] (the page's
 * "redeem_key") under [ref] ("redeem_ref"; the page uses "CONTRIBUTION" when it is empty), the
 * way the audio-photo preview's "use" button opens it (AudioShareAction kind 0).
 */
object VelroZaLauncher {
    @JvmStatic
    fun launch(context: Context, code: String, ref: String) {
        val extras = bundleOf(
            "redeem_key" to code,
            "redeem_ref" to ref,
            "widget_family" to "small",
            "widget_type" to "audio-photo",
        )
        val intent = Intent(context, FragHubActivity::class.java)
        val arguments = bundleOf("fragment_hub" to VelroZaSettingFragment::class.java)
        arguments.putAll(extras)
        CommonUtils.startActivityWithExtras(intent, arguments, intent, context, intent)
    }
}
