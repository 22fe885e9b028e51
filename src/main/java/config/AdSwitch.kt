package config

import app.ui.components.shouldShowRewardAd

/** Whether the ad step before adding a widget is on. */
object AdSwitch {

    /**
     * Off for a logged-in VIP and once today's reward-ad count reached the daily limit; the rule
     * is the one the submit bar applies (shouldShowRewardAd).
     */
    @JvmStatic
    fun isWidgetAdEnabled(): Boolean = shouldShowRewardAd()
}
