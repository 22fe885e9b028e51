package app.actions

import android.widget.TextView
import app.midaria.ui.MidaRiaClickHandler
import app.midaria.ui.MidaRiaFragment
import app.widget4.AppSettings
import app.widget4.setClickAction
import io.belvinor.android.box.databinding.FragmentMidaRiaBinding

/**
 * The temple-block page's view-ready action ([kind] 26): the toolbar closes the page, the three
 * floating texts show the saved knock text ("功德 + 1" until one is saved) and are handed to the
 * fragment as idle, a tap on the block knocks once, and the two buttons toggle auto-knocking and
 * edit the text.
 */
class MidaRiaViewCreatedFunction(
    private val fragment: MidaRiaFragment,
    private val kind: Int
) : (FragmentMidaRiaBinding) -> Unit {
    override fun invoke(binding: FragmentMidaRiaBinding) {
        binding.toolbar.setNavigationOnClickListener { fragment.requireActivity().finish() }
        val text = AppSettings.getSetting("功德 + 1", "key_audio_temple_block_text") as String
        val floating = linkedMapOf<TextView, Boolean>()
        for (view in listOf(binding.tvText1, binding.tvText2, binding.tvText3)) {
            view.text = text
            floating[view] = false
        }
        fragment.toggledViews = floating
        binding.ivImage.setClickAction { fragment.playAnimations(binding) }
        binding.tvAutoKnock.setClickAction(MidaRiaClickHandler(fragment, binding, 0))
        binding.tvUpdateText.setClickAction(MidaRiaClickHandler(fragment, binding, 1))
    }
}
