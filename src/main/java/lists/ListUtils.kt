package lists

object ListUtils {
    /** The first element of [list], or null when it is empty. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = if (list.isEmpty()) null else list[0]
}
