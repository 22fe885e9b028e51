/*
 * Adapts one of two GenshinWidget static handlers to a single-argument Kotlin function. The
 * handler is picked by the kind fixed at construction, and each call passes along the same widget,
 * GenshinWidgetDbData and AppDb.
 */
package app.allaria;

import io.belvinor.android.box.data.GenshinAllaRia;
import io.belvinor.android.box.db.AppDb;
import io.belvinor.android.box.widget.genshin.GenshinWidget;

import app.widget.data.GenshinWidgetDbData;

import kotlin.jvm.functions.Function1;

public final class GenshinWidgetCallback implements Function1 {
    public final int kind;
    public final GenshinWidget widget;
    public final GenshinWidgetDbData helper;
    public final AppDb db;

    public GenshinWidgetCallback(GenshinWidget genshinWidget, GenshinWidgetDbData genshinWidgetDbData, AppDb appDb, int i) {
        this.kind = i;
        this.widget = genshinWidget;
        this.helper = genshinWidgetDbData;
        this.db = appDb;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 goes to the GenshinAllaRia handler; any other kind, such as 1 or -1, goes to the
        // tip handler.
        switch (this.kind) {
            case 0:
                AppDb db = this.db;
                // obj must be a GenshinAllaRia here, or the cast throws ClassCastException.
                GenshinAllaRia allaRia = (GenshinAllaRia) obj;
                return GenshinWidget.onRequestAllaRiaLambda(this.widget, this.helper, db, allaRia);
            default:
                AppDb db2 = this.db;
                // A non-String argument throws ClassCastException here, and a null argument is
                // passed on as a null tip.
                String tip = (String) obj;
                return GenshinWidget.onRequestTipLambda(this.widget, this.helper, db2, tip);
        }
    }
}
