package utils

import com.google.gson.Gson

/**
 * The app-wide Gson, built by the application with the widget appearance adapters.
 */
object GsonProvider {
    lateinit var gson: Gson
}
