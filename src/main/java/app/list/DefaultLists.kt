package app.list

/** Shared start values for state holders: defaultValue is Kotlin's empty list. */
object DefaultLists {
    @JvmField
    val defaultValue: List<Any> = emptyList()
}
