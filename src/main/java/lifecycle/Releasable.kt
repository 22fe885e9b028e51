package lifecycle

// Something that frees what it holds; SwitchLambda's default branch calls release().
interface Releasable {
    fun release()
}
