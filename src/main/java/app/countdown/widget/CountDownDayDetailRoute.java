/*
 * Hosts the count-down day detail page in a BindingFragment bound to ComposeBinding. It fills in
 * the base class's four factory hooks: the page type, a fallback builder, the binding inflater and
 * a view-ready action.
 */
package app.countdown.widget;

import androidx.compose.runtime.internal.StabilityInferred;

import app.carcontrol.UiCallbackDispatcher;
import app.debug2.DispatchingLambda;
import app.ui.binding.ComposeBinding;
import page.PageType;
import ui.base.BindingFragment;

@StabilityInferred(parameters = 1)
public final class CountDownDayDetailRoute extends BindingFragment<ComposeBinding> {
    // The widget and data ids from the arguments; -1 when absent.
    public int widgetId = -1;
    public int dataId = -1;


    @Override
    public final PageType getUnspecifiedPageName() {
        return PageType.COUNT_DOWN_DAY_DETAIL;
    }

    @Override
    public final kotlin.jvm.functions.Function1 createFallbackBuilder() {
        // A new DispatchingLambda is built around this fragment on each call; the 12 is passed
        // through unchanged.
        return new DispatchingLambda(this, 12);
    }

    @Override
    public final kotlin.jvm.functions.Function3 createBindingInflater() {
        // The shared singleton inflater is returned rather than a new instance per call.
        return ComposeBindingInflater.INSTANCE;
    }

    @Override
    public final kotlin.jvm.functions.Function1 createViewReadyAction() {
        return new UiCallbackDispatcher(23);
    }
}
