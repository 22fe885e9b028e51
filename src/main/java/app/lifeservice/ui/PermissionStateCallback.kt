package app.lifeservice.ui

/**
 * The log message of permissionStateCoroutine ("check permissions " + the screen's permission
 * state): StateValueSupplier's kind 0 builds exactly that text.
 */
typealias PermissionStateCallback = StateValueSupplier
