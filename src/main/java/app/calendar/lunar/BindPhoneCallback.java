/*
 * Serves as a one-argument callback for BindPhoneDialogView whose behaviour is picked by
 * callbackId when it is built. Id 0 stops the view's countdown timer and resets the verify-code
 * button, ignoring its argument. Any other id reads the argument as a LoginResponse. On success it
 * marks the current user as phone-bound, stores that user back through UserManager and fires the
 * view's onSuccess hook. Both paths return Unit.INSTANCE.
 */
package app.calendar.lunar;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.user.UserManager;
import io.belvinor.android.box.data.LoginResponse;
import io.belvinor.android.box.data.User;
import io.belvinor.android.box.ui.dialog.BindPhoneDialogView;

public final class BindPhoneCallback implements Function1 {
    public final int callbackId;
    public final BindPhoneDialogView view;

    public BindPhoneCallback(BindPhoneDialogView bindPhoneDialogView, int i) {
        this.callbackId = i;
        this.view = bindPhoneDialogView;
    }

    @Override // app.platform.function.kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.callbackId) {
            case 0:
                CountDownTimer countDownTimer = this.view.countDownTimer;
                // With no timer set, nothing is cancelled and the button is left as it is.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    this.view.resetVerifyCodeButton();
                }
                return Unit.INSTANCE;
            default:
                LoginResponse loginResponse = (LoginResponse) p1;
                int defaultValue = BindPhoneDialogView.$stable;
                if (loginResponse.getSuccess()) {
                    UserManager userManager = UserManager.pool.getInstance();
                    User user = UserManager.pool.getInstance().user;
                    if (user != null) {
                        user.setBindPhone(true);
                    }
                    // setUser is called even when the user read above was null, and only the
                    // phone-bound flag is changed on it.
                    userManager.setUser(user);
                    Function0 function0 = this.view.onSuccess;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
