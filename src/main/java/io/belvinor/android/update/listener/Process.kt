/*
 * The user's answer to the update prompt, sent back to the handler.
 */
package io.belvinor.android.update.listener

enum class Process {
    Update,
    Ignore,
    Cancel
}
