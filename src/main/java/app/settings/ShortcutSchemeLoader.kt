package app.settings

import app.lanvino.LanviNoRepository
import app.ui.binding.SettingsBinding5

/**
 * Requests the health code options and keeps the picker that the request returns
 * on the fragment.
 */
class ShortcutSchemeLoader(
    val fragment: ShortcutSettingFragment,
    val binding: SettingsBinding5,
) {
    suspend fun load() {
        val host = fragment.requireContext()
        // The held picker is replaced with the request's result. HealthCodeCallback dismisses
        // whatever is held here before opening its own.
        fragment.picker = LanviNoRepository.selectHealthCodeArea(
            host,
            HealthCodeCallback(fragment, binding),
        )
    }
}
