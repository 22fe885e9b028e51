/*
 * Hands each thread its own Random, created on that thread's first getRandom call and reused
 * afterwards.
 */
package app.random.pool

import java.util.Random

class PooledRandomHolder : RandomBase() {

    @JvmField
    val pool = object : ThreadLocal<Random>() { override fun initialValue(): Random = Random() }

    override fun getRandom(): Random {
        return pool.get() as Random
    }
}
