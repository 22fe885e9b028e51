package app.boot

/**
 * The listener RewardAdHelper.runRewardFlow takes for one reward-ad run. No ad SDK is linked, so
 * runRewardFlow never shows an ad and never calls back; the type only carries the caller's listener.
 */
interface RewardAdCallback
