package app.sharemusic

import kotlinx.coroutines.withContext

// Wraps userLoad as a suspend task.
internal fun UserLoadCoroutine.userLoadTask(): suspend () -> Unit = { userLoad() }

/**
 * The caller suspends until loadUser returns on the given context.
 */
internal suspend fun UserLoadCoroutine.userLoad() = withContext(o0o0O0O0.OoooO00.OooO0O0) {
    loadUser()
}
