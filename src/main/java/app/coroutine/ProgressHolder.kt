package app.coroutine

/** Something that shows a progress value; CallbackDispatcher kind 9 is its bound ::updateProgress. */
interface ProgressHolder {
    fun updateProgress(progress: Int)
}
