package app.widget5

import app.boot.RewardAdHelper

/**
 * The reward step of the hot widget kit (ShowRewardDialog): the reward-ad result, non-null when
 * the reward was granted. This build has no ad network (the ad SDKs are stand-ins that serve
 * nothing), so no reward ad is ever ready: the result is a success holding null, which the kit
 * reports as the reward failure.
 */
suspend fun RewardAdHelper.Companion.awaitReady(): Result<Any?> = Result.success(null)
