/*
 * Exception whose constructors take a plain message, a message with a cause, no message, or a
 * message prefixed by a helper's class name.
 */
package app.accessibility

import app.data.store.PermissionDialogHelper

class PlatformException : Exception {
    constructor(message: String): super(message)

    /**
     * A helper of class Foo with message "x" gives "[Foo] x", and a null message gives "[Foo]
     * null".
     */
    public constructor(platform: PermissionDialogHelper, message: String?) : super("[${platform::class.java.simpleName}] $message")

    constructor(): super()

    constructor(cause: String?, errorCode: Int) : super(cause)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
