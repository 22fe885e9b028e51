/*
 * Lazily formats a log line about an AppState using its toString, with one of two prefixes picked
 * by kind.
 */
package app.music.notification;

import app.history.AppState;

import kotlin.jvm.functions.Function0;

public final class ProductDetailsSupplier implements Function0 {
    public final int kind;
    public final AppState product;

    public ProductDetailsSupplier(AppState appState, int i) {
        this.kind = i;
        this.product = appState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 uses the product-details prefix. Any other kind uses the "ProbeService"
                // form with a trailing space.
                return "商品详情->" + this.product;
            default:
                return "ProbeService " + this.product + " ";
        }
    }
}
