package app.prefs

import android.content.SharedPreferences

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Single-argument callback whose body is chosen by [kind]: 0 matches a [PreferenceValue] by key,
 * 1 stores the OAID certificate into an editor, anything else copies a [TextFieldValue] with [value] as its text.
 */
class OaidCertEditor(
    val value: String,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(target: Any?): Any? =
        when (kind) {
            // Yields a Boolean: true when the preference's key equals value.
            0 -> (target as PreferenceValue<*>).key == value
            1 -> {
                (target as SharedPreferences.Editor).putString("oaid_cert", value)
                // Returns Unit so the editor branch still produces a value.
                Unit
            }
            else -> (target as TextFieldValue).copy(text = value)
        }
}
