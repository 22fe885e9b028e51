/*
 * Holds the resume state of the activity's suspending renderWidgets; on resumption it keeps the
 * result and calls that method again with itself.
 */
package app.countdown.widget;

import io.belvinor.android.box.ui.countdown.CountDownDayActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountDownDayContinuation extends ContinuationImpl {
	public Object[] listA;
	public Object[] listB;
	public int label;
	public Object owner;
	public Object state;
	public final CountDownDayActivity activity;
	public Object result;
	public int resultFlags;

	public CountDownDayContinuation(CountDownDayActivity activity, ContinuationImpl completion) {
		super(completion);
		this.activity = activity;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Kept so renderWidgets can read the value it was resumed with.
		this.result = result;
		// The sign bit marks this call as a resumption before re-entering the suspend method.
		this.resultFlags |= 0x80000000;
		return activity.renderWidgets(activity, this);
	}
}
