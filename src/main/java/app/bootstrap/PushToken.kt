/*
 * Immutable pair of vendor and registration id strings with value equality.
 */
package app.bootstrap

data class PushToken(
    val vendor: String,
    val regId: String,
)
