package model

/** A picker entry: the [value] it stands for and the [label] shown for it. */
data class Pair2<A, B>(val value: A, val label: B)
