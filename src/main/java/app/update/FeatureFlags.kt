/*
 * Holds update settings and entry points that throw UninstallException unless installed is true.
 * checkUpdate builds an Upgrade request to a host taken from param.version, adds rom, appId and
 * buildNo as value-then-key parameters, and runs it as a flow through TaskRunner with two
 * callbacks. isSilentDownload reads a preference whose default is the prefs' notified value.
 */
package app.update

import io.belvinor.android.update.exception.UninstallException
import airpods.scanner.AppHelper
import app.bufferpool.UpdateManager
import app.client.ApiClient
import app.push.core.RomInfo
import app.update.prefs.UpdatePrefs
import io.belvinor.android.update.model.Upgrade
import task.TaskRunner

/**
 * 更新管理器，用于管理应用的版本更新功能
 */
object FeatureFlags {
    var executor = AppHelper(9)
    /**
     * Both lateinit fields throw if read before assignment; checkUpdate needs param and
     * isSilentDownload needs handler.
     */
    lateinit var param: RomInfo
    lateinit var handler: UpdateManager
    var installed = false

    @JvmStatic
    inline fun checkUpdate(manual: Boolean) {
        if (!installed) throw UninstallException()

        val request = ApiClient.defaultClient.newRequest(
            Upgrade::class.java,
            "https://${param.version}/1.0/settings/checkUpdate"
        )
        request.addParam(param.name, "rom")
        request.addParam("YOUR_APP_ID", "appId")
        request.addParam(202094L, "buildNo")
        TaskRunner(request.asFlow(), 3).run(
            io.sentry.transport.SentryOptionsAndUpdateCallbacks(manual, 5),
            io.sentry.transport.SentryOptionsAndUpdateCallbacks(manual, 6)
        )
    }

    @JvmStatic
    val isSilentDownload: Boolean
        get() {
            if (!installed) throw UninstallException()
            val updatePrefs =
                handler.second as UpdatePrefs
            val sharedPreferences = updatePrefs.prefs
            return sharedPreferences.getBoolean(
                "update_silent_download",
                updatePrefs.notified
            )
        }
}
