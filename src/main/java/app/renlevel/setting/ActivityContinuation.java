/*
 * Holds the suspended state for the activity's renderWidgetPreview. On resume it stores the
 * delivered result, flags label and re-enters renderWidgetPreview with itself.
 */
package app.renlevel.setting;

import io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public ActivityContinuation(RenleVelSettingActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the top bit and keeps the lower bits, so label 2
        // becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.activity.renderWidgetPreview(this);
    }

    public int label;
    public final RenleVelSettingActivity activity;
    
    public Object result;
}
