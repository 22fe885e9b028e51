package app.zentenix.ui

/**
 * The contentType function a LazyListScope.items(count, key, contentType, itemContent) call gets
 * for the rows built over [items]. The rows set no content type of their own (the `{ null }`
 * default of items(list)), so every row answers null and Compose reuses them alike; [kind] tells
 * the list it was made for apart.
 */
class ExploreCardRowKeys(
    private val items: List<*>,
    private val kind: Int,
    private val flag: Boolean
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
