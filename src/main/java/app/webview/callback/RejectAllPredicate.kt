package app.webview.callback

/**
 * The URL predicate that lets no page use the privileged bridge.
 */
object RejectAllPredicate : (Any?) -> Any? {
    override fun invoke(url: Any?): Any? = false
}
