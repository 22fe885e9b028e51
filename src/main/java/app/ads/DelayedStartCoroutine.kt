package app.ads

class DelayedStartCoroutine {

    suspend fun start() {
        // Suspends while collecting; each emitted state is handed to InterstitialAdCollector.
        InterstitialAdManager.adLimiter.collect(InterstitialAdCollector.INSTANCE)
    }
}
