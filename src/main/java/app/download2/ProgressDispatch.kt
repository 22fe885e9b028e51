/*
 * Delivers one progress value first to the download handler, then to each entry in listeners.
 */
package app.download2

class ProgressDispatch(
    private val callback: DownloadProgressHandler,
    private val progress: Int
) : () -> Unit {
    override fun invoke() {
        val i = this.progress
        this.callback(i)

        listeners.forEach { listener ->
            listener(i)
        }
    }
}
