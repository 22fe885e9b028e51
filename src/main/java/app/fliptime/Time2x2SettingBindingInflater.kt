/*
 * Holds the factory that the settings fragment returns to inflate its ColorBarBinding from an
 * inflater, optional parent and attach flag.
 */
package app.fliptime

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ColorBarBinding

class Time2x2SettingBindingInflater {
    companion object {
        val FACTORY: (LayoutInflater, ViewGroup?, Boolean) -> ColorBarBinding = ColorBarBinding::inflate
    }
}
