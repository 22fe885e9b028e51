package app.skiptarget

/** A candidate a SkipRule looks at; only its match state is read. */
interface SkipCandidate {
    fun isMatched(): Boolean
}
