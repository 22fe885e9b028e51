/*
 * Fragment whose view is inflated into a ButtonGridBinding by a shared inflater. Once the view is
 * ready, its setup is handed to a WidgetSettingsClickHandler of type 0 that holds this fragment.
 */
package app.debug2;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import app.ui.binding.ButtonGridBinding;
import ui.base.BindingFragment;

@StabilityInferred(
        parameters = 1
)
public final class SharePresenter extends BindingFragment<ButtonGridBinding> {

    @Override
    public final Function3 createBindingInflater() {
        return FragmentInternalDebugBindingInflater.INFLATER;
    }

    @Override
    public final Function1 createViewReadyAction() {
        return new WidgetSettingsClickHandler(this, 0);
    }
}
