/*
 * Continuation for the suspending renderPreviews method of BirthSettingActivity. Resuming it
 * re-enters that method and passes this object as the continuation.
 */
package app.birth.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.belvinor.android.box.ui.birth.BirthSettingActivity;

public final class BirthSettingContinuation extends ContinuationImpl {
   public Object[] array;
   public Object[] source;
   public Object element;
   public Object[] results;
   public Object[] pending;
   public int index;
   public int length;
   public Object result;
   public int label;
   public final BirthSettingActivity activity;

   public BirthSettingContinuation(BirthSettingActivity activity, ContinuationImpl completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entry, following the Kotlin coroutine convention that
      // marks the call as a resumption. The result stored just above is the value renderPreviews
      // receives.
      this.label |= Integer.MIN_VALUE;
      return this.activity.renderPreviews(this);
   }
}
