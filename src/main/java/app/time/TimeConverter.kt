package app.time

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Duration text for Java callers, which cannot reach Duration's own toString: 1500 with
 * MILLISECONDS gives "1.5s".
 */
object TimeConverter {
    @JvmStatic
    fun elapsed(value: Long, unit: DurationUnit): String = value.toDuration(unit).toString()
}

/** The duration units the callers pass to [TimeConverter.elapsed]. */
object TimeUnitSpec {
    @JvmField
    val MILLISECONDS: DurationUnit = DurationUnit.MILLISECONDS
}
