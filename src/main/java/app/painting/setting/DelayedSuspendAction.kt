package app.painting.setting

import core.AppCore

/**
 * Body of the coroutine launched by [PaintingSettingHandler.onStart].
 */
public class DelayedSuspendAction {

    /**
     * Suspends until AppCore.awaitPending returns and does nothing else.
     */
    public suspend operator fun invoke() {
        AppCore.awaitPending()
    }
}
