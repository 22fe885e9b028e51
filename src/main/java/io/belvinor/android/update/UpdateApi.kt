package io.belvinor.android.update

import io.belvinor.android.network.IfNet
import io.belvinor.android.network.client.IfClient
import io.belvinor.android.update.model.CheckParam
import io.belvinor.android.update.model.Upgrade
import io.reactivex.Single

object UpdateApi {

    private const val betaUrl: String = "https://api-beta.update.example/1.0/settings/checkUpdate"
    private const val url: String = "https://api.update.example/1.0/settings/checkUpdate"

    lateinit var param: CheckParam

    private val client: IfClient = IfNet.client("belvinor-android-update").apply {
        init()
    }

    fun checkUpgrade(): Single<Upgrade> {
        // The host follows isBeta (or the JVM setting app.backend.url, the stand-in in stubs/server);
        // isBeta throws UninstallException before install. singleOrError
        // fails if dataObs emits no item or more than one.
        return client.get(System.getProperty("app.backend.url")?.let { "$it/1.0/settings/checkUpdate" } ?: if (IfUpdate.isBeta) betaUrl else url, Upgrade::class.java)
            .param("rom", param.romInfo)
            .param("appId", param.appId)
            .param("buildNo", param.versionCode)
            .dataObs().singleOrError()
    }
}
