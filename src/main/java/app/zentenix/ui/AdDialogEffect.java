/*
 * Coroutine body, run as a Compose effect, that logs one analytics dialog view per state change of
 * the ad flow. adState holds the last state already handled and loadingState the current one. A
 * change into IdleState logs the watch-ad dialog, and a change into Loading logs the loading
 * dialog. invoke builds a fresh copy through create and runs it straight through.
 */
package app.zentenix.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import io.belvinor.android.box.data.ExploreItemData;

import app.analytics.WidgetUtils;
import app.enums.AnalyticsEvents;
import app.errors.AppUtils;
import app.track.WidgetInfoProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AdDialogEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context $context;
   public final ExploreItemData $item;
   public final WidgetInfoProvider $analytics;
   public final MutableState $adState$delegate;
   public final State $loadingState$delegate;

   public AdDialogEffect(Context context, ExploreItemData item, WidgetInfoProvider analytics, MutableState adState, State loadingState, Continuation completion) {
      super(2, completion);
      this.$context = context;
      this.$item = item;
      this.$analytics = analytics;
      this.$adState$delegate = adState;
      this.$loadingState$delegate = loadingState;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new AdDialogEffect(this.$context, this.$item, this.$analytics, this.$adState$delegate, this.$loadingState$delegate, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      AdDialogEffect effect = (AdDialogEffect) create((CoroutineScope) p1, (Continuation) p2);
      effect.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   // Tracks the ad dialog being shown when the state changes, then remembers the new state.
   @Override
   public final Object invokeSuspend(Object $$result) {
      AppUtils.throwOnFailure($$result);
      String eventName = null;
      // If both checks fail, for example both states are already Loading, nothing is logged and
      // the same state is copied back.
      if (!($adState$delegate.getValue() instanceof IdleState) && $loadingState$delegate.getValue() instanceof IdleState) {
         eventName = "free_feature_watch_ad_dialog";
      } else if (!($adState$delegate.getValue() instanceof Loading) && $loadingState$delegate.getValue() instanceof Loading) {
         eventName = "free_feature_watch_ad_loading_dialog";
      }

      if (eventName != null) {
         // With no tracking provider for this context the event is dropped, but adState is still
         // updated below, so the change is not retried.
         WidgetInfoProvider tracking = WidgetUtils.getTrackingActivity($context);
         if (tracking != null) {
            // Widget type comes from the item, and style and size come from the captured analytics
            // provider.
            AnalyticsEvents.trackDialogView(172, "", "", null, eventName, $item.getWidgetType(), (String) null, $analytics.getStyle2(), null, $analytics.getSize2(), tracking);
         }
      }

      // Storing the current state makes the next run compare against it, so each change is logged
      // once.
      $adState$delegate.setValue($loadingState$delegate.getValue());
      return Unit.INSTANCE;
   }
}
