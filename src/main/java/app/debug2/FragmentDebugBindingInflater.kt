package app.debug2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SettingsBinding2
import com.bradalor.birth.databinding.FragmentDebugBinding

/**
 * Inflates fragment_debug (the debug screen of PathPickerFragment) and hands its views to
 * SettingsBinding2 in that binding's constructor order.
 */
class FragmentDebugBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsBinding2> {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): SettingsBinding2 =
        FragmentDebugBinding.inflate(inflater, root, attachToRoot).let {
            SettingsBinding2(
                it.root, it.button, it.button2, it.button3, it.button4, it.button5,
                it.button6, it.button7, it.button8, it.button9, it.button10, it.button11,
                it.button12, it.button13, it.button14, it.button15, it.button16, it.button17,
                it.button18, it.button19, it.button20, it.button21, it.button22, it.button23,
                it.button24, it.button25, it.button26, it.button27, it.button28, it.button29,
                it.button30, it.button31, it.button32, it.button33, it.composeView, it.secondComposeView,
                it.switchView, it.editText, it.secondEditText, it.textView, it.secondSwitchView, it.thirdSwitchView,
                it.frameLayout, it.toolbar, it.titleText, it.subtitleText, it.labelText, it.valueText,
                it.hintText, it.actionText, it.fourthSwitchView
            )
        }

    companion object {
        @JvmField
        val INSTANCE = FragmentDebugBindingInflater()
    }
}
