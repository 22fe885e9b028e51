/*
 * A binding-based fragment for a switch settings screen. PersonalityBindingInflater inflates its
 * SwitchSettingBinding, and an ActionDispatcher built with this fragment and 13 is its view-ready
 * action.
 */
package app.settings;

import androidx.compose.runtime.internal.StabilityInferred;

import app.bootstrap.ActionDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import app.ui.binding.SwitchSettingBinding;
import ui.base.BindingFragment;

@StabilityInferred(parameters = 1)
public final class SettingsStateHolder extends BindingFragment<SwitchSettingBinding> {
    @Override // ui.base.BindingFragment
    public final Function1 createViewReadyAction() {
        return new ActionDispatcher(this, 13);
    }

    @Override // ui.base.BindingFragment
    public final Function3 createBindingInflater() {
        return PersonalityBindingInflater.INSTANCE;
    }
}
