/*
 * Decodes a sampled bitmap for a BasePhotoWidget inside a coroutine. create binds the captured
 * string text and widget to a new completion, invoke runs create and then invokeSuspend with Unit,
 * and invokeSuspend reads the widget's bitmap ratio and passes it with text to ImageUtils. There
 * is no suspension point, so a single invokeSuspend call gives the final value.
 */
package app.widget.photo;

import io.belvinor.android.box.widget.photo.BasePhotoWidget;

import app.widget4.ImageUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The arity 2 passed to super matches the two Function2 arguments, scope and completion.
 */
public final class BasePhotoRatioContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String text;
   public final BasePhotoWidget widget;

   public BasePhotoRatioContinuation(String text, BasePhotoWidget widget, Continuation completion) {
      super(2, completion);
      this.text = text;
      this.widget = widget;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new BasePhotoRatioContinuation(text, widget, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((BasePhotoRatioContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      // A failed resume value is rethrown here, before any decoding starts.
      ResultKt.throwOnFailure(value);
      float width = widget.getBitmapRatio();
      // Whatever decodeSampledBitmapOrNull returns, null included, becomes the coroutine result
      // unchanged.
      return ImageUtils.INSTANCE.decodeSampledBitmapOrNull(text, width);
   }
}
