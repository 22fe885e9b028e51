package app.camera.fragment

/**
 * Multi-purpose Runnable that delegates to a Function0 lambda.
 */
class ActionRunnable(val action: Function0<*>, val type: Int) : Runnable {

    /**
     * Every type value, including unknown ones, invokes the same action.
     */
    override fun run() {
        when (type) {
            0 -> action()
            1 -> action()
            else -> action()
        }
    }
}
