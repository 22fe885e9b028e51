/*
 * Plain Throwable carrying only a message, so catch blocks for Exception do not catch it.
 */
package app.error

class UpdateFailure(msg: String) : Throwable(msg)
