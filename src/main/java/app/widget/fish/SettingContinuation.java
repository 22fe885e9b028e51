/*
 * Continuation for FishWorkSettingActivity.renderPreview: on resume it saves the delivered value
 * in result, sets the sign bit of label while keeping its lower bits, and calls renderPreview
 * again with itself.
 */
package app.widget.fish;

import io.belvinor.android.box.ui.fish.FishWorkSettingActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingContinuation extends ContinuationImpl {
    public final FishWorkSettingActivity activity;
    public Object result;
    public int label;

    public SettingContinuation(FishWorkSettingActivity fishWorkSettingActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = fishWorkSettingActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activity.renderPreview(this);
    }
}
