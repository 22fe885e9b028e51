/*
 * Holds one permission's name, description, grant state and never-ask flag.
 */
package io.belvinor.android.permission

data class Permission(
    val name: String,
    val description: String,
    val granted: Boolean,
    val neverAsk: Boolean = false
)
