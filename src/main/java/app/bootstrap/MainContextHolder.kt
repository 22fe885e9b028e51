/*
 * Holds the MainApplication; reading context before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.bootstrap

import io.belvinor.android.box.MainApplication

object MainContextHolder {
    lateinit var context: MainApplication
}
