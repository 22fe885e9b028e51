/*
 * Runs loadUser on the IO dispatcher and exposes that call as a suspend lambda.
 */
package app.sharemusic

import app.vip.ui2.UserLoadCoroutine
import kotlinx.coroutines.withContext

// Wraps userLoad as a suspend task.
internal fun UserLoadCoroutine.userLoadTask(): suspend () -> Unit = { userLoad() }

/**
 * The caller suspends until loadUser returns.
 */
internal suspend fun UserLoadCoroutine.userLoad() = withContext(kotlinx.coroutines.Dispatchers.IO) {
    loadUser()
}
