package app.ui.lazy

/**
 * The content type of a lazy list item: its class, so items of one class share compositions
 * when Compose reuses them; a null item has no type.
 */
fun ItemContentType(item: Any?): Any? = item?.javaClass
