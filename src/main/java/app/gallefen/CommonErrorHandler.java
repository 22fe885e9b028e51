/*
 * Error callback that passes a Throwable, the stored context value and the login response to one
 * of two CommonCarInfoWidget static error handlers, and returns that handler's result.
 */
package app.gallefen;

import app.hybrid.handler.PayWidgetLambda;
import kotlin.jvm.functions.Function1;
import io.belvinor.android.box.data.LynkcoLoginResponse;
import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

public final class CommonErrorHandler implements Function1 {

    public final int kind;
    public final PayWidgetLambda contextValue;
    public final LynkcoLoginResponse response;

    public CommonErrorHandler(PayWidgetLambda contextValue, LynkcoLoginResponse response, int kind) {
        this.kind = kind;
        this.contextValue = contextValue;
        this.response = response;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 goes to the vehicle-error handler and every other kind to the login-retry
        // handler. The argument must be a Throwable, or the cast fails.
        switch (this.kind) {
        case 0: {
            LynkcoLoginResponse response = this.response;
            return CommonCarInfoWidget.handleLynkcoVehicleError(contextValue, response, (Throwable) value);
        }
        default: {
            LynkcoLoginResponse response = this.response;
            return CommonCarInfoWidget.handleLynkcoLoginRetryError(contextValue, response, (Throwable) value);
        }
        }
    }

}
