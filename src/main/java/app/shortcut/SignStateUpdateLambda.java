/*
 * Coroutine body that loads the stored shortcut tool record for the view model's current widget id
 * and copies that record's selected style into the view model's style state flow. invoke builds a
 * fresh instance through create and runs invokeSuspend once with Unit. It then returns Unit,
 * whatever that run yields.
 */
package app.shortcut;

import app.navigation.CommonUtils;
import app.widget.dao.ShortcutToolDaoImpl;
import app.widget.dao.WidgetSlotDao;
import app.widget.data.ShortcutToolDbData;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SignStateUpdateLambda extends SuspendLambda
    implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final WidgetViewModel viewModel;
  public SignStateUpdateLambda(WidgetViewModel widgetViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = widgetViewModel;
  }
  @Override public final Continuation create(Object value, Continuation completion) {
    return new SignStateUpdateLambda(this.viewModel, completion);
  }
  @Override
  public final Object invoke(Object parent, Object parent2) {
    SignStateUpdateLambda lambda = (SignStateUpdateLambda) ((SignStateUpdateLambda) create((CoroutineScope) parent, (Continuation) parent2));
    Unit unitValue = Unit.INSTANCE;
    lambda.invokeSuspend(unitValue);
    return unitValue;
  }
  @Override public final Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    WidgetViewModel viewModel = this.viewModel;
    WidgetSlotDao widgetSlotDao = viewModel.widgetDao;
    // The widget id state must hold a Number, and its int value is the key given to getById. The
    // DAO is cast to ShortcutToolDaoImpl, so any other WidgetSlotDao implementation fails here
    // with a ClassCastException.
    Number widgetIdData = (Number) viewModel.widgetIdState.getValue();
    ShortcutToolDbData data = ((ShortcutToolDaoImpl) widgetSlotDao).getById(widgetIdData.intValue());
    // When no record matches the id, the style state is left untouched and Unit is returned.
    if (data != null) {
      int styleData = data.getSelectedStyle();
      MutableStateFlow mutableStateFlow = viewModel.styleState;
      // Retry until the stored style is replaced without a concurrent change in between
      while (true) {
        Object oldValue = mutableStateFlow.getValue();
        Number updateData = (Number) oldValue;
        // Each pass rereads the current value, and the loop exits only when matchesValue reports
        // true for that old value and the stored style.
        if (CommonUtils.matchesValue(updateData, styleData, mutableStateFlow, oldValue)) {
          return Unit.INSTANCE;
        }
      }
    }
    return Unit.INSTANCE;
  }
}
