package app.painting.setting

import kotlinx.coroutines.awaitCancellation

/**
 * Body of the coroutine launched by [PaintingSettingHandler.onStart].
 */
public class DelayedSuspendAction {

    /**
     * Suspends until the launching scope is cancelled (kotlinx DelayKt.awaitCancellation) and does nothing else.
     */
    public suspend operator fun invoke() {
        awaitCancellation()
    }
}
