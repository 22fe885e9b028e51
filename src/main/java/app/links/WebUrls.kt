package app.links

import app.widget4.AppSettings

/**
 * Addresses of the app's web pages (agreements, policies and the H5 pages widgets open). Each is
 * built on the H5 host, the beta host while the network beta switch is on.
 */
object WebUrls {

    const val DRIFT_BOTTLE = "https://h5.app.example/widgetbox-h5/drift-bottle"

    private val h5Host: String
        get() = if (AppSettings.isNetworkBetaEnabled()) "https://h5-beta.app.example" else "https://h5.app.example"

    private fun page(path: String): String = "$h5Host/widgetbox-h5/$path"

    val membershipAgreementUrl: String get() = page("agreement/membership")

    val birthAgreementUrl: String get() = page("birth/agreement")

    fun birthAgreementUrl(): String = birthAgreementUrl

    val birthPrivacyUrl: String get() = page("birth/privacy")

    fun birthPrivacyUrl(): String = birthPrivacyUrl

    val userPostAgreementUrl: String get() = page("agreement/user-post")

    val webPageUrl: String get() = page("index")

    val floaterUrl: String get() = page("floater")

    fun userAgreement(): String = page("agreement/user")

    fun protocolUrl(): String = page("agreement/protocol")

    fun privacyUrl(): String = page("agreement/privacy")

    fun privacyPolicy(): String = page("agreement/privacy-policy")

    fun shareEconomyAgreementUrl(): String = page("agreement/share-economy")

    fun shareMusicUrl(): String = page("share-music")

    fun dailyWordUrl(): String = page("daily-word")

    /** The daily mood page of the given day. */
    fun dailyMoodUrl(day: String): String = page("daily-mood?date=$day")

    /** The painting page of an entry, in the layout of the given widget size ("small", "medium"). */
    fun artUrl(size: String, id: String): String = page("art/detail?size=$size&id=$id")
}
