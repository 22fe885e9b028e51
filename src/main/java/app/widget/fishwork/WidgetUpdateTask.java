/*
 * Callbacks bound to a FishWidgetController. Kind 0 returns the result of prefixed applied to the
 * controller's startTime and the text "updateMusicPosition ". Any other kind returns the
 * AppWidgetManager for the controller's context.
 */
package app.widget.fishwork;

import android.appwidget.AppWidgetManager;

import androidx.appcompat.view.menu.OooO00o_2;

import kotlin.jvm.functions.Function0;

public final class WidgetUpdateTask implements Function0 {
    public final int kind;
    public final FishWidgetController owner;

    public WidgetUpdateTask(FishWidgetController fishWidgetController, int i) {
        this.kind = i;
        this.owner = fishWidgetController;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FishWidgetController fishWidgetController = this.owner;
                return OooO00o_2.prefixed(fishWidgetController.startTime, "updateMusicPosition ");
            default:
                return AppWidgetManager.getInstance(this.owner.getContext());
        }
    }
}
