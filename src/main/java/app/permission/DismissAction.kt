package app.permission

/**
 * The follow-up handed to a location permission request: once the permission is settled, the
 * caller's confirm action runs. Kind 17 is the Bluetooth advanced settings' confirm
 * (DispatchingLambda 3); it is the only kind constructed.
 */
class DismissAction(private val onConfirm: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
