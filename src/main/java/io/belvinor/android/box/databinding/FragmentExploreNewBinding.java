package io.belvinor.android.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.fragment_explore_new. The views are listed in the order the binding inflaters pass them.
 */
public final class FragmentExploreNewBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragment;

    @NonNull
    public final io.belvinor.android.box.main.domain.ExploreHeaderView headerView;

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator indicator;

    @NonNull
    public final io.belvinor.android.box.view.CountDownPurchaseView layBuyVip;

    @NonNull
    public final io.belvinor.android.box.main.view.NewExploreLayout newExploreLayout;

    @NonNull
    public final io.belvinor.android.widget.markread.MarkReadRecyclerView recyclerView;

    public FragmentExploreNewBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.fragment.app.FragmentContainerView fragment, @NonNull io.belvinor.android.box.main.domain.ExploreHeaderView headerView, @NonNull net.lucode.hackware.magicindicator.MagicIndicator indicator, @NonNull io.belvinor.android.box.view.CountDownPurchaseView layBuyVip, @NonNull io.belvinor.android.box.main.view.NewExploreLayout newExploreLayout, @NonNull io.belvinor.android.widget.markread.MarkReadRecyclerView recyclerView) {
        this.rootView = rootView;
        this.fragment = fragment;
        this.headerView = headerView;
        this.indicator = indicator;
        this.layBuyVip = layBuyVip;
        this.newExploreLayout = newExploreLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExploreNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExploreNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_explore_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_explore_new; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentExploreNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment;
            androidx.fragment.app.FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
            if (fragment == null) {
                break missingId;
            }
            id = R.id.headerView;
            io.belvinor.android.box.main.domain.ExploreHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.indicator;
            net.lucode.hackware.magicindicator.MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.layBuyVip;
            io.belvinor.android.box.view.CountDownPurchaseView layBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (layBuyVip == null) {
                break missingId;
            }
            id = R.id.newExploreLayout;
            io.belvinor.android.box.main.view.NewExploreLayout newExploreLayout = ViewBindings.findChildViewById(rootView, id);
            if (newExploreLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            io.belvinor.android.widget.markread.MarkReadRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentExploreNewBinding((android.widget.FrameLayout) rootView, fragment, headerView, indicator, layBuyVip, newExploreLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
