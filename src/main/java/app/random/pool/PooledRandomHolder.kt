package app.random.pool

import pooling.ObjectPool
import java.util.Random

class PooledRandomHolder : RandomBase() {

    @JvmField
    val pool = ObjectPool(5)

    override fun getRandom(): Random {
        // Whatever the pool hands out is cast to Random; any other object throws
        // ClassCastException.
        return pool.get() as Random
    }
}
