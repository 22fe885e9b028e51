package progression

/**
 * Walks the ints of a progression from [first] to [last] by [step] (the last element already
 * aligned to the step). [hasMore] tells whether [nextInt] has another value; past the end,
 * nextInt throws NoSuchElementException.
 */
class StepIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement = last
    var hasMore: Boolean = if (step > 0) first <= last else first >= last
        private set
    private var next = if (hasMore) first else finalElement

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
