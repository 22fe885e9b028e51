/*
 * Error callback that passes a Throwable, the stored source function and the login response to a
 * handleLynkcoRequestError method, and returns that method's result.
 */
package app.gallefen;

import kotlin.jvm.functions.Function1;
import io.belvinor.android.box.data.LynkcoLoginResponse;
import io.belvinor.android.box.widget.car.CarInfoWidget;
import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

public final class LanviNoErrorHandler implements Function1 {

    public final int kind;
    public final Function1 source;
    public final LynkcoLoginResponse response;

    public LanviNoErrorHandler(Function1 source, LynkcoLoginResponse response, int kind) {
        this.kind = kind;
        this.source = source;
        this.response = response;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 picks the CarInfoWidget handler and any other kind picks the CommonCarInfoWidget
        // handler. An argument that is not a Throwable fails the cast.
        switch (this.kind) {
        case 0: {
            LynkcoLoginResponse response = this.response;
            return CarInfoWidget.handleLynkcoRequestError(source, response, (Throwable) value);
        }
        default: {
            LynkcoLoginResponse response = this.response;
            return CommonCarInfoWidget.handleLynkcoRequestError(source, response, (Throwable) value);
        }
        }
    }

}
