package app.random.pool

import java.util.Random

/**
 * A kotlin.random.Random whose values come from the java.util.Random that [getRandom] hands out.
 */
abstract class RandomBase : kotlin.random.Random() {

    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    override fun nextInt(from: Int, until: Int): Int = nextInt2(from, until)

    open fun nextInt2(from: Int, until: Int): Int = super.nextInt(from, until)

    override fun nextLong(): Long = getRandom().nextLong()

    override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextFloat(): Float = getRandom().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { getRandom().nextBytes(it) }
}
