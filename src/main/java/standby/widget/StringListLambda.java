/*
 * One suspend-lambda class with two steps chosen by kind: kind 0 returns the CountDownWidgetUiData
 * argument unchanged and ignores the Date, and kind 1 turns PhotoWidgetData into one image path.
 * Each invoke makes a fresh instance holding its input in value.
 */
package standby.widget;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.random.Random;
import app.widget.data.PhotoWidgetData;

public final class StringListLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Object value;
  // 0 passes the countdown data through, 1 picks a photo path.
  public final int kind;

  public StringListLambda(int arity, int kind, Continuation continuation) {
    super(arity, continuation);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    switch (kind) {
      case 0: {
        Date date = (Date) p1;
        CountDownWidgetUiData uiData = (CountDownWidgetUiData) p2;
        Continuation continuation = (Continuation) p3;
        StringListLambda stringListLambda = new StringListLambda(3, 0, continuation);
        stringListLambda.value = uiData;
        AppUtils.throwOnFailure(Unit.INSTANCE);
        // Kind 0 answers straight from invoke without running invokeSuspend, so the date never
        // affects the result.
        return (CountDownWidgetUiData) stringListLambda.value;
      }

      default: {
        PhotoWidgetData photoWidgetData = (PhotoWidgetData) p1;
        Unit unit = (Unit) p2;
        Continuation continuation = (Continuation) p3;
        StringListLambda stringListLambda = new StringListLambda(3, 1, continuation);
        stringListLambda.value = photoWidgetData;
        return stringListLambda.invokeSuspend(Unit.INSTANCE);
      }
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch (kind) {
      case 0: {
        AppUtils.throwOnFailure(obj);
        return (CountDownWidgetUiData)value;
      }

      default: {
        AppUtils.throwOnFailure(obj);
        PhotoWidgetData photoWidgetData = (PhotoWidgetData)value;
        String firstPath = null;
        // A null data object or a null path list both fall through to the empty string; an empty
        // non-null list makes Kotlin's first throw NoSuchElementException.
        List<String> list = photoWidgetData == null ? null : photoWidgetData.getImagePaths();
        if (!(list == null)) {
          Random generator = Random.Default;
          firstPath = CollectionsKt.first(list);
        }
        // The first path is always the one chosen, e.g. paths ["a.jpg", "b.jpg"] give "a.jpg"; a
        // null first element also yields "".
        if (firstPath == null) {
          return "";
        }
        return firstPath;
      }
    }
  }
}
