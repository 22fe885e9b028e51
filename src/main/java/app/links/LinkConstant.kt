package app.links

/**
 * The agreement pages the permission dialogs link to, by the names those dialogs use; the
 * addresses are the ones WebUrls builds.
 */
object LinkConstant {
    /** 服务协议: the user agreement. */
    val DEFAULT_USER_AGREEMENT: String
        get() = WebUrls.userAgreement()

    /** 隐私政策: the privacy policy. */
    val PRIVACY_PROTECTION_AGREEMENT_NEW: String
        get() = WebUrls.privacyPolicy()

    /** 会员协议: the membership agreement. */
    val CHANNEL_USER_AGREEMENT: String
        get() = WebUrls.membershipAgreementUrl
}
