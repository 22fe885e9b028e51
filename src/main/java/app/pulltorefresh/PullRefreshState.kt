/*
 * Holds the pull offset, the refreshing and pulling flags, and the mutex that
 * PullRefreshNestedScrollConnection reads and writes.
 */
package app.pulltorefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf

class PullRefreshState(refreshing: Boolean) {
    @JvmField val offset = Animatable(0f)
    val mutatorMutex = MutatorMutex()

    val refreshing = mutableStateOf(refreshing)
    val pulling = mutableStateOf(false)

    fun getOffset() = offset.value
    fun isRefreshing() = refreshing.value

    /**
     * Animates the offset back to zero and suspends until that finishes.
     */
    suspend fun reset() = offset.animateTo(0f)
}
