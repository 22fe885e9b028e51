/*
 * Deferred producer that, only when invoked, passes the stored login response to a
 * describeLynkcoLoginText method and returns that method's result.
 */
package app.gallefen;

import kotlin.jvm.functions.Function0;
import io.belvinor.android.box.data.LynkcoLoginResponse;
import io.belvinor.android.box.widget.car.CarInfoWidget;
import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

public final class CarInfoSupplier implements Function0 {

    public final int kind;
    public final LynkcoLoginResponse response;

    public CarInfoSupplier(LynkcoLoginResponse response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses the CarInfoWidget version and any other kind the CommonCarInfoWidget
        // version; for example, kind 2 goes to CommonCarInfoWidget.
        switch (this.kind) {
        case 0: {
            LynkcoLoginResponse response = this.response;
            return CarInfoWidget.describeLynkcoLoginText(response);
        }
        default: {
            LynkcoLoginResponse response = this.response;
            return CommonCarInfoWidget.describeLynkcoLoginText(response);
        }
        }
    }

}
