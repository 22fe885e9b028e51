package prefs

import android.content.SharedPreferences
import app.preftypes.PreferenceTypes
import app.prefs.PreferenceChangeListener
import app.prefs.PreferenceValue

/**
 * The values kept in one SharedPreferences file. Each getXFlow call registers a new
 * PreferenceValue in preferenceValues; a change to its key reaches that value's listeners.
 */
class PreferenceStore(val sharedPreferences: SharedPreferences) {

    @JvmField
    val preferenceValues: ArrayList<PreferenceValue<*>> = ArrayList()

    // SharedPreferences keeps its change listeners weakly, so the store holds this one.
    private val changeListener = PreferenceChangeListener(this)

    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    private fun <T> register(value: PreferenceValue<T>): PreferenceValue<T> {
        preferenceValues.add(value)
        return value
    }

    fun getStringFlow(key: String, defaultValue: String): PreferenceValue<String> =
        register(PreferenceValue(sharedPreferences, key, defaultValue, PreferenceTypes.STRING))

    fun getBooleanFlow(key: String, defaultValue: Boolean): PreferenceValue<Boolean> =
        register(PreferenceValue(sharedPreferences, key, defaultValue, PreferenceTypes.BOOLEAN))

    fun getIntFlow(defaultValue: Int, key: String): PreferenceValue<Int> =
        register(PreferenceValue(sharedPreferences, key, defaultValue, PreferenceTypes.INT))

    fun getLongFlow(key: String): PreferenceValue<Long> =
        register(PreferenceValue(sharedPreferences, key, 0L, PreferenceTypes.LONG))
}
