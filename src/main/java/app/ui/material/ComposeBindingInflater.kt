/*
 * Returns the binding's inflate function as an unbound reference.
 */
package app.ui.material

import app.ui.binding.ComposeBinding as FragmentComposeBinding

@Suppress("FunctionName")
internal fun ComposeBindingInflater() = FragmentComposeBinding::inflate
