package app.home;

import com.bradalor.birth.R;

import app.collections.CollectionUtils3;
import app.lang.Pair2;

public abstract class TabIcons {
    /**
     * Pairs of unselected then selected drawables in tab order: main, explore, mine. The order
     * must match the tab positions.
     */
    public static final Object tabIconPairs = CollectionUtils3.listOf(new Pair2(Integer.valueOf((int) R.drawable.ic_tab_main_unselected), Integer.valueOf((int) R.drawable.ic_tab_main_selected)), new Pair2(Integer.valueOf((int) R.drawable.ic_tab_explore_unselected), Integer.valueOf((int) R.drawable.ic_tab_explore_selected)), new Pair2(Integer.valueOf((int) R.drawable.ic_tab_mine_unselected), Integer.valueOf((int) R.drawable.ic_tab_mine_selected)));
}
