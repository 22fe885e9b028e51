/*
 * Exposes the binding's inflate reference as a function value for the fragment's inflater hook.
 */
package app.wallpaper2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeBinding as FragmentComposeBinding

internal val ComposeBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding =
    FragmentComposeBinding::inflate
