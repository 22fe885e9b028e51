package app.ui.vip;

import kotlin.Unit;
import app.data.result.VipPageViewModel;
import kotlin.jvm.functions.Function0;

/**
 * Deferred call to startCountdown on the captured view model. It runs each time invoke is called,
 * not at construction.
 */
public final class RunActionLambda implements Function0 {
    public final VipPageViewModel owner;
    public final int mode;
    public RunActionLambda(VipPageViewModel vipPageViewModel, int i) {
        this.mode = i;
        this.owner = vipPageViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.owner.startCountdown();
                break;
            default:
                this.owner.startCountdown();
                break;
        }
        return Unit.INSTANCE;
    }
}
