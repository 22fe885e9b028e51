/*
 * Draws from the calling thread's ThreadLocalRandom, so nothing is stored, and nextInt2 returns
 * values from `from` inclusive up to `until` exclusive.
 */
package app.random.threadlocal

import app.random.pool.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextInt2(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
