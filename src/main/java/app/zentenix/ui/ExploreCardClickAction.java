/*
 * Click handler for an explore card, run as a no-argument Kotlin function. Unless the card is
 * hidden, it reports a card_click event through the tracking activity found from the context. It
 * then writes the selection into the shared Compose int state.
 */
package app.zentenix.ui;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;

import io.belvinor.android.box.data.ExploreItemData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.track.WidgetInfoProvider;

import app.analytics.WidgetUtils;

public final class ExploreCardClickAction implements Function0 {
    public final boolean $hidden;
    public final Context $context;
    public final int $index;
    public final ExploreItemData $data;
    public final MutableIntState $selectedIndex;

     public ExploreCardClickAction(boolean $hidden, Context $context, int $index, ExploreItemData $data, MutableIntState $selectedIndex) {
          this.$hidden = $hidden;
          this.$context = $context;
          this.$index = $index;
          this.$data = $data;
          this.$selectedIndex = $selectedIndex;
     }

     @Override
     public final Object invoke() {
          boolean hidden = this.$hidden;
          if (!hidden) {
               // Tracking is skipped when no tracking activity is found, but the selection below
               // is still written.
               WidgetInfoProvider handler = WidgetUtils.getTrackingActivity(this.$context);
               if (handler != null) {
                    WidgetUtils.trackEventWithPage("card_click", handler, new Callback3(4, this.$data));
               }
          }
          // A hidden card clears the selection to -1, while a visible card at index 3 stores 3.
          int index = hidden ? -1 : this.$index;
          this.$selectedIndex.setIntValue(index);
          return Unit.INSTANCE;
     }
}
