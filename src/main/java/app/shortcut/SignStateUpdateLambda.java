package app.shortcut;

import app.navigation.CommonUtils;
import app.widget.dao.ShortcutToolDaoImpl;
import app.widget.dao.WidgetSlotDao;
import app.widget.data.ShortcutToolDbData;

import o0o0O0O0.Oooo000_2;

import o0o0O0OO.o00oO0O_2;

import o0o00OoO.OooO0o0_2;

import o0o00OO0.OooOOOo_2;

import o0o00o00.OooO_2;

/**
 * Copies the stored selectedStyle of the widget named by widgetIdState into styleState. invoke
 * runs a fresh copy made by create.
 */
public final class SignStateUpdateLambda extends OooO_2
    implements o0o00oOO.OooO0o0_2 {
  public final WidgetViewModel viewModel;
  public SignStateUpdateLambda(WidgetViewModel widgetViewModel, OooO0o0_2 continuation) {
    super(2, continuation);
    this.viewModel = widgetViewModel;
  }
  @Override public final OooO0o0_2 create(Object value, OooO0o0_2 completion) {
    return new SignStateUpdateLambda(this.viewModel, completion);
  }
  @Override
  public final Object invoke(Object parent, Object parent2) {
    SignStateUpdateLambda lambda = (SignStateUpdateLambda) ((SignStateUpdateLambda) create((Oooo000_2) parent, (OooO0o0_2) parent2));
    OooOOOo_2 unitValue = OooOOOo_2.OooO00o;
    lambda.invokeSuspend(unitValue);
    return unitValue;
  }
  @Override public final Object invokeSuspend(Object result) {
    app.errors.OooO0O0_2.Oooo0oo(result);
    WidgetViewModel viewModel = this.viewModel;
    WidgetSlotDao widgetSlotDao = viewModel.widgetDao;
    // widgetIdState must hold a non-null Number, because a null value throws on the intValue call
    // below.
    Number widgetIdData = (Number) viewModel.widgetIdState.getValue();
    ShortcutToolDbData data = ((ShortcutToolDaoImpl) widgetSlotDao).getById(widgetIdData.intValue());
    // When no row is stored for this id, styleState is left unchanged.
    if (data != null) {
      int styleData = data.selectedStyle;
      o00oO0O_2 mutableStateFlow = viewModel.styleState;
      // Retry until the stored style is replaced without a concurrent change in between
      while (true) {
        Object oldValue = mutableStateFlow.getValue();
        Number updateData = (Number) oldValue;
        // Each pass re-reads the current value, and the loop exits only when matchesValue returns
        // true.
        if (CommonUtils.matchesValue(updateData, styleData, mutableStateFlow, oldValue)) {
          return OooOOOo_2.OooO00o;
        }
      }
    }
    return OooOOOo_2.OooO00o;
  }
}
