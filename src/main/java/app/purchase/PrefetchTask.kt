package app.purchase

class PrefetchTask {

    /**
     * Reading the property loads PurchaseManager ahead of use; any exception is discarded.
     */
    suspend fun run() {
        runCatching {
            PurchaseManager.channel
        }
    }
}
