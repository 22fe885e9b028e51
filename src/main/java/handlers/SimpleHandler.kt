package handlers

/**
 * The start callback a media download is given (MediaDownloader.download's first callback, run
 * when the download is subscribed): the audio download of kind 3 has nothing to prepare, like the
 * other callers' start callbacks (ValueProvider 3, LabelSupplier 10).
 */
class SimpleHandler(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
