/*
 * Token-refresh callback: given a FawvwLoginTokenData, it calls one of four static handlers with
 * the stored login data and returns that handler's result.
 */
package app.gallefen;

import kotlin.jvm.functions.Function1;
import io.belvinor.android.box.data.FawvwLoginData;
import io.belvinor.android.box.data.FawvwLoginTokenData;
import io.belvinor.android.box.widget.car.CarInfoWidget;
import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

public final class LoginTokenFunction implements Function1 {

    public final int kind;
    public final FawvwLoginData loginData;

    public LoginTokenFunction(FawvwLoginData loginData, int kind) {
        this.kind = kind;
        this.loginData = loginData;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 maps to CarInfoWidget Saic, 1 to CarInfoWidget FawVw, 2 to CommonCarInfoWidget
        // FawVw, and anything else to CommonCarInfoWidget Saic. Kinds 0 and 1 do not line up with
        // TokenSupplier's, so match the two classes by brand and not by number. The argument must
        // be a FawvwLoginTokenData.
        switch (this.kind) {
        case 0: {
            FawvwLoginData data = this.loginData;
            return CarInfoWidget.handleSaicTokenRefresh(data, (FawvwLoginTokenData) value);
        }
        case 1: {
            FawvwLoginData data = this.loginData;
            return CarInfoWidget.handleFawVwTokenRefresh(data, (FawvwLoginTokenData) value);
        }
        case 2: {
            FawvwLoginData data = this.loginData;
            return CommonCarInfoWidget.handleFawVwTokenRefresh(data, (FawvwLoginTokenData) value);
        }
        default: {
            FawvwLoginData data = this.loginData;
            return CommonCarInfoWidget.handleSaicTokenRefresh(data, (FawvwLoginTokenData) value);
        }
        }
    }

}
