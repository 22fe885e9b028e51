package app.drink;

import viewmodel.ExploreWidgetViewModel;

/**
 * One-argument suspend block that runs the view model's update and yields the shared result
 * object.
 */
public final class UpdateSuspendLambda extends o0o00o00.OooO_2 implements o0o00oOO.OooO0OO_2 {
    public final ExploreWidgetViewModel viewModel;

    public UpdateSuspendLambda(ExploreWidgetViewModel exploreWidgetViewModel, o0o00OoO.OooO0o0_2 continuation) {
        super(1, continuation);
        this.viewModel = exploreWidgetViewModel;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(o0o00OoO.OooO0o0_2 continuation) {
        return new UpdateSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A fresh instance runs each time. Its return value is discarded and the shared result
        // object is returned instead.
        UpdateSuspendLambda updateSuspendLambda = (UpdateSuspendLambda) create((o0o00OoO.OooO0o0_2) obj);
        o0o00OO0.OooOOOo_2 unitValue = o0o00OO0.OooOOOo_2.OooO00o;
        updateSuspendLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.errors.OooO0O0_2.Oooo0oo(obj);
        // update is called without suspending, so it completes before invokeSuspend returns.
        this.viewModel.update();
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
