/*
 * Resumption object for the activity's suspending buildWidgetPreviews, carrying the activity and
 * the latest result between suspensions.
 */
package app.shortcut;

import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShortcutToolSettingContinuation extends ContinuationImpl {

    public Object result;
    public Object[] L$1;
    public Object L$0;
    public Object[] L$2;
    public int I$0;
    public int label;
    public final ShortcutToolSettingActivity activity;

    public ShortcutToolSettingContinuation(ShortcutToolSettingActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label before re-entering buildWidgetPreviews follows the Kotlin
        // coroutine convention for marking this object as resuming, so the call continues with it
        // rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return ShortcutToolSettingActivity.buildWidgetPreviews(activity, this);
    }
}
