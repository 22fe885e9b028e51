package app.drink;

import viewmodel.ExploreWidgetViewModel;

/**
 * One-argument suspend block that saves the widget and yields saveWidget's int result.
 */
public final class CountSuspendLambda extends o0o00o00.OooO_2 implements o0o00oOO.OooO0OO_2 {
    public final ExploreWidgetViewModel viewModel;

    public CountSuspendLambda(ExploreWidgetViewModel exploreWidgetViewModel, o0o00OoO.OooO0o0_2 continuation) {
        super(1, continuation);
        this.viewModel = exploreWidgetViewModel;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(o0o00OoO.OooO0o0_2 continuation) {
        // Each call builds a fresh instance, so separate invocations share no state.
        return new CountSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CountSuspendLambda) create((o0o00OoO.OooO0o0_2) obj)).invokeSuspend(o0o00OO0.OooOOOo_2.OooO00o);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.errors.OooO0O0_2.Oooo0oo(obj);
        // No suspension point, so the count is returned directly on the first call.
        return new Integer(this.viewModel.saveWidget());
    }
}
