package app.link

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The second step of a two-step app launch (ExploreClickHandler's scan option 2): the first intent
 * of [intents] has just been started; after a short pause, which lets that app come up, the rest
 * are started in order. A null entry or one no installed app resolves is skipped. The caller keeps
 * the Job and cancels it before starting another launch, so at most one is pending.
 */
class DelayedStartActivity(
    private val context: Context,
    private val intents: Array<Intent?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(START_DELAY_MS)
        intents.drop(1).forEach { intent ->
            if (intent != null && intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    private companion object {
        /** The pause after the first launch (not visible in the tree; one second chosen). */
        const val START_DELAY_MS = 1000L
    }
}
