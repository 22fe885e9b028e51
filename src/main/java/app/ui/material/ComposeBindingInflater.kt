package app.ui.material

import io.belvinor.android.box.databinding.FragmentComposeBinding

/**
 * Returns a reference to the inflate function without calling it.
 */
@Suppress("FunctionName")
internal fun ComposeBindingInflater() = FragmentComposeBinding::inflate
