/*
 * A fragment whose view is a ComposeBinding. The base class receives the shared
 * ComposeBindingInflater singleton as its inflater, and a DispatchingLambda with selector 20 and
 * this fragment as its target from createViewReadyAction.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.debug2.DispatchingLambda;
import app.ui.binding.ComposeBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import ui.base.BindingFragment;

@StabilityInferred(parameters = 1)
public final class NotificationListSpec extends BindingFragment<ComposeBinding> {
    @Override // ui.base.BindingFragment
    public final Function3 createBindingInflater() {
        return ComposeBindingInflater.INSTANCE;
    }

    @Override // ui.base.BindingFragment
    public final Function1 createViewReadyAction() {
        return new DispatchingLambda(this, 20);
    }
}
