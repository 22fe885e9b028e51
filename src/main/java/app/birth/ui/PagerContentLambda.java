/*
 * Replays BirthComposables.PagerSection with the fourteen values captured from its first call
 * whenever Compose restarts that scope. The composer argument is passed through, but the changed
 * argument is ignored in favour of the two stored masks.
 */
package app.birth.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.widget.store.WidgetViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.belvinor.android.box.data.ExploreItemData;
import kotlin.Unit;

import java.util.List;

public final class PagerContentLambda implements Function2 {
   public final WidgetViewModel pagerHost;
   public final String pagerTitle;
   public final PagerState pagerState;
   public final String pagerSubtitle;
   public final String pagerText;
   public final List pagerItems;
   public final int pagerFlags;
   public final boolean pagerEnabled;
   public final boolean pagerVisible;
   public final boolean pagerSelected;
   public final Function1 pagerOnClick;
   public final ExploreItemData pagerData;
   public final Function1 pagerOnSwipe;
   public final Function1 pagerOnLoad;
   /**
    * Compose spreads change bits over several ints once a composable has more parameters than one
    * int can hold, which is ten. PagerSection has fourteen parameters, so it takes two masks.
    */
   public final int pagerChangedFlags;
   /**
    * Second mask, covering the parameters after the tenth.
    */
   public final int pagerChangedFlags1;

   /**
    * Stores the arguments in the order PagerSection takes them.
    */
   public PagerContentLambda(WidgetViewModel host, String title, PagerState state, String subtitle, String text, List items, int flags, boolean enabled, boolean visible, boolean selected, Function1 onClick, ExploreItemData data, Function1 onSwipe, Function1 onLoad, int changedFlags, int changedFlags1) {
      this.pagerHost = host;
      this.pagerTitle = title;
      this.pagerState = state;
      this.pagerSubtitle = subtitle;
      this.pagerText = text;
      this.pagerItems = items;
      this.pagerFlags = flags;
      this.pagerEnabled = enabled;
      this.pagerVisible = visible;
      this.pagerSelected = selected;
      this.pagerOnClick = onClick;
      this.pagerData = data;
      this.pagerOnSwipe = onSwipe;
      this.pagerOnLoad = onLoad;
      this.pagerChangedFlags = changedFlags;
      this.pagerChangedFlags1 = changedFlags1;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only the first mask gets 1 ORed in, because the force bit lives in the first int. The
      // second mask only goes through updateChangedFlags.
      BirthComposables.PagerSection(this.pagerHost, this.pagerTitle, this.pagerState, this.pagerSubtitle, this.pagerText, this.pagerItems, this.pagerFlags, this.pagerEnabled, this.pagerVisible, this.pagerSelected, this.pagerOnClick, this.pagerData, this.pagerOnSwipe, this.pagerOnLoad, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.pagerChangedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.pagerChangedFlags1));
      return Unit.INSTANCE;
   }
}
