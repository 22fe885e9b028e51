/*
 * Compose restart lambda that captures every argument of SignSettingKt.SignWidgetSetting and calls
 * it again with the same values when invoked with a Composer. The fields only hold these
 * arguments. invoke forwards them in their stored order, adds the composer and the adjusted change
 * masks, and returns Unit.
 */
package app.sign.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.belvinor.android.box.data.ExploreItemData;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExploreListContent implements Function2 {
  public final Modifier modifier;
  public final ExploreItemData data;
  public final boolean expanded;
  public final String title;
  public final int count;
  public final int size;
  public final int position;
  public final PagerState pagerState;
  public final Function1 onSelect;
  public final int selectedIndex;
  public final Function1 onDelete;
  public final List options;
  public final boolean isPaid;
  public final boolean isDisabled;
  public final Function0 onEdit;
  public final Function0 onAdd;
  public final Function0 onRemove;
  public final Function1 onPrevious;
  public final Function1 onNext;
  public final int changed;
  public final int changed1;
  /**
   * Fields are filled by position, not by parameter name: isDisabled goes to expanded,
   * selectedIndex to title, list to selectedIndex, i4 to isPaid and i5 to isDisabled. The two
   * trailing ints are the change masks.
   */
  public ExploreListContent(Modifier modifier, ExploreItemData data, boolean isDisabled, String selectedIndex, int i, int i2, int i3, PagerState pagerState, Function1 Function1, int list, Function1 Function12, List list2, boolean i4, boolean i5, Function0 Function0, Function0 Function02, Function0 Function03, Function1 Function13, Function1 Function14, int compose, int compose2) {
    super();
    this.modifier = modifier;
    this.data = data;
    this.expanded = isDisabled;
    this.title = selectedIndex;
    this.count = i;
    this.size = i2;
    this.position = i3;
    this.pagerState = pagerState;
    this.onSelect = Function1;
    this.selectedIndex = list;
    this.onDelete = Function12;
    this.options = list2;
    this.isPaid = i4;
    this.isDisabled = i5;
    this.onEdit = Function0;
    this.onAdd = Function02;
    this.onRemove = Function03;
    this.onPrevious = Function13;
    this.onNext = Function14;
    this.changed = compose;
    this.changed1 = compose2;
  }
  @Override
  public final Object invoke(Object composer, Object composer2) {
        Composer composer3 = (Composer)composer;
          // The second invoke argument is ignored. The first change mask gets its lowest bit set
          // before updateChangedFlags, the second goes through updateChangedFlags as stored, and 0
          // is passed as the final argument.
          SignSettingKt.SignWidgetSetting(this.modifier, this.data, this.expanded, this.title, this.count, this.size, this.position, this.pagerState, this.onSelect, this.selectedIndex, this.onDelete, this.options, this.isPaid, this.isDisabled, this.onEdit, this.onAdd, this.onRemove, this.onPrevious, this.onNext, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), 0);
          return Unit.INSTANCE;
    }
}
