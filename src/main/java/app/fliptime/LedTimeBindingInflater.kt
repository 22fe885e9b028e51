/*
 * Holds a shared function reference that inflates an IconRowBinding from an inflater, optional
 * parent and attach flag.
 */
package app.fliptime

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.IconRowBinding

class LedTimeBindingInflater {
    companion object {
        val FACTORY: (LayoutInflater, ViewGroup?, Boolean) -> IconRowBinding = IconRowBinding::inflate
    }
}
