/*
 * Builds the notification list screen as two nested composable lambdas that share one
 * NotificationListSpec. Any kind other than 0 wraps BoxTheme around a composableLambda of a kind-0
 * instance. Kind 0 remembers a ThunkAction for the spec and hands it to NotificationList. Both
 * branches follow the same skip-or-run shape: they check the changed flags before doing any work
 * and bracket the body with optional trace events.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.debug2.ThunkAction;
import theme.BoxThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class NotificationListContent implements Function2 {
    /**
     * 0 selects the inner themed content; every other value selects the outer wrapper.
     */
    public final int kind;
    public final NotificationListSpec spec;

    public NotificationListContent(NotificationListSpec notificationListSpec, int i) {
        this.kind = i;
        this.spec = notificationListSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        NotificationListSpec notificationListSpec = this.spec;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // A value of 2 in the low two bits means no parameter changed. When the composer
                // also allows skipping, the previous output is kept and the body does not run.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1092494690, intValue, -1, "io.belvinor.android.box.ui.zenteNix.ZenteNixNotificationListFragment.setupView.<anonymous>.<anonymous>.<anonymous> (ZenteNixNotificationListFragment.kt:16)");
                    }
                    // This group keeps the remembered callback in a stable slot. The callback is
                    // rebuilt only when the spec differs from the last pass or nothing has been
                    // stored yet, so NotificationList receives the same instance across
                    // recompositions.
                    composer.startReplaceableGroup(98663191);
                    boolean changed = composer.changed(notificationListSpec);
                    Object rememberedValue = composer.rememberedValue();
                    Object obj3 = Composer.Companion.getEmpty();
                    Object thunkAction = rememberedValue;
                    if (changed || thunkAction == obj3) {
                        thunkAction = new ThunkAction(notificationListSpec, 25);
                        composer.updateRememberedValue(thunkAction);
                    }
                    Function0 function0 = (Function0) thunkAction;
                    composer.endReplaceableGroup();
                    NotificationListUiKt.NotificationList(function0, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-336689298, intValue2, -1, "io.belvinor.android.box.ui.zenteNix.ZenteNixNotificationListFragment.setupView.<anonymous>.<anonymous> (ZenteNixNotificationListFragment.kt:15)");
                    }
                    // The key 1092494690 matches the trace key in the kind-0 branch, so the inner
                    // lambda is stored under the same identity each time this wrapper runs.
                    BoxThemeKt.BoxTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer2, 1092494690, true, new NotificationListContent(notificationListSpec, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
