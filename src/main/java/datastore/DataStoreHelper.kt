package datastore

import app.widget4.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes app settings off the main thread. */
object DataStoreHelper {

    /**
     * Stores under [key] the value [value] produces. The write runs on the IO dispatcher, or in
     * the caller's context when [inPlace] is true.
     */
    @JvmStatic
    suspend fun update(key: String, inPlace: Boolean, value: () -> Any?) {
        if (inPlace) {
            AppSettings.put(key, value())
        } else {
            withContext(Dispatchers.IO) { AppSettings.put(key, value()) }
        }
    }
}
