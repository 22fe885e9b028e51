/*
 * A lazy supplier bound to a MusicWidgetController. It yields either the AppWidgetManager for the
 * controller's context or a text built from the prefix "ratio=" and the controller's image scale.
 */
package app.widget.music;

import android.appwidget.AppWidgetManager;

import kotlin.jvm.functions.Function0;

public final class WidgetManagerSupplier implements Function0 {
    public final int kind;
    public final MusicWidgetController this$0;

    public WidgetManagerSupplier(MusicWidgetController controller, int kind) {
        this.kind = kind;
        this.this$0 = controller;
    }

    @Override
    public final Object invoke() {
        // kind 0 yields the widget manager, any other kind the ratio text
        switch (this.kind) {
            case 0:
                // The context is read from the controller on each invoke rather than captured at
                // construction.
                return AppWidgetManager.getInstance(this.this$0.getContext());
            case 1:
                return androidx.appcompat.view.menu.OooO00o_2.concat("ratio=", this.this$0.getImageScale$app());
            // Kinds other than 0 and 1, for example 5, build the same ratio text as kind 1.
            default:
                return androidx.appcompat.view.menu.OooO00o_2.concat("ratio=", this.this$0.getImageScale$app());
        }
    }
}
