package app.bufferpool

import keypool.KeyPool

/**
 * Key of one pooled array: its length ([key]) and its array class. Keys are recycled through the
 * [KeyPool] that made them; equal length and class make equal keys.
 */
class PoolKey(private val keyPool: KeyPool) {
    @JvmField
    var key: Int = 0

    @JvmField
    var arrayClass: Class<*>? = null

    fun init(length: Int, arrayClass: Class<*>) {
        this.key = length
        this.arrayClass = arrayClass
    }

    /** Hands the key back to its pool for reuse. */
    fun offer() {
        keyPool.offer(this)
    }

    override fun equals(other: Any?): Boolean =
        other is PoolKey && key == other.key && arrayClass == other.arrayClass

    override fun hashCode(): Int = key * 31 + (arrayClass?.hashCode() ?: 0)

    override fun toString(): String = "Key{size=$key,array=$arrayClass}"
}
