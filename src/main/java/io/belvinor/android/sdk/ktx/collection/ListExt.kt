package io.belvinor.android.sdk.ktx.collection

/** True when both lists hold equal elements in the same order. */
fun <T> List<T>.contentEquals(other: List<T>): Boolean =
    size == other.size && indices.all { this[it] == other[it] }

/** Replaces all elements of this list with [elements]. */
fun <T> MutableList<T>.replace(elements: Collection<T>) {
    val copy = elements.toList()
    clear()
    addAll(copy)
}
