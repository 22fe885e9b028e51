/*
 * Collects dispatcher signals and runs one flush per signal; collectLatest cancels an unfinished
 * flush when a newer signal arrives.
 */
package app.uploadlog

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

class UploadLogsCoroutine(private val logStore: LogStore) {
    suspend fun upload() {
        logStore.dispatcher.receiveAsFlow().collectLatest {
            FlushLogsCoroutine(logStore).invoke()
        }
    }
}
