/*
 * Builds a Gson for HTTP parsing and creates a fresh instance on every invoke of the shared
 * provider.
 */
package http.base

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal class GsonProvider private constructor(): Function0<Gson> {
    override fun invoke(): Gson {
        val builder = GsonBuilder()
        builder.setLenient()
        builder.disableHtmlEscaping()
        // JSON keys map to fields by lower-case underscores, so a field userName reads the key
        // user_name.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        return builder.create()
    }

    companion object {
        @JvmField val instance = GsonProvider()
    }
}
