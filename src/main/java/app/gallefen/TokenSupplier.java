/*
 * Deferred producer that, only when invoked, hands the stored token data to one of four
 * describe...TokenRefresh methods and returns that method's result.
 */
package app.gallefen;

import kotlin.jvm.functions.Function0;
import io.belvinor.android.box.data.FawvwLoginTokenData;
import io.belvinor.android.box.widget.car.CarInfoWidget;
import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

public final class TokenSupplier implements Function0 {

    public final int kind;
    public final FawvwLoginTokenData tokenData;

    public TokenSupplier(FawvwLoginTokenData tokenData, int kind) {
        this.kind = kind;
        this.tokenData = tokenData;
    }

    @Override
    public final Object invoke() {
        // Kind 0 maps to CarInfoWidget FawVw, 1 to CarInfoWidget Saic, 2 to CommonCarInfoWidget
        // FawVw, and anything else to CommonCarInfoWidget Saic. Kinds 0 and 1 are swapped relative
        // to LoginTokenFunction, so pair the two classes by brand and not by number.
        switch (this.kind) {
        case 0: {
            FawvwLoginTokenData data = this.tokenData;
            return CarInfoWidget.describeFawVwTokenRefresh(data);
        }
        case 1: {
            FawvwLoginTokenData data = this.tokenData;
            return CarInfoWidget.describeSaicTokenRefresh(data);
        }
        case 2: {
            FawvwLoginTokenData data = this.tokenData;
            return CommonCarInfoWidget.describeFawVwTokenRefresh(data);
        }
        default: {
            FawvwLoginTokenData data = this.tokenData;
            return CommonCarInfoWidget.describeSaicTokenRefresh(data);
        }
        }
    }

}
