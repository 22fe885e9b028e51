package app.ui.distance;

/**
 * Suspend lambda of arity one that calls update on the distance view model and completes with no
 * value.
 */
public final class DistanceUpdateContinuation extends o0o00o00.OooO_2 implements o0o00oOO.OooO0OO_2 {
    public final DistanceViewModel viewModel;

    public DistanceUpdateContinuation(DistanceViewModel distanceViewModel, o0o00OoO.OooO0o0_2 continuation) {
        super(1, continuation);
        this.viewModel = distanceViewModel;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(o0o00OoO.OooO0o0_2 continuation) {
        return new DistanceUpdateContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value) {
        // Binds a fresh copy to the given continuation and starts it immediately.
        return ((DistanceUpdateContinuation) create((o0o00OoO.OooO0o0_2) value)).invokeSuspend(o0o00OO0.OooOOOo_2.OooO00o);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.errors.OooO0O0_2.Oooo0oo(result);
        this.viewModel.update();
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
