/*
 * Sets the video state's isPlaying flag to skipDelay, waiting 500 ms first only when hiding.
 */
package app.birth.ui

import kotlinx.coroutines.delay

internal class VideoVisibilityCoroutine(
    private val skipDelay: Boolean,
    private val state: BirthVideoState
) {
    suspend fun execute() {
        if(!skipDelay) {
            delay(500)
        }
        state.isPlaying.value = skipDelay
    }
}
