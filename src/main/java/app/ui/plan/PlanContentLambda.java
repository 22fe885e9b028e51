/*
 * Composable body that forwards its captured arguments to one of two PayWallSheetKt composables,
 * chosen by the constructor used: the Function0 constructor sets mode 0 and the List constructor
 * sets mode 1. The generic fields hold different types in each mode, and invoke casts them back,
 * so a field's real type depends on mode. The second invoke argument is unboxed and discarded;
 * only the Composer is passed on.
 */
package app.ui.plan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.links.StoreChannel;
import app.purchase.product.PurchaseProduct;
import app.purchase.product.VipPeriod;

import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanContentLambda implements Function2 {
    /**
     * Fixed at 0 or 1 by the constructor; every value other than 1 takes the continue-button
     * branch.
     */
    public final int mode;
    public final Object model;
    public final Modifier modifier;
    public final Function content;
    public final Object onFirst;
    public final StoreChannel onSecond;
    public final Object onThird;
    /**
     * In mode 1 this is the product count given to PayWallProducts; in mode 0 it holds the flags
     * that go through updateChangedFlags instead.
     */
    public final int count;
    /**
     * In mode 1 these are the flags given to updateChangedFlags; in mode 0 they are passed
     * unchanged as ContinueButton's last argument.
     */
    public final int changedFlags;

    public PlanContentLambda(final Modifier modifier, final PurchaseProduct model, final Function0 content, final VipPeriod onFirst, final StoreChannel onSecond, final String onThird, final int count, final int changedFlags) {
        this.mode = 0;
        this.modifier = modifier;
        this.model = model;
        this.content = content;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.count = count;
        this.changedFlags = changedFlags;
    }

    public PlanContentLambda(final Modifier modifier, final List model, final int count, final Function1 content, final StoreChannel onSecond, final Function1 onFirst, final Function1 onThird, final int changedFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.model = model;
        this.count = count;
        this.content = content;
        this.onSecond = onSecond;
        this.onFirst = onFirst;
        this.onThird = onThird;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object o, Object o2) {
        // mode 1 renders the product list, mode 0 the continue button
        switch (this.mode) {
            case 1: {
                // These casts assume the List constructor, where content, onFirst and onThird are
                // all Function1.
                final List list = (List)this.model;
                final Function1 onContent = (Function1)this.content;
                final Function1 onFirst = (Function1)this.onFirst;
                final Function1 onThird = (Function1)this.onThird;
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                // The captured flags get their lowest bit set before updateChangedFlags, and the
                // last argument is always 0 in this branch.
                PayWallSheetKt.PayWallProducts(this.modifier, list, this.count, onContent, this.onSecond, onFirst, onThird, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), 0);
                return Unit.INSTANCE;
            }
            default: {
                final PurchaseProduct product = (PurchaseProduct)this.model;
                final Function0 onContinue = (Function0)this.content;
                final VipPeriod period = (VipPeriod)this.onFirst;
                final String text = (String)this.onThird;
                final Composer composer2 = (Composer)o;
                ((Number)o2).intValue();
                // The roles swap here: count feeds updateChangedFlags and changedFlags is the last
                // argument, matching how the mode 0 constructor stored them.
                PayWallSheetKt.ContinueButton(this.modifier, product, onContinue, period, this.onSecond, text, composer2, RecomposeScopeImplKt.updateChangedFlags(this.count | 0x1), this.changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
