package textutil

// Maps a position to the element found there; SwitchLambda case 14 applies it to each index.
fun interface IndexMapper {
    fun mapIndex(index: Int): Any?
}
