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
 * View binding for R.layout.list_item_explore_classify_item: one field per view with an id in that layout.
 */
public final class ListItemExploreClassifyItemBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View SimpleBindingViewHolder;

    private ListItemExploreClassifyItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View SimpleBindingViewHolder) {
        this.rootView = rootView;
        this.SimpleBindingViewHolder = SimpleBindingViewHolder;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemExploreClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemExploreClassifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_explore_classify_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.list_item_explore_classify_item; throws when a view with one of its ids is missing. */
    @NonNull
    public static ListItemExploreClassifyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.SimpleBindingViewHolder;
            android.view.View SimpleBindingViewHolder = ViewBindings.findChildViewById(rootView, id);
            if (SimpleBindingViewHolder == null) {
                break missingId;
            }
            return new ListItemExploreClassifyItemBinding((android.widget.LinearLayout) rootView, SimpleBindingViewHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
