package app.bootstrap

import android.app.Application
import app.api.ApiResult
import io.belvinor.android.box.MainApplication

object AppContextHolder {
    lateinit var application: MainApplication
    /**
     * Reads the lateinit application, so this throws UninitializedPropertyAccessException until
     * application has been assigned.
     */
    val context: Application get() = application
    var initialized: Boolean = false
    var debugMode: Boolean = false
    var handler: ApiResult? = null
    var ready: Boolean = false
}
