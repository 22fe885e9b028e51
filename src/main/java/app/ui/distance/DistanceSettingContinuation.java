/*
 * Continuation for DistanceSettingActivity.renderWidgetPreviews$app: the array and list fields
 * keep values across suspension, and invokeSuspend stores the result and re-enters that method.
 */
package app.ui.distance;

import io.belvinor.android.box.ui.distance.DistanceSettingActivity;

public final class DistanceSettingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DistanceSettingActivity activity;
    public Object[] itemArray;
    public Object list;
    public Object[] objArray;
    public Object result;
    public int stateBits;
    public int stateBits2;

    public DistanceSettingContinuation(DistanceSettingActivity distanceSettingActivity, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.activity = distanceSettingActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit that flags a resume is set on stateBits2; stateBits is left unchanged.
        this.stateBits2 |= Integer.MIN_VALUE;
        return this.activity.renderWidgetPreviews$app(this);
    }
}
