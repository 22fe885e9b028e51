/*
 * Builds one of two log strings when invoked. The constructor's argument order sets kind, and kind
 * also decides whether payload holds a ZenteNixController or a Size.
 */
package app.island;

import android.util.Size;

import io.belvinor.android.box.widget.cooling.ElectricFanSysInfo2x2Widget;

import android.view.WindowManager;

import kotlin.jvm.functions.Function0;

public final class GravityLogSupplier implements Function0 {
    public final int kind;
    public final int gravityX;
    public final int gravityY;
    public final Object payload;

    public GravityLogSupplier(int i, int i2, ZenteNixController zenteNixController) {
        kind = 0;
        gravityX = i;
        gravityY = i2;
        payload = zenteNixController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                WindowManager.LayoutParams layoutParams = ((ZenteNixController) payload).layoutParams;
                // Appends the overlay's current x, or null when no layout params exist yet.
                Integer valueOf = layoutParams != null ? Integer.valueOf(layoutParams.x) : null;
                return androidx.appcompat.view.menu.OooO00o_2.OooOOo(this.gravityX, this.gravityY, "updateGravity x: ", " newX:", "  layoutParam?.x").append(valueOf).toString();
            default:
                // Example: a Size 1080 wide, with gravityX 20 and gravityY 40, gives "finallySize
                // 1080 20 40".
                return "finallySize " + ((Size) payload).getWidth() + " " + this.gravityX + " " + this.gravityY;
        }
    }

    public GravityLogSupplier(Size size, int i, int i2) {
        kind = 1;
        payload = size;
        gravityX = i;
        gravityY = i2;
    }
}
