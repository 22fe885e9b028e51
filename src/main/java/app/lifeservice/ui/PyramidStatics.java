/*
 * Keeps a process-wide MutableStateFlow that starts at null and is shared through the static
 * field. Class loading also passes a second null flow and ActionHandler kind 10 to
 * DeviceUtils.toFlow.
 */
package app.lifeservice.ui;

import app.birth.ui.ActionHandler;
import app.widget4.DeviceUtils;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class PyramidStatics {
   public static final MutableStateFlow pyramidRequestHolder = StateFlowKt.MutableStateFlow(null);

   static {
      DeviceUtils.toFlow(StateFlowKt.MutableStateFlow(null), new ActionHandler(10));
   }
}
