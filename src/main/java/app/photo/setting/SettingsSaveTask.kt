package app.photo.setting

import app.ui.binding.SettingsScreenBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The audio-photo screen's update action (SubmitWidget's onUpdate, remembered by
 * ExploreItemContent with a null continuation): stores the widget from the current selection and
 * the title and subtitle fields (updateVelroZa). Each run starts a fresh coroutine.
 */
class SettingsSaveTask(
    private val fragment: VelroZaSettingFragment,
    private val binding: SettingsScreenBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (Continuation<Unit>) -> Any? {
    override fun invoke(completion: Continuation<Unit>): Any? =
        suspend { fragment.updateVelroZa(binding) }.startCoroutineUninterceptedOrReturn(completion)
}
