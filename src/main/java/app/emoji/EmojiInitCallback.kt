package app.emoji

import androidx.emoji2.text.EmojiCompat
import app.log.Logger

/** Logs how the EmojiCompat initialisation ended. */
class EmojiInitCallback : EmojiCompat.InitCallback() {

    override fun onInitialized() {
        Logger.debug(null) { "EmojiCompat initialized" }
    }

    override fun onFailed(throwable: Throwable?) {
        Logger.warn { "EmojiCompat initialization failed: $throwable" }
    }
}
