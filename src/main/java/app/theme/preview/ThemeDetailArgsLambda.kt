/*
 * Turns switchId into a call result: case 0 returns a ThemeViewModelFactory for the fragment's
 * "id" argument, and any other case closes the activity and returns Unit.
 */
package app.theme.preview

import app.desktop.theme.ThemeViewModelFactory

class ThemeDetailArgsLambda(private val fragment: ThemePreviewFragment, private val switchId: Int) : () -> Any {
    override operator fun invoke(): Any {
        when (switchId) {
            0 -> {
                val id = fragment.arguments?.getString("id")
                // The !! throws if the fragment has no "id" argument.
                return ThemeViewModelFactory(id!!)
            }
            else -> {
                fragment.closeActivity()
                return Unit
            }
        }
    }
}
