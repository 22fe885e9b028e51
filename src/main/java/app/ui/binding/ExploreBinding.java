/*
 * Holds the views of an explore screen whose root is a FrameLayout: an ExploreHeaderView, a
 * FragmentContainerView, a MagicIndicator, a CountDownPurchaseView, a NewExploreLayout and a
 * MarkReadRecyclerView. getRoot returns the FrameLayout, and every field is set only through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.main.domain.ExploreHeaderView;
import io.belvinor.android.box.main.view.NewExploreLayout;
import io.belvinor.android.box.view.CountDownPurchaseView;
import io.belvinor.android.widget.markread.MarkReadRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ExploreBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ExploreHeaderView headerView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final CountDownPurchaseView countDownView;

    @NonNull
    public final NewExploreLayout exploreLayout;

    @NonNull
    public final MarkReadRecyclerView markReadRecyclerView;

    /**
     * Each parameter has a different type, so the compiler rejects swapped arguments here;
     * fragmentContainer is taken before headerView, which is the reverse of the field order.
     */
    public ExploreBinding(@NonNull FrameLayout rootLayout, @NonNull FragmentContainerView fragmentContainer,
            @NonNull ExploreHeaderView headerView, @NonNull MagicIndicator magicIndicator,
            @NonNull CountDownPurchaseView countDownView, @NonNull NewExploreLayout exploreLayout,
            @NonNull MarkReadRecyclerView markReadRecyclerView) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.headerView = headerView;
        this.magicIndicator = magicIndicator;
        this.countDownView = countDownView;
        this.exploreLayout = exploreLayout;
        this.markReadRecyclerView = markReadRecyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
