package app.ui.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import io.belvinor.android.box.data.ExploreItemData;

/**
 * Restart lambda for widgetPreview. It holds the preview's arguments so recomposition can repeat
 * the call unchanged. Alpha is passed on as given, with no clamping here.
 */
public final class ExploreItemLambda implements Function2 {
    public final Modifier modifier;
    public final ExploreItemData item;
    public final float alpha;
    public final Function0 content;
    public final int changed;
    public ExploreItemLambda(Modifier modifier, ExploreItemData exploreItemData, float f, Function0 function0, int i) {
        this.modifier = modifier;
        this.item = exploreItemData;
        this.alpha = f;
        this.content = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Or-ing in 1 forces the call to re-execute.
        PurchaseWidgetScreenKt.widgetPreview(this.modifier, this.item, this.alpha, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
