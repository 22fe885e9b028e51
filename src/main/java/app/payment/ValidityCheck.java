package app.payment;

import io.belvinor.android.box.pay.ui.PurchasePaymentsView;

import kotlin.jvm.functions.Function0;

/**
 * Answers one yes/no question about a config. kind 0 checks subtitle, 1 checks serviceTip and any
 * other kind checks agreementTip.
 */
public final class ValidityCheck implements Function0 {

    public final int kind;
    public final PurchasePaymentConfig target;

    public ValidityCheck(PurchasePaymentConfig purchasePaymentConfig, int i) {
        this.kind = i;
        this.target = purchasePaymentConfig;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PurchasePaymentConfig purchasePaymentConfig = this.target;
        boolean z = false;
        switch (kind) {
            case 0:
                int i = PurchasePaymentsView.$stable;
                String str = purchasePaymentConfig.subtitle;
                // Null and zero-length subtitles both give false. The tips are only checked for
                // null.
                if (str != null && str.length() != 0) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                int i2 = PurchasePaymentsView.$stable;
                return Boolean.valueOf(purchasePaymentConfig.serviceTip != null);
            default:
                int i3 = PurchasePaymentsView.$stable;
                return Boolean.valueOf(purchasePaymentConfig.agreementTip != null);
        }
    }
}
