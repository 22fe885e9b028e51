package app.collections

/** Array-to-list shorthand for Java callers. */
object ListUtils {
    /** A fixed-size list view of [array] (java.util.Arrays.asList). */
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
