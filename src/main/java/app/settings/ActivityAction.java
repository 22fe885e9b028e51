/*
 * Runs one of two actions for an AboutActivity when invoked as a no-argument function. Kind 0
 * closes the activity. Any other kind opens FragHubActivity with the widget-add tutorial fragment
 * class in its extras. Both paths return Unit.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;

import app.widget4.AppUtils;
import app.bundle.CoreUtilsKt;
import io.belvinor.android.box.base.FragHubActivity;
import io.belvinor.android.box.setting.AboutActivity;
import ui.tutorial.WidgetAddTutorialFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
    public final int kind;
    public final AboutActivity activity;

    public ActivityAction(AboutActivity aboutActivity, int i) {
        this.kind = i;
        this.activity = aboutActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            default:
                // The activity serves as the Context for building the intent and for launching it.
                // The "fragment_hub" extra carries a Class object, not an instance. The flag
                // helper runs before startActivity so the intent is final when it launches.
                Context context = this.activity;
                Intent intent = new Intent(context, FragHubActivity.class);
                intent.putExtras(androidx.core.os.BundleKt.bundleOf(new Pair("fragment_hub", WidgetAddTutorialFragment.class)));
                AppUtils.addNewTaskFlagIfNeeded(context, intent);
                context.startActivity(intent);
                break;
        }
        return Unit.INSTANCE;
    }
}
