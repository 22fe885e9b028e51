package app.ui.countdown

/** Click action of the count-down setting's "add event" item: runs the caller's add callback. */
class AddCountDownAction(private val onAdd: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAdd()
    }
}
