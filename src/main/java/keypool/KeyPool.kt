package keypool

import app.bufferpool.PoolKey
import java.util.ArrayDeque

/** Recycles [PoolKey]s so that lookups in the array pool allocate no new keys. */
class KeyPool {
    private val keys = ArrayDeque<PoolKey>(MAX_SIZE)

    /** A key for arrays of [size] elements of [arrayClass]. */
    fun get(size: Int, arrayClass: Class<*>): PoolKey {
        val result = keys.poll() ?: PoolKey(this)
        result.init(size, arrayClass)
        return result
    }

    fun offer(key: PoolKey) {
        if (keys.size < MAX_SIZE) {
            keys.offer(key)
        }
    }

    companion object {
        private const val MAX_SIZE = 20
    }
}
