/*
 * Holds ComposeBinding::inflate as a function value, usable as a binding factory.
 */
package app.bluetooth

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeBinding

object CrashHandler {
	val inflater: (LayoutInflater, ViewGroup?, Boolean) -> ComposeBinding = ComposeBinding::inflate
}
