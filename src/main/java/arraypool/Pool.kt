package arraypool

import app.bufferpool.ArrayPoolKind
import app.bufferpool.PoolKey
import groupedmap.GroupedLinkedMap
import keypool.KeyPool
import java.util.NavigableMap
import java.util.TreeMap

/**
 * Least-recently-used pool of byte and int arrays holding at most [maxSize] bytes, sized in
 * megabytes by the constructor. Callers lock the pool while they use it.
 */
class Pool(sizeInMegabytes: Int) {
    @JvmField
    val maxSize: Int = sizeInMegabytes * 1024 * 1024

    /** Pooled arrays, grouped by key. */
    @JvmField
    val evictor = GroupedLinkedMap()

    @JvmField
    val backing = KeyPool()

    /** Bytes held by the pooled arrays. */
    @JvmField
    var currentSize: Int = 0

    private val sortedSizes = HashMap<Class<*>, NavigableMap<Int, Int>>()
    private val kinds = HashMap<Class<*>, ArrayPoolKind>()

    /** For each pooled length of [arrayClass], how many arrays of that length are pooled. */
    fun sizes(arrayClass: Class<*>): NavigableMap<Int, Int> =
        sortedSizes.getOrPut(arrayClass) { TreeMap() }

    fun kindOf(arrayClass: Class<*>): ArrayPoolKind =
        kinds.getOrPut(arrayClass) {
            when (arrayClass) {
                IntArray::class.java -> ArrayPoolKind(1)
                ByteArray::class.java -> ArrayPoolKind(0)
                else -> throw IllegalArgumentException("No array pool found for: " + arrayClass.simpleName)
            }
        }

    /** Takes a pooled array for [key], or makes a new one of the key's length when none is pooled. */
    fun takeValue(key: PoolKey): Any {
        val arrayClass = key.arrayClass!!
        val kind = kindOf(arrayClass)
        val result = evictor.get(key)
        if (result != null) {
            val length = kind.sizeOf(result)
            currentSize -= length * kind.bytesPerElement()
            decrementArrayOfSize(length, arrayClass)
            return result
        }
        return if (arrayClass == IntArray::class.java) IntArray(key.key) else ByteArray(key.key)
    }

    /** Drops least recently used arrays until at most [size] bytes are pooled. */
    fun evict(size: Int) {
        while (currentSize > size) {
            val evicted = evictor.removeLast() ?: break
            val kind = kindOf(evicted.javaClass)
            val length = kind.sizeOf(evicted)
            currentSize -= length * kind.bytesPerElement()
            decrementArrayOfSize(length, evicted.javaClass)
        }
    }

    private fun decrementArrayOfSize(size: Int, arrayClass: Class<*>) {
        val sizes = sizes(arrayClass)
        val current = sizes[size]
            ?: throw NullPointerException("Tried to decrement empty size, size: $size, this: $this")
        if (current == 1) {
            sizes.remove(size)
        } else {
            sizes[size] = current - 1
        }
    }
}
