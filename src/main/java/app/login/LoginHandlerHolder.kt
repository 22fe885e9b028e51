package app.login

/**
 * The step a login callback runs once the login response has been stored (DispatchingLambda 10).
 */
typealias LoginHandlerHolder = () -> Unit
