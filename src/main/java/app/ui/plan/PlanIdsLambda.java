/*
 * Callback that writes a comma-joined id list into an analytics builder: mode 0 sets the PageInfo
 * id, and any other mode sets the ContentInfo id.
 */
package app.ui.plan;

import java.util.List;

import app.shortcut.ShortcutActionHandler;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.ralrero.widgetbox.proto.PageInfo;
import com.ralrero.widgetbox.proto.ContentInfo;

public final class PlanIdsLambda implements Function1 {
    public final int mode;
    public final List ids;

    public PlanIdsLambda(final List ids, final int mode) {
        this.mode = mode;
        this.ids = ids;
    }

    public final Object invoke(final Object o) {
        switch (this.mode) {
            case 0: {
                ((PageInfo.Builder)o).setId(CollectionsKt.joinToString(this.ids, ",", "", "", -1, "...", (Function1) new ShortcutActionHandler(16)));
                return Unit.INSTANCE;
            }
            default: {
                ((ContentInfo.Builder)o).setId(CollectionsKt.joinToString(this.ids, ",", "", "", -1, "...", (Function1) new ShortcutActionHandler(15)));
                return Unit.INSTANCE;
            }
        }
    }
}
