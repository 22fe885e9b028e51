package callback

/**
 * A page's no-argument hook, held by BaseActivity.pageCallback (null when a page sets none).
 */
fun interface PageCallback {
    fun onPage()
}
