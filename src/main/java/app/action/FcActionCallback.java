/*
 * Receives action callbacks from the security component's FC interface for one MTOP call, holding
 * that call's context, builder, Mtop instance and response. onAction wraps each action, together
 * with this object, into an ActionTask and passes it to WidgetUtils.submitCallbackTask.
 */
package app.action;

import com.alibaba.wireless.security.open.middletier.fc.FCAction;
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback;

import java.util.HashMap;

import app.analytics.ActionState;
import app.analytics.WidgetUtils;
import app.mtop.context.MtopCallContext;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public final class FcActionCallback implements IFCActionCallback {
  /**
   * All four fields are set once in the constructor and exposed so that whatever holds this object
   * can read the call's state.
   */
  public final MtopCallContext context;
  public final MtopBuilder mtopBuilder;
  public final Mtop mtop;
  public final MtopResponse mtopResponse;

  public FcActionCallback(MtopCallContext mtopCallContext, MtopBuilder mtopBuilder,
      Mtop mtop, MtopResponse mtopResponse) {
    this.context = mtopCallContext;
    this.mtopBuilder = mtopBuilder;
    this.mtop = mtop;
    this.mtopResponse = mtopResponse;
  }

  @Override public final void onPreAction(final long id, boolean isLoad) {
    // Reading context.callback throws NullPointerException if context is null.
    MtopCallContext mtopCallContext = this.context;
    ActionState actionState = mtopCallContext.callback;
    // Remains of stripped logging; only the null checks are left.
    String.valueOf(id);
    actionState.getClass();
    mtopCallContext.callback.getClass();
  }

  @Override
  public final void onAction(final long id, final FCAction.FCMainAction fcMainAction,
      final long safeType, final HashMap hashMap) {
    // Nothing is handled inline; the task receives this callback plus every argument, giving it
    // the call's context, builder, Mtop and response.
    WidgetUtils.submitCallbackTask(
        new ActionTask(this, id, fcMainAction, safeType, hashMap));
  }
}
