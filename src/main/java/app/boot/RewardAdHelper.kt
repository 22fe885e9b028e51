package app.boot

import android.app.Activity
import o0o0O0O0.OoooO00
import o0o0O0O0.Oooo00O_2
import o0o0O0o.OooOOOO_2

class RewardAdHelper private constructor() {
    init {
        // Runs once, since the private constructor is reached only through instance.
        Oooo00O_2.OooO00o()
        val dispatcher = OoooO00.OooO00o
        Oooo00O_2.OooO0O0(OooOOOO_2.OooO00o)
    }

    suspend fun awaitReady(): Boolean = true

    /**
     * Every call throws, whatever the arguments.
     */
    suspend fun runRewardFlow(activity: Activity, adId: String, callback: RewardAdCallback): Boolean {
        throw IllegalStateException("reward ad not ready")
    }

    // The reward request always reports success
    suspend fun requestReward(): Result<Boolean> = Result.success(true)

    companion object {
        val instance: RewardAdHelper = RewardAdHelper()
    }
}
