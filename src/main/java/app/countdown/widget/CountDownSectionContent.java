/*
 * Stands in for one of two composables, chosen by which constructor built it. Variant 0 keeps the
 * arguments for CountDownEventKt.eventList; variant 1 keeps those for VerticalVipPlanItem. Both
 * share the same untyped fields, and invoke casts them back according to variant. The fields
 * therefore hold different kinds of value in each variant.
 */
package app.countdown.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.plan.VerticalVipPlans;

import java.util.List;

public final class CountDownSectionContent implements kotlin.jvm.functions.Function2 {
    // 0: event list, 1: plan item
    public final int variant;
    public final Object onClick;
    public final Object onLongClick;
    public final boolean enabled;
    public final int otherChangedFlags;
    public final Object content;
    public final Object secondaryValue;
    public final Modifier modifier;
    public final Object primaryValue;

    /**
     * In variant 0 the fields hold what their names say: two lists, a content slot and two click
     * functions.
     */
    public CountDownSectionContent(Modifier modifier, List list, boolean z, List list2, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onLongClick, int i) {
        this.variant = 0;
        this.modifier = modifier;
        this.primaryValue = list;
        this.enabled = z;
        this.secondaryValue = list2;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.otherChangedFlags = i;
    }

    /**
     * In variant 1 every Object field holds a String, including onClick, onLongClick and content,
     * so the names do not describe the values there.
     */
    public CountDownSectionContent(Modifier modifier, String str, String str2, String str3, String onClick, String longClick, boolean z, int i) {
        this.variant = 1;
        this.modifier = modifier;
        this.primaryValue = str;
        this.secondaryValue = str2;
        this.content = str3;
        this.onClick = onClick;
        this.onLongClick = longClick;
        this.enabled = z;
        this.otherChangedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 falls to the default branch and is treated as a plan item. Only
        // the two constructors set variant, so it is always 0 or 1.
        switch (this.variant) {
            case 0:
                List list = (List) this.primaryValue;
                List list2 = (List) this.secondaryValue;
                kotlin.jvm.functions.Function2 contentSlot = (kotlin.jvm.functions.Function2) this.content;
                kotlin.jvm.functions.Function1 clickAction = (kotlin.jvm.functions.Function1) this.onClick;
                kotlin.jvm.functions.Function1 longClickAction = (kotlin.jvm.functions.Function1) this.onLongClick;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.otherChangedFlags | 1);
                CountDownEventKt.eventList(this.modifier, list, this.enabled, list2, contentSlot, clickAction, longClickAction, composer, changed);
                return kotlin.Unit.INSTANCE;
            default:
                String str = (String) this.primaryValue;
                String str2 = (String) this.secondaryValue;
                String str3 = (String) this.content;
                String str4 = (String) this.onClick;
                String str5 = (String) this.onLongClick;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.otherChangedFlags | 1);
                // The five strings go out in the order the second constructor received them:
                // primaryValue, secondaryValue, content, onClick, onLongClick.
                app.ui.plan.VerticalVipPlansKt.VerticalVipPlanItem(this.modifier, str, str2, str3, str4, str5, this.enabled, composer2, changed2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
