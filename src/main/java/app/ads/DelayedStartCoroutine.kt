package app.ads

class DelayedStartCoroutine {

    suspend fun start() {
        // Suspends while collecting; each emitted state is handed to AdStateCollector.
        InterstitialAdManager.stateFlow.collect(AdStateCollector)
    }
}
