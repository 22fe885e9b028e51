package app.lifeservice.ui;

import app.birth.ui.ActionHandler;
import app.widget4.DeviceUtils;
import flow.StateFactory;
import flow.StateHolder;

public abstract class PyramidStatics {
   public static final StateHolder pyramidRequestHolder = StateFactory.create(null);

   static {
      // This static block runs once when the class loads. The state it creates is separate from
      // pyramidRequestHolder.
      DeviceUtils.toFlow(StateFactory.create(null), new ActionHandler(10));
   }
}
