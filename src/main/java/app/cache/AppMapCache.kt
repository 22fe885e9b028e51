package app.cache

import app.selector.AppCoroutineBase

/**
 * The installed-app list the app selector loads once (AppListLoader keeps it in
 * AppCoroutineBase.emptyList and rescans only while it is empty).
 */
object AppMapCache {
    /** Drops the kept list, so the next load scans the installed apps again. */
    fun reset() {
        AppCoroutineBase.emptyList = emptyList<Any>()
    }
}
