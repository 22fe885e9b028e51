package app.collections

/** List shorthands for Java callers. */
object CollectionUtils {
    /** The first element, or null for an empty list (Kotlin's firstOrNull). */
    @JvmStatic
    fun <T> first(list: List<T>): T? = list.firstOrNull()
}
