package io.belvinor.android.network.progress

interface ProgressListener {

    fun upProgress(key: Any, progress: Int)

    fun downProgress(key: Any, progress: Int)

    /**
     * Checked on the UI thread at delivery. Returning true suppresses the callback.
     */
    fun isExpired(): Boolean = false
}
