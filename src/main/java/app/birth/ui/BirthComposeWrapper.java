/*
 * Captures the arguments of one of four setting composables so Compose can call it again when its
 * scope is recomposed. The constructor stores eight values untyped, and invoke casts them
 * according to the selector. The casts hold only if the wrapper was built with the types its
 * selector expects; otherwise a ClassCastException is thrown. Each call passes the stored flags
 * with 1 ORed in, run through updateChangedFlags, rather than the incoming changed value.
 */
package app.birth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.MBTISettingHandler;
import app.analytics.WidgetUtils;
import explore.widget.FishWidgetViewModel;
import app.shortcut.ShortcutToolKt;
import app.widget.store.WidgetViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

public final class BirthComposeWrapper implements Function2 {
   public final Object first;
   public final Object second;
   public final String title;
   public final String subtitle;
   public final String text;
   public final Object items;
   /**
    * Change mask from the first call, reused on every replay.
    */
   public final int flags;
   /**
    * The values 0, 1 and 2 pick a setting page, and any other value picks TwoWaySelector.
    */
   public final int selector;

   public BirthComposeWrapper(Object first, Object second, String title, String subtitle, String text, Object items, int flags, int selector) {
      this.selector = selector;
      this.first = first;
      this.second = second;
      this.title = title;
      this.subtitle = subtitle;
      this.text = text;
      this.items = items;
      this.flags = flags;
   }

   // The selector picks which setting composable is recomposed with the captured arguments.
   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.selector) {
      case 0:
         BirthContentKt.BirthContent((app.coroutine.WidgetViewModel)this.first, (WidgetViewModel)this.second, this.title, this.subtitle, this.text, (List)this.items, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         break;
      case 1:
         ShortcutToolKt.ShortcutToolSettingPage((app.shortcut.WidgetViewModel)this.first, (WidgetViewModel)this.second, this.title, this.subtitle, this.text, (List)this.items, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         break;
      case 2:
         WidgetUtils.FishWorkSettingPage((FishWidgetViewModel)this.first, (WidgetViewModel)this.second, this.title, this.subtitle, this.text, (List)this.items, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         break;
      // In this branch first is the receiver, second is a Modifier and items is a Function1 rather
      // than a List.
      default:
         ((MBTISettingHandler)this.first).TwoWaySelector((Modifier)this.second, this.title, this.subtitle, this.text, (Function1)this.items, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
      }

      return Unit.INSTANCE;
   }
}
