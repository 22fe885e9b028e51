/*
 * Hosts the My Widgets page as a binding fragment. MineBindingInflater creates its
 * MainTabsBinding, and the page reports itself as PageType.MY_WIDGETS. The view-ready action is an
 * ActionDispatcher built with code 5. lazyValue wraps a SwitchRunnable bound to this fragment,
 * built through WidgetUtil.createSynchronizedLazy.
 */
package app.home;

import androidx.compose.runtime.internal.StabilityInferred;

import app.bootstrap.ActionDispatcher;
import app.drink.SwitchRunnable;
import app.fragment2.PageAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Lazy;
import page.PageType;
import app.ui.binding.MainTabsBinding;
import app.widget.util.WidgetUtil;
import ui.base.BindingFragment;

@StabilityInferred(parameters = 0)
public final class MyWidgetsFragment extends BindingFragment<MainTabsBinding> {
    public final Lazy lazyValue;
    /**
     * Starts null; FragmentPageListener skips visibility tracking while it is null.
     */
    public PageAdapter pageAdapter;

    public MyWidgetsFragment() {
        this.lazyValue = WidgetUtil.createSynchronizedLazy(new SwitchRunnable(this, 10));
    }

    @Override
    public final PageType getUnspecifiedPageName() {
        return PageType.MY_WIDGETS;
    }

    @Override
    public final Function3 createBindingInflater() {
        return MineBindingInflater.INSTANCE;
    }

    @Override
    public final Function1 createViewReadyAction() {
        return new ActionDispatcher(this, 5);
    }
}
