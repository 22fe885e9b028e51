/*
 * Abstract exception base with four constructors that pass a message, a cause or both on to
 * Exception.
 */
package app.exception

import app.data.store.PermissionDialogHelper

abstract class PlatformException : Exception {

    /**
     * The message becomes "[SimpleClassName] msg", and the cause is null.
     */
    constructor(platform: PermissionDialogHelper, msg: String) : super("[${platform.javaClass.simpleName}] $msg", null)

    constructor(msg: String) : super(msg)

    constructor(msg: String, tr: Throwable) : super(msg, tr)

    constructor(tr: Throwable) : super(tr)
}
