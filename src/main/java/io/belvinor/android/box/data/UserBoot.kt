/*
 * Holds counts, intervals, a day limit and one flag, each with a default used when a constructor
 * argument is omitted; @Keep stops shrinking from renaming fields.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class UserBoot(
        val dailyOpenAdsShowCount: Int = 0,
        val dailyOpenAdsShowInterval: Int = 600,
        val buyPageShowIntervalDay: Int = 3,
        val interstitialAdsShowCount: Int = 0,
        val interstitialAdsShowInterval: Int = 600,
        val isSignupRenleVel: Boolean = false,
        val dailyWidgetAddRewardAdsShowCount: Int = 10,
        val widgetSlotDisplayLimitDays: Int = 7
)
