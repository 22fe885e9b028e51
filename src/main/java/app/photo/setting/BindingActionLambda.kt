package app.photo.setting

import app.ui.binding.SettingsScreenBinding

/**
 * SubmitWidget's onCheck on the audio-photo screen (ExploreItemContent builds it with kind 6, the
 * only kind constructed): runs the form check of VelroZaClickHandler (photo, audio, title and
 * subtitle, each failure shows its toast) and goes on to the add flow only when it passes.
 */
class BindingActionLambda(
    private val kind: Int,
    private val binding: SettingsScreenBinding,
    private val fragment: VelroZaSettingFragment
) : (() -> Unit) -> Unit {
    override fun invoke(next: () -> Unit) {
        // VelroZaClickHandler's ids 0-5 are click actions; any other id, 6 included, is the check.
        if (VelroZaClickHandler(kind, binding, fragment).invoke(next) == true) next()
    }
}
