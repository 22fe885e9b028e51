package app.handlers

/** The close listener a watermark sheet starts with, until the sheet is built: does nothing. */
class DefaultCloseHandler(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
