package app.widget5

import app.boot.RewardAdHelper

/**
 * The reward step of the hot widget kit (ShowRewardDialog): the reward-ad result, non-null when
 * the reward was granted. This build has no ad network (the ad SDKs are stand-ins that serve
 * nothing), so no reward ad fills: the result is the failure the ad SDK reports, and the kit
 * decides what that counts as.
 */
suspend fun RewardAdHelper.Companion.awaitReady(): Result<Any?> =
    Result.failure(IllegalStateException("no reward ad filled"))
