package app.bootstrap

import android.content.Context

/**
 * Holds the application context for code that runs outside any screen. Assigned by
 * MainApplication.onCreate before anything else reads it.
 */
object ContextHolder {
    lateinit var context: Context

    val instance: ContextHolder get() = this
}
