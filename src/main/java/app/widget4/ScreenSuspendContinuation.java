package app.widget4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of engine.setBitmapAsWallpaper across suspension. Keeping engine lets a resume call back
 * into the same instance.
 */
public final class ScreenSuspendContinuation extends ContinuationImpl {
   public Object result;
   public Object state;
   public int suspendLabel;
   public final GlideImageEngine engine;

   public ScreenSuspendContinuation(GlideImageEngine engine, ContinuationImpl completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the continuation as resumed before re-entering the suspend function
      this.suspendLabel |= Integer.MIN_VALUE;
      return this.engine.setBitmapAsWallpaper(null, null, null, null, this);
   }
}
