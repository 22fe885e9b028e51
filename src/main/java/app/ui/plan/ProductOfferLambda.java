/*
 * Callback that copies identifiers from the current PurchaseProduct in a Compose State into an
 * analytics builder. Mode 0 sets a PageInfo id to the product's backend product id; any other mode
 * sets a ContentInfo id to its Google Play offer id. The state is read on each call, so the id
 * reflects the product at that moment, and when the value or the id is missing the builder is left
 * as it was.
 */
package app.ui.plan;

import androidx.compose.runtime.State;

import io.belvinor.android.box.data.ProductData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.purchase.product.PurchaseProduct;

import com.ralrero.widgetbox.proto.PageInfo;
import com.ralrero.widgetbox.proto.ContentInfo;

public final class ProductOfferLambda implements Function1 {
    public final int mode;
    public final State productState;

    public ProductOfferLambda(final State productState, final int mode) {
        this.mode = mode;
        this.productState = productState;
    }

    public final Object invoke(final Object o) {
        switch (this.mode) {
            case 0: {
                final PageInfo.Builder analyticsTracker = (PageInfo.Builder)o;
                // A null product means nothing is set, and the builder keeps whatever id it
                // already had.
                final PurchaseProduct purchaseProduct2 = (PurchaseProduct)this.productState.getValue();
                if (purchaseProduct2 != null) {
                    final String productId = purchaseProduct2.getBackend().getProductId();
                    if (productId != null) {
                        analyticsTracker.setId(productId);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                final ContentInfo.Builder contentTracker = (ContentInfo.Builder)o;
                final PurchaseProduct purchaseProduct = (PurchaseProduct)this.productState.getValue();
                if (purchaseProduct != null) {
                    final ProductData data = purchaseProduct.getBackend();
                    if (data != null) {
                        // Example: an offer id of "" becomes null below and is skipped, while
                        // "abc" is written as the content id.
                        String googlePlayOfferId = data.getGooglePlayOfferId();
                        if (googlePlayOfferId != null) {
                            // an empty offer id is treated as no offer
                            if (googlePlayOfferId.length() <= 0) {
                                googlePlayOfferId = null;
                            }
                            if (googlePlayOfferId != null) {
                                contentTracker.setId(googlePlayOfferId);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
