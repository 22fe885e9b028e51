package app.bootstrap

import android.app.Application
import prefs.PreferenceStore

object AppContextHolder {
    @JvmField
    val instance: AppContextHolder = this
    lateinit var application: Application
    /**
     * Reads the lateinit application, so this throws UninitializedPropertyAccessException until
     * application has been assigned.
     */
    val context: Application get() = application
    @JvmField
    var initialized: Boolean = false
    @JvmField
    var debugMode: Boolean = false
    lateinit var store: PreferenceStore
    @JvmField
    var ready: Boolean = false
}
