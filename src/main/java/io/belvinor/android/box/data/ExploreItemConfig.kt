/*
 * Describes one explore entry's preview and its VIP and payment rules, and decides whether a
 * screen shows a VIP, login or free-trial gate before opening it. The six constructor fields go
 * into the parcel and into equals, hashCode and toString, with the feature array compared by
 * content. imgTitleText is in neither. isVipFeature, needShowVipPage and needFreeTrial each let a
 * logged-in VIP user through first, then check vipFeatures and paymentInfo. In the first two, an
 * empty array or a first entry of "*" covers every feature.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import app.client.ApiClient
import app.debug.SettingsState
import com.blankj.utilcode.util.TimeUtils
import app.push.core.JsonParser
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.AppUtils
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.IgnoredOnParcel
import app.log.Logger
import java.util.Date

@Keep
@Parcelize
data class ExploreItemConfig(
    var description: String = "",
    var previewImg: String = "",
    var needVip: Boolean = false,
    var needPayment: Boolean = false,
    var vipFeatures: Array<String> = emptyArray(),
    var paymentInfo: ExploreItemConfigPaymentInfo? = null
) : Parcelable {

    /**
     * The title shown under the entry's preview image (filled from the JSON); none is shown when
     * null or empty. It stays out of the parcel, which carries the six constructor fields.
     */
    @IgnoredOnParcel
    var imgTitleText: String? = null

    // The trial counts as expired once its end date lies a full day or more in the past
    private fun isTrialExpired() = paymentInfo?.isTrialing == true &&
            TimeUtils.getTimeSpan(
                paymentInfo?.trialExpiredAt ?: Date(),
                Date(),
                86400000
            ) < 0

    /**
     * Same one-day test as isTrialExpired, used by needShowVipPage; a null trialExpiredAt compares
     * now with now, gives 0 and so never counts as expired.
     */
    private fun isTrialExpiredPage() = paymentInfo?.isTrialing == true &&
            TimeUtils.getTimeSpan(
                paymentInfo?.trialExpiredAt ?: Date(),
                Date(),
                86400000
            ) < 0

    /**
     * With paymentInfo present, vipFeatures ["a"], no trial and isPaid false, "a" returns true and
     * "b" returns false; a null paymentInfo gates every feature once needVip is set.
     */
    fun isVipFeature(currentFeature: String): Boolean {
        Logger.debug(null) {
            "needShowVipPage $needVip $description ${vipFeatures.firstOrNull()}  ${paymentInfo?.isTrialing} ${paymentInfo?.isPaid}"
        }
        // Debug mode forces the gate before needVip is even read.
        if (SettingsState.debugEnabled) return true
        if (!needVip) return false
        val userManager = UserManager.getInstance()
        // A logged-in VIP user never hits the gate
        if (AppSettings.get(false, "key_user_wechat_is_login") &&
            AppHelper.getCurrentUser() != null &&
            ApiClient.getCredentials().token.isNotEmpty()
        ) {
            val user = userManager.user
            if (user != null && user.isVip &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                AppHelper.getCurrentUser() != null
            ) return false
        }
        return if (paymentInfo == null) true
        else if (vipFeatures.isEmpty() || vipFeatures.firstOrNull() == "*") {
            // During a trial only its expiry matters; outside one the feature stays locked unless
            // isPaid holds, and a null result counts as paid.
            if (paymentInfo?.isTrialing == true)
                isTrialExpired()
            else !(paymentInfo?.isPaid ?: true)
        } else vipFeatures.contains(currentFeature) &&
                if (paymentInfo?.isTrialing == true) isTrialExpired()
                else !(paymentInfo?.isPaid ?: true)
    }

    /**
     * Same gate as isVipFeature, except that for a specific-feature list only whether list is null
     * or empty matters, not its entries; a null paymentInfo yields false here, since it reads as
     * not trialing and paid.
     */
    fun needShowVipPage(list: List<String>?): Boolean {
        Logger.info {
            "needShowVipPage $needVip $description ${vipFeatures.firstOrNull()}  ${paymentInfo?.isTrialing} ${paymentInfo?.isPaid}"
        }
        if (SettingsState.debugEnabled) return true
        if (!needVip) return false
        val userManager = UserManager.getInstance()
        // A logged-in VIP user never hits the gate
        if (AppSettings.get(false, "key_user_wechat_is_login") &&
            AppHelper.getCurrentUser() != null &&
            ApiClient.getCredentials().token.isNotEmpty()
        ) {
            val user = userManager.user
            if (user != null && user.isVip &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                AppHelper.getCurrentUser() != null
            ) return false
        }
        return if (vipFeatures.isEmpty() || vipFeatures.firstOrNull() == "*") {
            if (paymentInfo?.isTrialing == true)
                isTrialExpiredPage()
            else !(paymentInfo?.isPaid ?: true)
        } else if (list.isNullOrEmpty()) false else
            if (paymentInfo?.isTrialing == true) isTrialExpiredPage()
            else !(paymentInfo?.isPaid ?: true)
    }

    /**
     * Prints the array's contents rather than its identity.
     */
    override fun toString(): String {
        return "ExploreItemConfig(description=$description, previewImg=$previewImg, needVip=$needVip, needPayment=$needPayment, vipFeatures=${vipFeatures.contentToString()}, paymentInfo=$paymentInfo)"
    }

    /**
     * VIP status plays no part here: any stored user with a non-empty token skips the login page,
     * and everyone else sees it when needVip is set.
     */
    fun needShowLoginPage(): Boolean {
        if (!needVip) return false
        UserManager.getInstance()
        if (AppSettings.get(false, "key_user_wechat_is_login")) {
            // Falls back to the user stored as JSON in the settings
            val user = AppHelper.currentUser ?: runCatching {
                // Any exception while reading or parsing is caught by runCatching and becomes a
                // null user, which leads to the login page.
                val json: String = AppSettings.get("", "key_user_data")
                JsonParser.getInstance().fromJson(User::class.java, json)
            }.getOrNull()
            if (user != null && ApiClient.getCredentials().token.isNotEmpty()) return false
        }
        return true
    }

    /**
     * 描述：只展示一个免费试用的产品
     */
    fun getTrialProductId(): String {
        // Empty when paymentInfo, its product list or a FREE_TRIAL product is missing.
        return paymentInfo?.products?.firstOrNull { it.paymentType == "FREE_TRIAL" }?.productId
            ?: ""
    }

    /**
     * 描述：只展示一个免费试用的产品描述
     */
    fun getTrialProductDesc(): String {
        return paymentInfo?.products?.firstOrNull {
            it.paymentType == "FREE_TRIAL"
        }?.description ?: ""
    }


    fun canSinglePurchase() =
        paymentInfo?.products?.any { it.paymentType == "ONCE" } ?: false

    /**
     * Any recorded trial end date blocks a new trial, even when no trial is running.
     */
    fun canFreeTrial(): Boolean =
        paymentInfo?.products?.any { it.paymentType == "FREE_TRIAL" } == true && !isFreeTrialed()

    /**
     * Reads as (isTrialing ?: false) || trialExpiredAt != null, because ?: binds tighter than ||.
     */
    fun isFreeTrialed() = paymentInfo?.isTrialing ?: false || paymentInfo?.trialExpiredAt != null

    /**
     * 描述：需要免费首冲的
     */
    fun needFreeTrial(): Boolean {
        if (!needVip) return false
        val userManager = UserManager.getInstance()
        // A logged-in VIP user never hits the gate
        if (AppSettings.get(false, "key_user_wechat_is_login") &&
            AppHelper.getCurrentUser() != null &&
            ApiClient.getCredentials().token.isNotEmpty()
        ) {
            val user = userManager.user
            if (user != null && user.isVip &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                AppHelper.getCurrentUser() != null
            ) return false
        }
        // Only a first entry "*" counts here; an empty vipFeatures array gives false.
        return vipFeatures.firstOrNull() == "*" && isFreeTrialed()
    }

    fun previewImgIsGif() = AppUtils.isGifUrl(previewImg)

    /**
     * Arrays hash by identity by default, so vipFeatures is hashed by content to match equals.
     */
    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + previewImg.hashCode()
        result = 31 * result + needVip.hashCode()
        result = 31 * result + needPayment.hashCode()
        result = 31 * result + vipFeatures.contentHashCode()
        result = 31 * result + (paymentInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Two configs that differ only in imgTitleText are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreItemConfig) return false
        if (description != other.description) return false
        if (previewImg != other.previewImg) return false
        if (needVip != other.needVip) return false
        if (needPayment != other.needPayment) return false
        if (!vipFeatures.contentEquals(other.vipFeatures)) return false
        if (paymentInfo != other.paymentInfo) return false

        return true
    }
}
