package app.dispatch

// Holder of a failure flag; SwitchLambda case 0 sets it when the guarded step fails.
class LogBuffer {
    @Volatile
    var failed: Boolean = false
}
