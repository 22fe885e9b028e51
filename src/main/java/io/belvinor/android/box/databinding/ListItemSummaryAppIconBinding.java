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
 * View binding for R.layout.list_item_summary_app_icon: one field per view with an id in that layout.
 */
public final class ListItemSummaryAppIconBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View SimpleBindingViewHolder;

    private ListItemSummaryAppIconBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View SimpleBindingViewHolder) {
        this.rootView = rootView;
        this.SimpleBindingViewHolder = SimpleBindingViewHolder;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSummaryAppIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSummaryAppIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_summary_app_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.list_item_summary_app_icon; throws when a view with one of its ids is missing. */
    @NonNull
    public static ListItemSummaryAppIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.SimpleBindingViewHolder;
            android.view.View SimpleBindingViewHolder = ViewBindings.findChildViewById(rootView, id);
            if (SimpleBindingViewHolder == null) {
                break missingId;
            }
            return new ListItemSummaryAppIconBinding((android.widget.LinearLayout) rootView, SimpleBindingViewHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
