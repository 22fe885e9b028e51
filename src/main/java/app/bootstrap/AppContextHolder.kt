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
    /** Set once the widget service has been started, so it is not started again. */
    @JvmField
    var widgetServiceStarted: Boolean = false
}
