package text

object StringBuilders {
    /** A StringBuilder holding the three parts in order, ready for more appends. */
    @JvmStatic
    fun of(first: String?, second: String?, third: String?): StringBuilder =
        StringBuilder().append(first).append(second).append(third)
}
