/*
 * Lists the bottom tab icons as (unselected, selected) drawable pairs, in the order main, explore,
 * mine. The list is typed as Object, so callers must cast it to a list of Pair before use.
 */
package app.home;

import com.bradalor.birth.R;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public abstract class TabIcons {
    public static final Object tabIconPairs = CollectionsKt.listOf(new Pair(Integer.valueOf((int) R.drawable.ic_tab_main_unselected), Integer.valueOf((int) R.drawable.ic_tab_main_selected)), new Pair(Integer.valueOf((int) R.drawable.ic_tab_explore_unselected), Integer.valueOf((int) R.drawable.ic_tab_explore_selected)), new Pair(Integer.valueOf((int) R.drawable.ic_tab_mine_unselected), Integer.valueOf((int) R.drawable.ic_tab_mine_selected)));
}
